/*
 * Runs its steps from main in a fixed order, because each step uses what the one before it left in
 * the target directory. unpackAars fills two lists, the library packages and the resource
 * directories, and runAapt turns them into aapt arguments. writeTestConfig points Robolectric at
 * resources.ap_, which runAapt writes. Between runs, target/aar-res keeps a stamp of the AAR file
 * names and a listing of the extracted library class files. The AARs are unpacked again only when
 * that set of names changes or target/classes/androidx is gone, and on every run all other files
 * in target/classes are deleted.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step, run by Maven before kapt: does what Gradle's Android plugin would do for this JVM build.
 * 1. Copies src/main/java into target/app-sources, less the files that the README's section
 *    "Files left out of the build" names.
 * 2. Puts the classes of every AAR in target/aars (classes.jar and libs/*.jar) into target/classes,
 *    and their resources into target/aar-res, made readable for Debian's aapt (API 29).
 * 3. Runs aapt over the app's resources and the libraries' resources: R for the app and for each
 *    library package (one set of ids), and target/resources.ap_, which Robolectric loads.
 * Usage: java AndroidPrepare.java <project dir> <target dir>
 */
public class AndroidPrepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String EXCLUDED_SECTION = "## Files left out of the build";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        copySources(base.resolve("src/main/java"), target.resolve("app-sources"), excluded(base.resolve("README.md")));
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // Both lists start empty; unpackAars fills them and runAapt reads them.
        unpackAars(target, packages, resDirs);
        runAapt(base, target, packages, resDirs);
        writeTestConfig(base, target);
    }

    /** The paths (relative to src/main/java) that open the list items ("- `path`: reason") of the README's section of files left out. */
    static Set<String> excluded(Path readme) throws IOException {
        Set<String> out = new HashSet<>();
        boolean in = false;
        // Matches a list item whose first token is a backquoted .kt or .java path: "-
        // `player/Foo.kt`: reason" yields player/Foo.kt, and items naming other files are ignored.
        Pattern path = Pattern.compile("^- `([^`]+\\.(?:kt|java))`");
        for (String line : Files.readAllLines(readme)) {
            // Each level-two heading opens or closes the section, so collecting stops at the next
            // "## " heading; deeper headings such as "### " do not match and leave it open.
            if (line.startsWith("## ")) in = line.startsWith(EXCLUDED_SECTION);
            else if (in) {
                Matcher m = path.matcher(line);
                if (m.find()) out.add(m.group(1));
            }
        }
        return out;
    }

    static void copySources(Path from, Path to, Set<String> excluded) throws IOException {
        // Starts from an empty copy so that files deleted or newly excluded in src/main/java do
        // not linger from a previous run.
        deleteTree(to);
        Set<String> missing = new TreeSet<>(excluded);
        try (Stream<Path> files = Files.walk(from)) {
            // The stream is walked through an Iterable so that the copy's IOException can
            // propagate out of the loop body.
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Separators become '/' so that the relative path compares equal to the README's
                // form on any platform.
                String rel = from.relativize(f).toString().replace(File.separatorChar, '/');
                // Removing is both the skip test and the check: each excluded file that is found
                // leaves missing, so whatever remains after the walk was named by the README but
                // is absent, and the check below throws.
                if (missing.remove(rel)) continue;
                Path dest = to.resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest);
            }
        }
        if (!missing.isEmpty()) throw new IllegalStateException("README names files that src/main/java lacks: " + missing);
    }

    static void unpackAars(Path target, List<String> packages, List<Path> resDirs) throws IOException {
        Path classes = target.resolve("classes"), resRoot = target.resolve("aar-res");
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorted so that the stamp key below is the same for the same set of files, whatever
            // order the directory lists them in.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Path stamp = target.resolve("aar-res/.stamp"), listing = target.resolve("aar-res/.classes");
        // Example: a.aar and b.aar give the key a.aar, a newline, then b.aar.
        String key = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.joining("\n"));
        // Unpacking is skipped only when the stamp exists, holds exactly this key and
        // target/classes/androidx exists; any other case counts as fresh.
        boolean fresh = !(Files.exists(stamp) && Files.readString(stamp).equals(key) && Files.exists(classes.resolve("androidx")));
        // Removing aar-res also removes the old stamp and class listing, and both are written
        // again once unpacking finishes.
        if (fresh) deleteTree(resRoot);
        Set<String> libraryClasses = new TreeSet<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = resRoot.resolve(name).resolve("res");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String manifest = new String(zip.getInputStream(zip.getEntry("AndroidManifest.xml")).readAllBytes(), "UTF-8");
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // A package shared by several AARs is added once, and an AAR without a package
                // attribute adds none.
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                // The package and resource lists are filled on every run, even when unpacking is
                // skipped, because runAapt needs them each time; only an AAR with at least one
                // file under res/ contributes a -S directory.
                boolean hasRes = zip.stream().anyMatch(e -> !e.isDirectory() && e.getName().startsWith("res/"));
                if (hasRes) resDirs.add(res);
                if (!fresh) continue;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    if (e.isDirectory()) continue;
                    String n = e.getName();
                    // The main classes.jar and any jar under libs/ all go into the same classes
                    // directory.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzipClasses(zip.getInputStream(e), classes, libraryClasses);
                    } else if (n.startsWith("res/")) {
                        // substring(4) drops the "res/" prefix: res/values/values.xml lands in
                        // aar-res/<aar name>/res/values/values.xml.
                        Path dest = res.resolve(n.substring(4));
                        Files.createDirectories(dest.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML under values directories is rewritten; other resources are
                        // copied byte for byte.
                        if (n.startsWith("res/values") && n.endsWith(".xml")) data = forOldAapt(new String(data, "UTF-8")).getBytes("UTF-8");
                        Files.write(dest, data);
                    }
                }
            }
        }
        if (fresh) {
            Files.createDirectories(resRoot);
            // Written after all AARs, so the listing names every class file extracted in this
            // pass.
            Files.write(listing, libraryClasses);
            Files.writeString(stamp, key);
        }
        // Classes of an earlier build of the app would mislead kapt (Hilt takes its root as processed).
        Set<String> keep = new HashSet<>(Files.readAllLines(listing));
        // Every file in target/classes whose relative path is missing from the listing is deleted,
        // which leaves only library classes in front of kapt.
        try (Stream<Path> s = Files.walk(classes)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                if (!keep.contains(classes.relativize(f).toString())) Files.delete(f);
            }
        }
    }

    /** aapt 10 knows no <id> tag and no android:lStar (API 31); the renamed attr keeps R's field name. */
    static String forOldAapt(String xml) {
        // Example: <id name="foo"/> becomes <item type="id" name="foo"/>, which declares the same
        // id resource.
        return xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                  .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
    }

    static void unzipClasses(InputStream jar, Path classes, Set<String> extracted) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips directories and META-INF entries, except Kotlin module files and service
            // registrations, which stay so Kotlin's module metadata and ServiceLoader entries
            // remain on the classpath.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !n.startsWith("META-INF/services/")) continue;
            Path dest = classes.resolve(n);
            Files.createDirectories(dest.getParent());
            // REPLACE_EXISTING lets a later jar overwrite an entry that an earlier jar wrote;
            // copying from the ZipInputStream reads only the current entry.
            Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            // Recorded relative to target/classes, the same form the cleanup in unpackAars
            // compares against.
            extracted.add(classes.relativize(dest).toString());
        }
    }

    static void runAapt(Path base, Path target, List<String> packages, List<Path> resDirs) throws Exception {
        Path gen = target.resolve("generated-sources/r");
        // Cleared first so that R classes of packages no longer listed do not stay behind.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m puts each R.java in its package's directory under -J, -f overwrites existing output,
        // and --auto-add-overlay lets the later -S directories add resources that the earlier ones
        // lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // The package that the test config names as the app's is kept out of --extra-packages, so
        // only library packages get an extra R.
        packages.remove("com.weldevio.player");
        // --extra-packages makes aapt write an R with the same ids for each listed package; -I
        // supplies the framework's android: resources.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-I", FRAMEWORK,
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Output is read to its end before waitFor so that aapt cannot block on a full pipe;
        // stderr is merged in so the failure message carries aapt's errors.
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + output);
    }

    /** Robolectric finds the app's manifest and resources here (com/android/tools/test_config.properties). */
    static void writeTestConfig(Path base, Path target) throws IOException {
        Path dir = target.resolve("test-classes/com/android/tools");
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.weldevio.player\n");
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order lists children before their directory, so each directory is empty by
            // the time it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
