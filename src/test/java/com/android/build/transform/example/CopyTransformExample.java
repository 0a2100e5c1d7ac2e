package com.android.build.transform.example;

import com.android.build.api.transform.QualifiedContent;
import com.android.build.api.transform.TransformException;
import com.android.build.transform.api.Context;
import com.android.build.transform.api.DirectoryInput;
import com.android.build.transform.api.Format;
import com.android.build.transform.api.JarInput;
import com.android.build.transform.api.Status;
import com.android.build.transform.api.Transform;
import com.android.build.transform.api.TransformInput;
import com.android.build.transform.api.TransformOutputProvider;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import org.gradle.api.logging.LoggingManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

/**
 * Example of the transform API in com.android.build.transform.api. It plays the build tool's part:
 * {@link CopyTransform} copies each jar and directory input to the location its output provider
 * gives, and main() makes a small input in a temp folder, runs the transform on it with plain
 * implementations of the inputs, output provider and context, and prints what it copied where.
 * Run it with {@code mvn -q -DskipTests -Ptransform-example verify}.
 */
public class CopyTransformExample {

    /** A transform that copies its inputs unchanged to its outputs. */
    public static class CopyTransform extends Transform {
        @Override
        public String getName() {
            return "copy";
        }

        @Override
        public Set<QualifiedContent.ContentType> getInputTypes() {
            return ImmutableSet.<QualifiedContent.ContentType>of(QualifiedContent.DefaultContentType.CLASSES);
        }

        @Override
        public Set<QualifiedContent.Scope> getScopes() {
            return ImmutableSet.of(QualifiedContent.Scope.PROJECT);
        }

        @Override
        public boolean isIncremental() {
            return false;
        }

        @Override
        public void transform(Context context, Collection<TransformInput> inputs,
                Collection<TransformInput> referencedInputs, TransformOutputProvider outputProvider,
                boolean changed) throws IOException, TransformException, InterruptedException {
            // not incremental: every run starts from empty outputs
            outputProvider.deleteAll();
            for (TransformInput input : inputs) {
                for (JarInput jar : input.getJarInputs()) {
                    File to = outputProvider.getContentLocation(jar.getName(), jar.getContentTypes(),
                            jar.getScopes(), Format.JAR);
                    to.getParentFile().mkdirs();
                    Files.copy(jar.getFile().toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                for (DirectoryInput dir : input.getDirectoryInputs()) {
                    copyDir(dir.getFile(), outputProvider.getContentLocation(dir.getName(),
                            dir.getContentTypes(), dir.getScopes(), Format.DIRECTORY));
                }
            }
        }
    }

    /** A jar or directory handed to the transform. */
    static class Content implements JarInput, DirectoryInput {
        private final String name;
        private final File file;

        Content(String name, File file) {
            this.name = name;
            this.file = file;
        }

        @Override public String getName() { return name; }
        @Override public File getFile() { return file; }
        @Override public Set<QualifiedContent.ContentType> getContentTypes() {
            return ImmutableSet.<QualifiedContent.ContentType>of(QualifiedContent.DefaultContentType.CLASSES);
        }
        @Override public Set<QualifiedContent.Scope> getScopes() { return ImmutableSet.of(QualifiedContent.Scope.PROJECT); }
        // a full run: the jar is new and no single files are reported as changed
        @Override public Status getStatus() { return Status.ADDED; }
        @Override public Map<File, Status> getChangedFiles() { return ImmutableMap.of(); }
    }

    /** Maps each name to a file under one output folder, and keeps the locations it gave. */
    static class OutputProvider implements TransformOutputProvider {
        final File outDir;
        final Map<String, File> locations = new LinkedHashMap<>();

        OutputProvider(File outDir) {
            this.outDir = outDir;
        }

        @Override
        public File getContentLocation(String name, Set<QualifiedContent.ContentType> types,
                Set<QualifiedContent.Scope> scopes, Format format) {
            File location = new File(outDir, format == Format.JAR ? name + ".jar" : name);
            locations.put(name, location);
            return location;
        }

        @Override
        public void deleteAll() throws IOException {
            delete(outDir);
        }
    }

    /**
     * Runs {@link CopyTransform} on one jar and one directory, as the build tool would, with its
     * outputs under outDir. Returns each input's name and the location it was copied to.
     */
    static Map<String, File> run(final File jar, final File dir, File outDir) throws Exception {
        TransformInput input = new TransformInput() {
            @Override public Collection<JarInput> getJarInputs() {
                return ImmutableList.<JarInput>of(new Content("lib", jar));
            }
            @Override public Collection<DirectoryInput> getDirectoryInputs() {
                return ImmutableList.<DirectoryInput>of(new Content("classes", dir));
            }
        };
        Context context = new Context() {
            // Gradle's logging exists only inside Gradle; this transform does not log
            @Override public LoggingManager getLogging() { return null; }
            @Override public File getTemporaryDir() { return new File(System.getProperty("java.io.tmpdir")); }
            @Override public String getPath() { return ":transformCopy"; }
        };
        OutputProvider provider = new OutputProvider(outDir);
        new CopyTransform().transform(context, ImmutableList.of(input),
                ImmutableList.<TransformInput>of(), provider, false);
        return provider.locations;
    }

    /** Writes a jar with one class-like entry. */
    static File writeJar(File jar) throws IOException {
        jar.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("a/A.class"));
            out.write(new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE});
            out.closeEntry();
        }
        return jar;
    }

    /** Writes a directory with a file at its top and one in a sub folder. */
    static File writeDir(File dir) throws IOException {
        new File(dir, "b").mkdirs();
        Files.write(new File(dir, "top.txt").toPath(), "top".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "b/B.class").toPath(), new byte[] {1, 2, 3});
        return dir;
    }

    static void copyDir(File from, File to) throws IOException {
        to.mkdirs();
        for (File f : from.listFiles()) {
            File target = new File(to, f.getName());
            if (f.isDirectory()) {
                copyDir(f, target);
            } else {
                Files.copy(f.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void delete(File f) throws IOException {
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        Files.deleteIfExists(f.toPath());
    }

    public static void main(String[] args) throws Exception {
        File root = Files.createTempDirectory("copy-transform").toFile();
        File jar = writeJar(new File(root, "in/lib.jar"));
        File dir = writeDir(new File(root, "in/classes"));
        Map<String, File> copied = run(jar, dir, new File(root, "out"));
        System.out.println("jar " + jar + " -> " + copied.get("lib") + " (" + copied.get("lib").length() + " bytes)");
        System.out.println("dir " + dir + " -> " + copied.get("classes"));
        try (Stream<Path> files = Files.walk(copied.get("classes").toPath())) {
            files.filter(Files::isRegularFile).forEach(f -> System.out.println("    " + f));
        }
    }
}
