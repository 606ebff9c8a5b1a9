// Build step (run by exec-maven-plugin in generate-sources): does what the Android Gradle plugin would.
//  1. copies src/main/java, less the files named in src/build/excluded-sources.txt, to target/src-main;
//  2. unpacks the AARs that copy-dependencies put in target/aar/{main,test} and puts their classes on the
//     class paths (target/classes, target/test-classes);
//  3. copies each AAR's res/ to target/aar-res, rewriting the aapt2-only forms that Debian's aapt rejects;
//  4. links src/main/res with them by aapt into target/resources.ap_ and writes R for com.zenvalix and for
//     each library package, plus BuildConfig.
// Usage: java AndroidRes.java <basedir> <builddir> <versionCode>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    /**
     * Framework resource package that aapt links against with -I and that readFramework dumps to
     * learn which android resources exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Filled by readFramework and read by every knownAndroid check, so readFramework must run
     * before rewriteRes; while the set is empty, every android: attribute and reference counts as
     * unknown and is dropped.
     */
    static Set<String> androidPublic = new HashSet<>();   // "attr/name", "color/name", ...

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        // Goes into BuildConfig verbatim as a Java int literal; without a third argument it is
        // "1".
        String versionCode = args.length > 2 ? args[2] : "1";
        copySources(base, target);
        // Sorted by AAR name, so the -S directories and the library R files come out in the same
        // order on every run.
        Map<String, Path> aars = new TreeMap<>();
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path classesOut = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            try (Stream<Path> s = Files.list(dir)) {
                // Sorted, and unzip replaces existing files, so when two archives hold the same
                // class file, the one whose archive sorts last is what stays on the class path.
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    // Strips only a trailing ".aar", e.g. "lib.aar" becomes "lib"; this name keys
                    // the unpacked folder, the rewritten res folder and the aars map.
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path out = target.resolve("aar-unpacked").resolve(name);
                    unzip(aar, out);
                    if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), classesOut);
                    Path libs = out.resolve("libs");
                    if (Files.isDirectory(libs))
                        try (Stream<Path> l = Files.list(libs)) {
                            for (Path j : l.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                                unzip(j, classesOut);
                        }
                    // Test-scope archives only add classes; only main-scope ones give resources
                    // and library R classes.
                    if (scope.equals("main")) aars.put(name, out);
                }
            }
        }
        // Must come before rewriteRes below, which filters against the public framework names this
        // loads.
        readFramework();
        // --auto-add-overlay lets a later -S folder add resources the earlier ones don't define,
        // instead of aapt rejecting them.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        // The app's own res folder is passed before any library folder.
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(Arrays.asList("-S", base.resolve("src/main/res").toString()));
        for (Map.Entry<String, Path> e : aars.entrySet()) {
            Path res = e.getValue().resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path outRes = target.resolve("aar-res").resolve(e.getKey());
            // Cleared first because rewriteRes only writes files, so anything left from an earlier
            // run would stay linked.
            deleteTree(outRes);
            rewriteRes(res, outRes);
            // Created after rewriting because rewriteRes may write nothing, e.g. when every file
            // sits in a -v30 or later folder, and aapt still needs the folder that -S names.
            Files.createDirectories(outRes);
            cmd.addAll(Arrays.asList("-S", outRes.toString()));
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(Arrays.asList("-A", base.resolve("src/main/assets").toString()));
        Path rDir = target.resolve("generated-sources/r"), txt = target.resolve("r-txt");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(txt);
        // The SDK's own code reads com.ixlera.sdk.R: it gets the app's ids under its package.
        cmd.addAll(Arrays.asList("-m", "-J", rDir.toString(), "--extra-packages", "com.ixlera.sdk", "--output-text-symbols", txt.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit stops the build before any R or BuildConfig is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Reads the app's R.txt that --output-text-symbols just wrote, so it must follow the aapt
        // run.
        writeLibraryRs(aars, txt.resolve("R.txt"), rDir);
        Path bc = rDir.resolve("com/zenvalix/BuildConfig.java");
        Files.createDirectories(bc.getParent());
        // Unlike the R files, BuildConfig is written after aapt, into the same generated folder.
        Files.writeString(bc, "package com.zenvalix;\n\npublic final class BuildConfig {\n"
                + "  public static final int VERSION_CODE = " + versionCode + ";\n}\n");
    }

    /**
     * A folder with a committed Room DAO implementation (*Dao_Impl.java) holds code Room has already
     * been run on: its DAO source carries no Room annotations. Its *_Impl files and its @Database class go to
     * src-room-impls, which only the compilers read, so that kapt doesn't run Room on them again.
     */
    static boolean keptFromKapt(Path f) throws IOException {
        String name = f.getFileName().toString();
        // Only .java files named *_Impl.java, or ones whose text contains "@Database(", go on to
        // the folder check; other names are rejected without reading the file.
        if (!name.endsWith(".java") || !(name.endsWith("_Impl.java") || read(f).contains("@Database("))) return false;
        try (Stream<Path> s = Files.list(f.getParent())) {
            // True when any file in the same folder ends with Dao_Impl.java, e.g. Db_Impl.java
            // next to UserDao_Impl.java; a Dao_Impl file matches itself.
            return s.anyMatch(x -> x.toString().endsWith("Dao_Impl.java"));
        }
    }

    static void copySources(Path base, Path target) throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("src-main"), impls = target.resolve("src-room-impls");
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("src/build/excluded-sources.txt");
        if (Files.exists(list))
            for (String line : Files.readAllLines(list)) {
                // Text from # on is a comment, so "a/B.java # old" gives "a/B.java" and a line
                // that is only a comment is skipped.
                String l = line.replaceAll("#.*", "").trim();
                if (!l.isEmpty()) excluded.add(l);
            }
        // Both trees are cleared because Files.copy below fails when the destination already
        // exists.
        deleteTree(out);
        deleteTree(impls);
        Files.createDirectories(impls);
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become slashes so list entries, written with /, also match on
                // Windows.
                String rel = src.relativize(f).toString().replace('\\', '/');
                // An entry ending in "/" drops the whole subtree under that prefix; any other
                // entry must equal the relative path exactly.
                if (excluded.contains(rel) || excluded.stream().anyMatch(e -> e.endsWith("/") && rel.startsWith(e))) continue;
                Path dest = (keptFromKapt(f) ? impls : out).resolve(rel);
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest);
            }
        }
    }

    static void readFramework() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Captures "type/name" after the android: package and the hexadecimal flags of each spec
        // line.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z\\-]+/[^:]+): flags=0x([0-9a-f]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = spec.matcher(line);
                // Only names whose flags have bit 0x40000000 set enter androidPublic; all others
                // are treated as unknown.
                if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) androidPublic.add(m.group(1));
            }
        }
        p.waitFor();
    }

    static boolean knownAndroid(String type, String name) {
        // Keys look like "attr/textColor", matching the "type/name" that readFramework stores.
        return androidPublic.contains(type + "/" + name);
    }

    /**
     * Finds a version qualifier in a folder name, e.g. "values-v31" gives 31.
     */
    static final Pattern QUAL_V = Pattern.compile("-v(\\d+)");
    static final Pattern ANDROID_REF = Pattern.compile("@\\+?android:([a-z]+)/([A-Za-z0-9_.]+)");
    /**
     * Matches both "?android:attr/x" and the short "?android:x"; either way the name is checked as
     * an attr.
     */
    static final Pattern ANDROID_ATTR_REF = Pattern.compile("\\?android:(?:attr/)?([A-Za-z0-9_]+)");

    /**
     * False at the first reference missing from the framework's public set; text with no android
     * references passes.
     */
    static boolean refsOk(String s) {
        Matcher m = ANDROID_REF.matcher(s);
        while (m.find()) if (!knownAndroid(m.group(1), m.group(2))) return false;
        m = ANDROID_ATTR_REF.matcher(s);
        while (m.find()) if (!knownAndroid("attr", m.group(1))) return false;
        return true;
    }

    static void rewriteRes(Path res, Path out) throws IOException {
        // First pass: collects every macro from values* XML across the whole res tree, so a file
        // can use a macro defined in another file; a name defined twice keeps the last one read.
        Map<String, String> macros = new HashMap<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String dir = f.getParent().getFileName().toString();
                Matcher v = QUAL_V.matcher(dir);
                // Whole folders for API 30 and later are skipped, e.g. values-v31 is left out
                // while values-v29 is copied.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                Path dest = out.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                // Non-XML files such as images are copied unchanged.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
                String x = read(f);
                // Three rounds resolve macros that refer to other macros up to three levels deep;
                // an unknown macro name is left as written.
                for (int i = 0; i < 3; i++) {
                    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
                    StringBuffer sb = new StringBuffer();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
                    m.appendTail(sb);
                    x = sb.toString();
                }
                if (dir.startsWith("values")) x = rewriteValues(x);
                else {
                    // Layout references to @id become @+id so ids used before they are declared
                    // still get created.
                    if (dir.startsWith("layout")) x = x.replace("\"@id/", "\"@+id/");
                    x = rewriteAttributes(x);
                }
                Files.writeString(dest, x);
            }
        }
    }

    static String rewriteValues(String x) {
        // Macro definitions are dropped here, as their uses were already expanded.
        x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // An <id> with a body loses the body and becomes a bare id item.
        x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>([^<]*)</id>", "<item type=\"id\" name=\"$1\"/>");
        // A dimen whose value ends in %, e.g. "50%", is turned into a fraction-format item with
        // the same name and value.
        x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // items of styles and themes: drop those that name an unknown android attr or value
        Matcher m = Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>([\\s\\S]*?)</item>)").matcher(x);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // A style item stays only if its android attr is public and its value names only
            // public android resources; a self-closing item has no value (group 2 is null).
            boolean ok = knownAndroid("attr", m.group(1)) && (m.group(2) == null || refsOk(m.group(2)));
            m.appendReplacement(sb, ok ? Matcher.quoteReplacement(m.group(0)) : "");
        }
        m.appendTail(sb);
        x = sb.toString();
        // other values (colors, dimens, items) that point at unknown android resources
        m = Pattern.compile("<(color|dimen|item|drawable|string|integer|bool)\\b([^>]*)>([^<]*)</\\1>").matcher(x);
        sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, refsOk(m.group(3)) ? Matcher.quoteReplacement(m.group(0)) : "");
        m.appendTail(sb);
        x = sb.toString();
        // parent="@android:style/..." that API 29 lacks
        m = Pattern.compile("(<style [^>]*?)parent=\"(@android:style/[^\"]+|android:[^\"]+)\"").matcher(x);
        sb = new StringBuffer();
        while (m.find()) {
            // The short form "android:Theme.X" is checked as "@android:style/Theme.X"
            // (substring(8) drops "android:"); an unknown parent loses only its parent attribute,
            // keeping the rest of the style tag.
            String ref = m.group(2).startsWith("@") ? m.group(2) : "@android:style/" + m.group(2).substring(8);
            m.appendReplacement(sb, Matcher.quoteReplacement(refsOk(ref) ? m.group(0) : m.group(1)));
        }
        m.appendTail(sb);
        x = sb.toString();
        // declare-styleable: unknown android attrs out, format off android attrs, duplicates out
        m = Pattern.compile("<declare-styleable\\b[^>]*>([\\s\\S]*?)</declare-styleable>").matcher(x);
        sb = new StringBuffer();
        while (m.find()) {
            String body = m.group(1);
            Matcher a = Pattern.compile("<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*?(?:/>|>[\\s\\S]*?</attr>)").matcher(body);
            StringBuffer nb = new StringBuffer();
            Set<String> seen = new HashSet<>();
            while (a.find()) {
                String name = a.group(1), text = a.group(0);
                // A second attr with the same name in one styleable is removed.
                if (!seen.add(name)) text = "";
                else if (name.startsWith("android:")) {
                    // A public android attr is reduced to a bare reference, dropping any format or
                    // body; an unknown one is removed.
                    text = knownAndroid("attr", name.substring(8)) ? "<attr name=\"" + name + "\"/>" : "";
                }
                a.appendReplacement(nb, Matcher.quoteReplacement(text));
            }
            a.appendTail(nb);
            String whole = m.group(0);
            // The rewritten body replaces the original body text inside the element, keeping its
            // tags.
            m.appendReplacement(sb, Matcher.quoteReplacement(whole.replace(body, nb.toString())));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String rewriteAttributes(String x) {
        Matcher m = Pattern.compile("\\s(android:([A-Za-z0-9_]+))=\"([^\"]*)\"").matcher(x);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            boolean ok = knownAndroid("attr", m.group(2)) && refsOk(m.group(3));
            // An android attribute whose name or value is not public is removed together with its
            // leading whitespace.
            m.appendReplacement(sb, ok ? Matcher.quoteReplacement(m.group(0)) : "");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** R for each library package: the names of its R.txt, the ids the app's link gave them. */
    static void writeLibraryRs(Map<String, Path> aars, Path appTxt, Path rDir) throws IOException {
        Map<String, String> app = new HashMap<>();   // "type name" -> value
        for (String line : Files.readAllLines(appTxt)) {
            String[] p = line.split(" ", 4);
            // R.txt lines such as "int id title 0x7f0a0001" split into type, class, name and
            // value; the map key is "id title" and the value "int|0x7f0a0001".
            if (p.length == 4) app.put(p[1] + " " + p[2], p[0] + "|" + p[3]);
        }
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path dir : aars.values()) {
            Path txt = dir.resolve("R.txt"), man = dir.resolve("AndroidManifest.xml");
            // Archives without a non-empty R.txt or without a manifest give no R class.
            if (!Files.exists(txt) || Files.size(txt) == 0 || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(man));
            // The app's own package is skipped, as aapt already wrote its R through -J.
            if (!m.find() || m.group(1).equals("com.zenvalix")) continue;
            // A TreeSet merges entries from several archives of one package and keeps them sorted.
            Set<String> names = byPackage.computeIfAbsent(m.group(1), k -> new TreeSet<>());
            for (String line : Files.readAllLines(txt)) {
                String[] p = line.split(" ", 4);
                if (p.length == 4) names.add(p[0] + " " + p[1] + " " + p[2]);
            }
        }
        List<String> warnings = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String entry : e.getValue()) {
                String[] p = entry.split(" ");
                String v = app.get(p[1] + " " + p[2]);
                String value;
                // The app's value is used only when its type matches, so an int entry never takes
                // an int[] value.
                if (v != null && v.startsWith(p[0] + "|")) value = v.substring(v.indexOf('|') + 1);
                else {
                    warnings.add(e.getKey() + " " + entry);
                    // Without a match the field gets 0 or an empty array, and the entry is listed
                    // in warnings.txt.
                    value = p[0].equals("int[]") ? "{ }" : "0";
                }
                types.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("    public static ").append(p[0]).append(' ').append(p[2]).append(" = ")
                        .append(value.replace("{", "new int[] {")).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            src.append("}\n");
            Path f = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src.toString());
        }
        // Written beside R.txt on every run, even when the list is empty.
        Files.write(appTxt.resolveSibling("warnings.txt"), warnings);
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = z.getNextEntry()) != null) {
                Path dest = out.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the output folder are skipped.
                if (!dest.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(dest); continue; }
                Files.createDirectories(dest.getParent());
                // Existing files are overwritten, which is how later archives replace earlier
                // classes.
                Files.copy(z, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order visits children before their parents, so each folder is empty when it
            // is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
