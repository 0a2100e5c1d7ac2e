/*
 * Checks that CopyTransformExample.run copies one jar and one class directory into an output
 * folder, both inputs made in a JUnit temporary folder.
 */
package com.android.build.transform.example;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class CopyTransformExampleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copiesEachJarAndDirectoryInputToItsOutputLocation() throws Exception {
        File jar = CopyTransformExample.writeJar(folder.newFile("lib.jar"));
        File dir = CopyTransformExample.writeDir(folder.newFolder("classes"));
        File outDir = new File(folder.getRoot(), "out");

        // outDir is not created beforehand, so run must make it; the returned map is keyed by
        // input name without the .jar ending, lib for lib.jar.
        Map<String, File> copied = CopyTransformExample.run(jar, dir, outDir);

        assertEquals(new File(outDir, "lib.jar"), copied.get("lib"));
        assertEquals(new File(outDir, "classes"), copied.get("classes"));
        assertSameBytes(jar, copied.get("lib"));
        assertSameBytes(new File(dir, "top.txt"), new File(outDir, "classes/top.txt"));
        assertSameBytes(new File(dir, "b/B.class"), new File(outDir, "classes/b/B.class"));
        // Exactly two entries, top.txt and the b folder, so nothing extra is written beside the
        // copied tree.
        assertEquals(2, new File(outDir, "classes").list().length);
    }

    private static void assertSameBytes(File expected, File actual) throws Exception {
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(actual.toPath()));
    }
}
