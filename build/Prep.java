// Build step, run by maven-antrun-plugin before the compilers (JDK single-file program, no dependencies).
// Args: project dir, build dir. It
//  1. unpacks the AARs that maven-dependency-plugin copied: classes.jar and libs/*.jar into the class output
//     directory, res/ rewritten into what Debian's aapt (v1, API 29 framework) accepts;
//  2. links src/main/res and the libraries' res with aapt: foundation.course.R (and, as copies, the R of
//     EXTRA_PACKAGES), resources.ap_ and R.txt;
//  3. writes each library package's R from its own R.txt with the ids of this link;
//  4. writes com/android/tools/test_config.properties, which Robolectric reads for the binary resources.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The steps share static state, so their order matters: frameworkAttrs must be filled from the
 * framework dump before any rewrite, macros from every library before the first rewrite, and
 * localAttrs by all rewrites before compat_attrs.xml is written.
 */
public class Prep {
    /**
     * The same framework package is both the aapt -I include and the source of frameworkAttrs, so
     * the attribute filter and the link agree on which android: attributes exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String PACKAGE = "foundation.course";
    /**
     * Colon-separated, as aapt's --extra-packages takes it; main splits it again so that writeR is
     * skipped for these packages, whose R aapt already generates.
     */
    static final String EXTRA_PACKAGES = "com.config:com.helper:com.editorial";
    /**
     * Resource directories whose -vN qualifier is above this are dropped by rewrite; for example
     * values-v31 is skipped and drawable-v21 is kept.
     */
    static final int MAX_API = 29;
    /**
     * Matches one whitespace-led android:name="value" attribute with a double-quoted value; group
     * 1 is the name looked up in frameworkAttrs.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\sandroid:(\\w+)=\"[^\"]*\"");
    /**
     * Groups: 1 is the text before name=, 2 the attribute name, 3 the text after it, 4 a "/" when
     * the tag is self-closing, so rewrite can rebuild the tag around a new name.
     */
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>");
    /**
     * An item either self-closing or running to the nearest </item>; DOTALL lets a value span
     * lines, and the reluctant match keeps it from swallowing following items.
     */
    static final Pattern ITEM = Pattern.compile("<item name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    static final Pattern MACRO = Pattern.compile("<macro name=\"(\\w+)\">(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/(\\w+)");

    /**
     * Set first in main: base is the project directory, target the build directory and work its
     * aar-work scratch directory, under which unpack and rewrite resolve their files.
     */
    static Path base, target, work;
    static final Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Sorted and unique, so compat_attrs.xml declares each renamed attribute once, in name order,
     * however many libraries use it.
     */
    static final Set<String> localAttrs = new TreeSet<>();
    /**
     * One map for all libraries, keyed by macro name; a later library in file-name order
     * overwrites an earlier macro of the same name.
     */
    static final Map<String, String> macros = new HashMap<>();

