// Android resource step of the Maven build (no Android Gradle Plugin, no SDK): unpacks the AARs into
// target/classes, rewrites what Debian's aapt rejects, runs aapt (R.java, resources.apk) and writes
// Robolectric's test_config.properties. Run by exec-maven-plugin: java build/AndroidResources.java key=value ...
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main runs its steps strictly in order. AARs are unpacked before their res/ is sanitized, and
 * sanitize rewrites files before aapt reads them. android-ext.apk must exist before the main aapt
 * call includes it, and the R.java trimming reads that call's output. Every output directory
 * except target/classes and test-classes is deleted before it is rebuilt, so files from an earlier
 * run never reach aapt.
 */
public class AndroidResources {
    /**
     * Only used as the xmlns of the generated android-ext manifest.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        // Each argument must contain '='. The key ends at the first '=', so a value may contain
        // '=' itself, and a repeated key keeps its last value.
        for (String a : args) { int i = a.indexOf('='); o.put(a.substring(0, i), a.substring(i + 1)); }
        // basedir, target, package, aars and androidAll have no default; only aapt and
        // frameworkRes fall back to the values below.
        Path base = Paths.get(o.get("basedir")).toAbsolutePath();
        Path target = Paths.get(o.get("target")).toAbsolutePath();
        String pkg = o.get("package");
        String aapt = o.getOrDefault("aapt", "aapt");
        Path fw = Paths.get(o.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
        // Checked before any directory is deleted, so a missing package stops the build before
        // anything is rebuilt.
        if (!Files.isRegularFile(fw)) fail(fw + " is missing: apt-get install -y aapt android-framework-res");
        // Only an IOException from starting the process is read as aapt being absent; if it starts
        // but exits nonzero, run reports that failure itself.
        try { run(List.of(aapt, "version"), null, true); }
        catch (IOException e) { fail("'" + aapt + "' not found: apt-get install -y aapt android-framework-res"); }

        // The file holds paths joined by the platform path separator and must already list
        // dependents before their dependencies, since that order becomes the -S order of step 2
        // and the overwrite order of the unzips below.
        List<Path> all = readList(o.get("aars"));

        // 1. unpack
        Path aarsDir = target.resolve("aars");
        deleteTree(aarsDir);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        // test-only AARs (androidx.test:monitor, ...) go to target/classes too: kotlinc must not find
        // library classes in its own output directory (target/test-classes for test-compile)
        List<Path> unpacked = new ArrayList<>();
        for (Path aar : all) {
            // AAR file names must be unique, because each unpacks into a directory named after the
            // file without .aar, e.g. foo.aar into aars/foo.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = aarsDir.resolve(name);
            unzip(aar, dir, n -> true);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            // Many jars land in one directory, so per-jar metadata (module descriptors, versioned
            // copies, manifests, signature files) is left out and only classes and resources are
            // merged.
            for (Path j : jars)
                unzip(j, classes, n -> !n.endsWith("module-info.class") && !n.startsWith("META-INF/versions/")
                        && !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
            unpacked.add(dir);
        }

        // 2. resources: a copy of the app's res/ (aapt error paths point there) + every AAR's res/,
        //    app first, then AARs dependents-first (aapt: the leftmost -S wins)
        Path aaptDir = target.resolve("aapt");
        deleteTree(aaptDir);
        Files.createDirectories(aaptDir);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = aaptDir.resolve("res-app");
        // sanitize rewrites files in place, so the app's resources are copied first and
        // src/main/res itself is never changed; the AAR res/ directories are already copies under
        // target/aars.
        copyTree(base.resolve("src/main/res"), appRes, true);
        // A project without src/main/res leaves appRes absent and adds no -S for it.
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        for (Path d : unpacked) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));
        // Must run before aapt: it rewrites files in every directory of resDirs and collects
        // macros across all of them.
        int macroCount = sanitize(resDirs);

        // 3. stand-in for platform resources newer than framework-res.apk
        Path ext = buildAndroidExt(aapt, fw, Paths.get(o.get("androidAll")), aaptDir);

        // 4. aapt
        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        // Insertion order is kept so --extra-packages lists packages in AAR order; two AARs
        // declaring one package share one symbol set.
        Map<String, Set<String>> pkgSymbols = new LinkedHashMap<>();   // AAR package -> "type/name" of its R.txt
        for (Path d : unpacked) {
            Path rtxt = d.resolve("R.txt");
            // An AAR without an R.txt, or with an empty one, gets no R class of its own.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            // Takes the first package="..." anywhere in the manifest text; the manifest must exist
            // whenever R.txt does, or readString throws.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(d.resolve("AndroidManifest.xml")));
            // The app's package is skipped: its R.java comes from the -M manifest, and since
            // pkgSymbols gets no entry for it, it is never trimmed below.
            if (!m.find() || m.group(1).equals(pkg)) continue;
            Set<String> syms = pkgSymbols.computeIfAbsent(m.group(1), k -> new HashSet<>());
            for (String line : Files.readAllLines(rtxt)) {
                // 'int attr alpha 0x7f040001' splits into four words and adds attr/alpha; 'int[]
                // styleable X { .. }' adds styleable/X; a blank line splits into one empty word
                // and is skipped.
                String[] w = line.trim().split("\\s+");   // int attr alpha 0x7f040001 | int[] styleable X { .. }
                if (w.length >= 3) syms.add(w[1] + "/" + w[2]);
            }
        }
        Set<String> pkgs = pkgSymbols.keySet();
        Path assets = aaptDir.resolve("assets");
        Files.createDirectories(assets);
        // Without overwrite, the earlier AAR in the list keeps an asset path that two AARs share;
        // the app's assets are copied last with overwrite, so they replace any AAR file.
        for (Path d : unpacked) copyTree(d.resolve("assets"), assets, false);
        copyTree(base.resolve("src/main/assets"), assets, true);
        Path apk = aaptDir.resolve("resources.apk");
        // -m puts each R.java in a directory named after its package, which the trimming loop
        // relies on; --auto-add-overlay lets -S directories after the first add resources the
        // first lacks.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", fw.toString(), "-I", ext.toString(),
                "-J", gen.toString(), "-F", apk.toString(), "-A", assets.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // aapt writes one more R.java per colon-separated package, with the same ids as the app's
        // R.
        if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
        // One argument per line with backslash continuations, so the file can be pasted into a
        // shell to rerun aapt by hand.
        Files.writeString(aaptDir.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // The full output goes to aapt.log even when aapt fails; a nonzero exit ends the program
        // through fail.
        run(cmd, aaptDir.resolve("aapt.log"), false);
        // aapt writes the full R (with javadoc, ~3 MB) for every package: strip the comments, and
        // keep in each library's R only the symbols of its R.txt (all that its classes can read)
        Pattern cls = Pattern.compile("^\\s*public static final class (\\w+) \\{");
        Pattern fld = Pattern.compile("^\\s*public static final int(?:\\[\\])? (\\w+)");
        // The app's package comes first; its keepOnly is null, so its R keeps every field and only
        // loses comments.
        for (String p : concat(pkg, pkgs)) {
            Path r = gen.resolve(p.replace('.', '/')).resolve("R.java");
            String src = Files.readString(r).replaceAll("(?s)/\\*.*?\\*/", "");
            Set<String> keepOnly = pkgSymbols.get(p);
            StringBuilder out = new StringBuilder();
            String inner = null;
            // Lines that start no field follow the last decision. For 'public static final int[]
            // X={' missing from R.txt, keeping turns false, the value lines and the closing '};'
            // are skipped, and only then does keeping return to true.
            boolean keeping = true;
            for (String line : src.split("\n")) {
                if (line.isBlank()) continue;
                Matcher c = cls.matcher(line), f = fld.matcher(line);
                if (c.find()) inner = c.group(1);
                // inner is the class seen last, so a field inside class styleable is looked up as
                // styleable/<name>.
                if (f.find()) keeping = keepOnly == null || keepOnly.contains(inner + "/" + f.group(1));
                if (keeping) out.append(line).append('\n');
                if (!keeping && line.trim().endsWith(";")) keeping = true;   // end of a dropped declaration
            }
            Files.writeString(r, out);
        }

        // 5. Robolectric's build-system API (read by org.robolectric.internal.DefaultManifestFactory)
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + pkg + "\n");
        // The R package count adds one for the app's own R.
        System.out.println("[android-resources] " + all.size() + " AARs, " + (pkgs.size() + 1)
                + " R packages, " + macroCount + " macros inlined -> " + apk);
    }

    // --- rewrite what aapt2 accepts and this aapt (v1) rejects; returns the number of macros
    static int sanitize(List<Path> resDirs) throws IOException {
        // DOTALL lets a macro body span lines, and the body is trimmed when stored: a body of
        // @string/x on its own indented line stores m -> @string/x.
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        Pattern idTag = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
        Pattern attrTag = Pattern.compile("<attr\\b[^>]*>");
        Pattern fractionDimen = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        // One map serves all directories: a name defined more than once keeps the value from the
        // last file in resDirs and xmlFiles order.
        Map<String, String> macros = new HashMap<>();
        for (Path res : resDirs)
            for (Path f : xmlFiles(res)) {
                // Macros, ids, fraction dimens and attrs are only rewritten in values*
                // directories; other XML waits for the second pass.
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                // s is kept so that a file is only written back when some pattern changed it.
                String s = Files.readString(f), t = s;
                Matcher m = macro.matcher(t);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                // Definitions are removed only after being collected, so aapt never sees a <macro>
                // tag.
                t = macro.matcher(t).replaceAll("");
                // Both <id name="a"/> and <id name="a"></id> become an id item; an <id> with text
                // inside is left as it is.
                t = idTag.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // E.g. <dimen name="w">50%p</dimen> becomes a fraction-format item holding 50%p; a
                // dimen such as 16dp doesn't match and stays.
                t = fractionDimen.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Only tags that name an android: attribute drop their format, e.g. <attr
                // name="android:color" format="color"/> loses format="color"; \b keeps
                // <attribution> from matching.
                t = replaceEach(attrTag, t, tag -> tag.contains("name=\"android:") ? tag.replaceAll("\\s+format=\"[^\"]*\"", "") : tag);
                if (!t.equals(s)) Files.writeString(f, t);
            }
        // This is a second full pass over all XML files, because a file in one directory may use a
        // macro defined in another, and every definition must be collected before any is expanded.
        for (Path res : resDirs)
            for (Path f : xmlFiles(res)) {
                String s = Files.readString(f), t = s;
                // Repeats so that a macro whose body names another macro resolves too. If a maps
                // to @macro/b and b to @dimen/x, round one gives @macro/b and round two @dimen/x;
                // anything still left after ten rounds stays.
                for (int round = 0; round < 10 && t.contains("@macro/"); round++)
                    t = replaceEach(macroRef, t, r -> {
                        // substring(7) drops the seven characters of @macro/; an unknown name ends
                        // the build with an IllegalStateException naming the file.
                        String v = macros.get(r.substring(7));
                        if (v == null) throw new IllegalStateException("unknown " + r + " in " + f);
                        return v;
                    });
                // aapt2 resolves @id/x declared later in the same file; aapt needs @+id/x
                if (!f.getParent().getFileName().toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/");
                if (!t.equals(s)) Files.writeString(f, t);
            }
        // Counts distinct macro names, not the references replaced.
        return macros.size();
    }

    // --- android-ext.apk: package "android" (id 0x01) with public ids for platform resources
    //     that framework-res.apk (API 29) lacks, taken from android.R$<type> of android-all.
    static Path buildAndroidExt(String aapt, Path fw, Path androidAll, Path aaptDir) throws Exception {
        // These are the type/name pairs that framework-res.apk already defines, read from its
        // resource dump; they are skipped below so nothing is defined twice.
        Set<String> known = new HashSet<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+):");
        // Run quiet because the dump is large and is only parsed here.
        for (String line : run(List.of(aapt, "dump", "resources", fw.toString()), null, true).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find()) known.add(m.group(1) + "/" + m.group(2));
        }
        StringBuilder values = new StringBuilder(), pub = new StringBuilder();
        int count = 0;
        // A null parent loader keeps this program's own classpath out of the lookup, so android.R
        // comes from the androidAll jar.
        try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "integer", "bool", "string")) {
                Class<?> c = Class.forName("android.R$" + type, false, cl);
                // Resource ids have the form 0xPPTTEEEE, so (id >> 16) & 0xff is the type byte:
                // 0x01040002 gives 0x04.
                Map<Integer, Integer> typeBytes = new HashMap<>();   // most common type byte = the type's id
                for (Field fld : c.getFields())
                    if (Modifier.isStatic(fld.getModifiers()) && fld.getType() == int.class)
                        typeBytes.merge((fld.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                // Collections.max throws on an empty map, so each of these classes must declare at
                // least one static int field.
                int typeByte = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (Field fld : c.getFields()) {
                    if (!Modifier.isStatic(fld.getModifiers()) || fld.getType() != int.class) continue;
                    String name = fld.getName();
                    if (known.contains(type + "/" + name)) continue;
                    int id = fld.getInt(null);
                    if (((id >> 16) & 0xff) != typeByte) continue;   // staged (flagged) ids live in other types
                    // The values are placeholders; the public entry written below is what ties
                    // each name to its platform id.
                    String def = switch (type) {
                        case "attr" -> "<attr name=\"" + name + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>";
                        case "color" -> "<color name=\"" + name + "\">#00000000</color>";
                        case "dimen" -> "<dimen name=\"" + name + "\">0dp</dimen>";
                        case "integer" -> "<integer name=\"" + name + "\">0</integer>";
                        case "bool" -> "<bool name=\"" + name + "\">false</bool>";
                        default -> "<string name=\"" + name + "\">" + name + "</string>";
                    };
                    values.append("  ").append(def).append('\n');
                    // %08x keeps leading zeros, e.g. 0x01010001 rather than 0x1010001.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    count++;
                }
            }
        }
        Path dir = aaptDir.resolve("android-ext");
        Files.createDirectories(dir.resolve("res/values"));
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"" + ANDROID_NS + "\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), "<resources>\n" + values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        Path apk = aaptDir.resolve("android-ext.apk");
        // -x gives the package the 0x01 id that the public entries use, instead of an application
        // id.
        run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), aaptDir.resolve("android-ext.log"), false);
        System.out.println("[android-resources] android-ext.apk: " + count + " platform resources newer than " + fw.getFileName());
        return apk;
    }

    // --- helpers
    static String run(List<String> cmd, Path log, boolean quiet) throws IOException, InterruptedException {
        // Merging stderr into stdout lets one read drain everything, and reading to the end before
        // waitFor keeps the child from blocking on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // The log is written before the exit code is checked, so it exists for failed commands
        // too.
        if (log != null) Files.writeString(log, out);
        // aapt warns once per lookup that goes through android-ext.apk ("ResourceType W ... entry index"): noise
        String shown = Arrays.stream(out.split("\n"))
                .filter(l -> !l.contains("ResourceType W") && !l.contains("Package not found for resource #0101") && !l.isBlank())
                .collect(Collectors.joining("\n"));
        // Only the first three arguments are shown, e.g. 'aapt package -f'; the main aapt call is
        // also recorded whole in aapt-command.txt.
        if (rc != 0) fail("command failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 3)))
                + " ...\n" + shown);
        // quiet only hides output on success; the output is returned either way and shown on
        // failure.
        if (!quiet && !shown.isEmpty()) System.out.println(shown);
        return out;
    }

    static List<String> concat(String first, Collection<String> rest) {
        List<String> l = new ArrayList<>(); l.add(first); l.addAll(rest); return l;
    }

    /**
     * System.exit means fail never returns, so no caller continues past it.
     */
    static void fail(String msg) { System.err.println("[android-resources] ERROR: " + msg); System.exit(1); }

    static List<Path> readList(String file) throws IOException {
        String s = Files.readString(Paths.get(file)).trim();
        if (s.isEmpty()) return List.of();
        // Splits on the platform path separator; only the whole file is trimmed, not each entry.
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        // Sorting by path gives a fixed processing order, which decides which duplicate macro
        // definition wins.
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(p -> p.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
    }

    static String replaceEach(Pattern p, String s, java.util.function.Function<String, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    static void unzip(Path zip, Path dest, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped because createDirectories below builds parents
                // from the file paths.
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, such as ../x, is not written.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a later entry or archive overwrite an earlier file at the
                // same path.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * A missing source is no error; with overwrite false, files already at the target keep
     * priority.
     */
    static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.exists(out) && !overwrite) continue;
                Files.createDirectories(out.getParent());
                Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order deletes a/b/c.txt before a/b and a/b before a, so each directory
            // is empty when it is removed.
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
