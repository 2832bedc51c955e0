/*
 * Checks that the checked-in R class matches the one aapt generates from the manifest and
 * resources, by comparing every name and value pair that is assigned in either source.
 */
package com.belteza.kingofworlddefense;

import static org.junit.Assert.assertEquals;

import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import org.junit.Test;

public class RTest {
    static Map<String, String> constants(String file) throws Exception {
        Map<String, String> map = new TreeMap<>();
        // Matches word = word; with at most one space on each side, so "a = 1;" maps a to 1; a
        // name repeated in nested classes keeps only its last value.
        Matcher m = Pattern.compile("(\\w+) ?= ?(\\w+);").matcher(Files.readString(Path.of(file)));
        while (m.find()) {
            map.put(m.group(1), m.group(2));
        }
        return map;
    }

    @Test
    public void aaptMakesTheSameR() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target").inheritIO().start();
        // A nonzero exit code means aapt failed, so the comparison below would read a stale or
        // missing target/R.java.
        assertEquals(0, aapt.waitFor());
        assertEquals(constants("src/main/java/com/belteza/kingofworlddefense/R.java"), constants("target/R.java"));
    }
}