    /**
     * name is the AAR file name without ".aar"; pkg is "" when no manifest package was found;
     * symbols are the non-blank R.txt lines, empty without one; res may not exist.
     */
    record Lib(String name, String pkg, List<String> symbols, Path res) {}

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]).toAbsolutePath();
        target = Path.of(args[1]).toAbsolutePath();
        work = target.resolve("aar-work");
        // Clearing the scratch tree stops files from an earlier run, such as an AAR no longer
        // present, from being linked again.
        deleteTree(work);
        Files.createDirectories(work);
        Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+): flags=0x4").matcher(
                run("aapt", "dump", "resources", FRAMEWORK));
        while (m.find()) frameworkAttrs.add(m.group(1));

        // Only the main AARs feed the resource link; for the test AARs just their jars matter, so
        // their returned list is dropped.
        List<Lib> libs = unpack(target.resolve("aar"), target.resolve("classes"));
        unpack(target.resolve("aar-test"), target.resolve("test-classes"));
        // Every macro is known before the first rewrite, so a library may use a macro declared in
        // another one.
        for (Lib lib : libs) collectMacros(lib.res());
        for (Lib lib : libs) rewrite(lib.res(), work.resolve("res").resolve(lib.name()).resolve("res"));
        Path compat = work.resolve("compat/res/values");
        Files.createDirectories(compat);
        // Each non-framework attribute a styleable used is declared here as android_<name> so the
        // renamed references link; the broad format accepts any value type, e.g. android:foo
        // becomes android_foo.
        StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String attr : localAttrs) {
            attrs.append("  <attr name=\"android_").append(attr)
                 .append("\" format=\"reference|string|color|dimension|boolean|integer|float\"/>\n");
        }
        Files.writeString(compat.resolve("compat_attrs.xml"), attrs.append("</resources>\n"));

        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "--extra-packages", EXTRA_PACKAGES, "-S", base.resolve("src/main/res").toString()));
        // Largest R.txt first; the writeR loop follows this order too, so when two libraries share
        // a package the one with more symbols writes its R, and ties keep file-name order.
        libs.sort(Comparator.comparingInt((Lib l) -> l.symbols().size()).reversed());
        for (Lib lib : libs) {
            Path res = work.resolve("res").resolve(lib.name()).resolve("res");
            // The rewritten directory exists only when the AAR had res/ entries at or below
            // MAX_API.
            if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        }
        // The parent of compat is work/compat/res, the res root that holds
        // values/compat_attrs.xml.
        cmd.addAll(List.of("-S", compat.getParent().toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        cmd.addAll(List.of("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", work.toString()));
        run(cmd.toArray(new String[0]));

        Map<String, String> ids = new HashMap<>();
        // R.txt lines read "type kind name value", e.g. "int attr foo 0x7f010000" gives the key
        // "attr foo"; the limit of 4 keeps an int[] value such as "{ 0x1, 0x2 }" whole.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) ids.put(p[1] + " " + p[2], p[3]);
        }
        // done.add returns false for the app's package, the extra packages and any package already
        // written, so each package gets exactly one R.
        Set<String> done = new HashSet<>(List.of(PACKAGE));
        done.addAll(List.of(EXTRA_PACKAGES.split(":")));
        int missing = 0;
        for (Lib lib : libs) {
            if (lib.symbols().isEmpty() || !done.add(lib.pkg())) continue;
            // missing adds up the library symbols this link gave no id.
            missing += writeR(gen, lib, ids);
        }
        System.out.println("Prep: " + libs.size() + " AARs, " + missing + " library symbols without an id");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Without an assets directory an empty one is created, so the property still names an
        // existing directory.
        Path merged = Files.isDirectory(assets) ? assets : Files.createDirectories(work.resolve("empty-assets"));
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + merged + "\n"
                + "android_custom_package=" + PACKAGE + "\n");
    }

    /**
     * Returns an empty list without touching classes when aarDir is absent; AARs are handled in
     * sorted path order so the unpack, macro and link orders are repeatable.
     */
    static List<Lib> unpack(Path aarDir, Path classes) throws IOException {
        List<Lib> libs = new ArrayList<>();
        if (!Files.isDirectory(aarDir)) return libs;
        Files.createDirectories(classes);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            // replace removes every ".aar" in the name, not only the suffix.
            String name = aar.getFileName().toString().replace(".aar", "");
            Path res = work.resolve("raw").resolve(name);
            String pkg = "";
            List<String> symbols = new ArrayList<>();
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // All jars of all AARs merge into one directory; a later same-named file
                    // overwrites an earlier one except for service files.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/")) {
                        // The entry name already starts with res/, so files land under
                        // raw/<name>/res, the path stored in Lib.
                        Path f = res.resolve(n);
                        Files.createDirectories(f.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
                        }
                    } else if (n.equals("R.txt")) {
                        symbols = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8)
                                .lines().filter(l -> !l.isBlank()).toList();
                    } else if (n.equals("AndroidManifest.xml")) {
                        // pkg stays "" when the manifest text has no package attribute.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(
                                new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            libs.add(new Lib(name, pkg, symbols, res.resolve("res")));
        }
        return libs;
    }

    /**
     * Entries tied to one jar (module-info, versioned classes, signature files and the jar
     * manifest) are left out of the merged directory.
     */
    static void unjar(InputStream jar, Path classes) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|MF)")) continue;
            Path f = classes.resolve(n);
            Files.createDirectories(f.getParent());
            // Service files from several jars are appended rather than overwritten, so each jar's
            // providers stay listed.
            if (n.startsWith("META-INF/services/") && Files.exists(f)) {
                Files.write(f, in.readAllBytes(), StandardOpenOption.APPEND);
            } else {
                Files.write(f, in.readAllBytes());
            }
        }
    }

    static void collectMacros(Path res) throws IOException {
        for (Path f : xmlFiles(res)) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    static String inlineMacros(String text) {
        // Up to five passes resolve macros that refer to other macros; an unknown name is replaced
        // by itself, so it stays and the loop runs all five passes; quoteReplacement keeps $ and \
        // in bodies literal.
        for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
            text = MACRO_REF.matcher(text).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
        }
        return text;
    }

    /** Copies one library's res/ to out, in the form aapt v1 with the API-29 framework accepts. */
    static void rewrite(Path res, Path out) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String dir = f.getParent().getFileName().toString();
                // Requires - or the end after the digits; e.g. values-night-v31 gives 31 and is
                // skipped.
                Matcher api = Pattern.compile("-v(\\d+)(-|$)").matcher(dir);
                if (api.find() && Integer.parseInt(api.group(1)) > MAX_API) continue;
                Path dest = out.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String text = inlineMacros(Files.readString(f));
                if (dir.startsWith("values")) {
                    // Macro definitions are removed from values files after their uses were
                    // inlined.
                    text = MACRO.matcher(text).replaceAll("");
                    // <id name="x"/> or <id name="x"></id> becomes <item type="id" name="x"/>.
                    text = text.replaceAll("<id name=\"([^\"]+)\"\\s*(/>|></id>)", "<item type=\"id\" name=\"$1\"/>");
                    // Only dimens ending in % change, e.g. <dimen name="w">50%</dimen> becomes
                    // <item type="dimen" name="w">50%</item>.
                    text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                    text = STYLEABLE_ATTR.matcher(text).replaceAll(r -> {
                        String name = r.group(2);
                        // format is stripped because the tag now refers to an attribute declared
                        // elsewhere, in the framework or in compat_attrs.xml.
                        String rest = (r.group(1) + r.group(3)).replaceAll("\\s*format=\"[^\"]*\"", "");
                        if (frameworkAttrs.contains(name)) return Matcher.quoteReplacement("<attr" + rest + "name=\"android:" + name + "\"" + r.group(4) + ">");
                        localAttrs.add(name);
                        return Matcher.quoteReplacement("<attr" + rest + "name=\"android_" + name + "\"" + r.group(4) + ">");
                    });
                    // Style items setting an android: attribute the framework lacks are removed
                    // whole, value included.
                    text = ITEM.matcher(text).replaceAll(r -> frameworkAttrs.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
                } else {
                    // Only quoted references at the start of a value change; @+id declares the id
                    // if nothing else does.
                    text = text.replace("\"@id/", "\"@+id/");
                }
                // Runs on every XML file, values included; an android: attribute unknown to the
                // framework is dropped along with its value.
                text = ANDROID_ATTR.matcher(text).replaceAll(r -> frameworkAttrs.contains(r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
                Files.writeString(dest, text);
            }
        }
    }

    /**
     * One nested class per resource type, sorted by TreeMap, each field taking this link's id for
     * the library's symbol; unknown symbols get 0 or an empty array and are counted.
     */
    static int writeR(Path gen, Lib lib, Map<String, String> ids) throws IOException {
        int missing = 0;
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : lib.symbols()) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            String value = ids.get(p[1] + " " + p[2]);
            if (value == null) {
                missing++;
                // "{ }" keeps an int[] field a valid array initializer.
                value = p[0].equals("int[]") ? "{ }" : "0";
            }
            types.computeIfAbsent(p[1], t -> new StringBuilder()).append("    public static final ").append(p[0])
                 .append(' ').append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("package " + lib.pkg() + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> java.append("  public static final class ").append(type).append(" {\n")
                .append(body).append("  }\n"));
        Path file = gen.resolve(lib.pkg().replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, java.append("}\n"));
        return missing;
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
    }

    /**
     * Errors are merged into the output so a failure message shows aapt's own errors; reading all
     * output before waitFor keeps a full pipe from blocking the child.
     */
    static String run(String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException(cmd[0] + " " + cmd[1] + " failed:\n" + out);
        return out;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order puts children before their parents, so each directory is empty
            // when deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }
}
