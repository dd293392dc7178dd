/*
 * Builds packaged resources and R sources from a project folder and a framework resource APK, and
 * returns at once when the stamp file is newer than every input. main holds a file lock around
 * prepare. prepare reads the framework's attribute names with aapt dump and unpacks each .aar on
 * the test classpath. It then rewrites the runtime libraries' resources, writes id pins, runs aapt
 * package, and finally trims and compiles the R classes. Two static collections carry state
 * between methods: frameworkAttrs, filled by prepare before any rewriting, and macros, refilled by
 * rewriteResources for each library and then read by rewriteValues and rewriteXml. External tools
 * go through run, which throws on a nonzero exit.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.tools.ToolProvider;

/**
 * Build step run by Maven (generate-sources) as a single-file program: unpacks the AAR dependencies
 * (classes into target/classes or target/test-classes, resources into target/aar-res), rewrites the
 * library resources into what aapt v1 accepts, pins the ids of the project's hand-written R classes
 * through a generated public.xml, and runs aapt to build target/resources.ap_ and the library R
 * classes. Arguments: the project folder and the framework-res.apk that aapt compiles against.
 */
public class PrepareAndroid {
    /**
     * Project folder from the first argument; set by main before any other method runs, and every
     * other path resolves against it.
     */
    static Path base;
    static Path target;
    /**
     * Names of the framework's android:attr resources; a name absent here makes the rewrite
     * methods drop or rename an android: attribute, so the set must be filled before
     * rewriteResources runs.
     */
    static Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Macro name to value for the library being rewritten, replaced for each library.
     */
    static Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]);
        target = base.resolve("target");
        Path frameworkRes = Path.of(args[1]);
        // aapt writes this file through -F, so its modification time also marks when the step last
        // succeeded.
        Path stamp = target.resolve("resources.ap_");
        // The lock file lives in target, so the folder must exist before it is opened.
        Files.createDirectories(target);
        // Builds started at the same time wait for each other here.
        try (FileChannel lock = FileChannel.open(target.resolve("prepare.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE)) {
            // Blocks until no other holder has the lock; the lock is released when the channel
            // closes at the end of the try block.
            lock.lock();
            prepare(frameworkRes, stamp);
        }
    }

    static void prepare(Path frameworkRes, Path stamp) throws Exception {
        // Rebuilds unless the stamp is strictly newer than the newest input; equal times rebuild.
        if (Files.exists(stamp) && newestInput() < Files.getLastModifiedTime(stamp).toMillis()) {
            System.out.println("Android resources are up to date");
            return;
        }
        // A dump line matching "spec resource 0x... android:attr/foo:" adds foo to the set.
        for (String line : run(List.of("aapt", "dump", "resources", frameworkRes.toString())).split("\n")) {
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+):").matcher(line);
            if (m.find()) {
                frameworkAttrs.add(m.group(1));
            }
        }
        // Both classpaths are colon-separated lists; an aar is processed only if it is in the test
        // list, and it counts as runtime when the runtime list also contains it.
        List<String> runtime = List.of(Files.readString(target.resolve("classpath-runtime.txt")).trim().split(":"));
        List<String> test = List.of(Files.readString(target.resolve("classpath-test.txt")).trim().split(":"));
        // Clears earlier output so a library that has left the classpath leaves no files behind.
        deleteTree(target.resolve("aars"));
        deleteTree(target.resolve("aar-res"));
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Map<String, Map<String, Integer>> styleableIndexes = new HashMap<>();
        for (String entry : test) {
            if (!entry.endsWith(".aar")) {
                continue;
            }
            String name = Path.of(entry).getFileName().toString().replace(".aar", "");
            Path dir = target.resolve("aars").resolve(name);
            unzip(Path.of(entry), dir);
            // Runtime libraries' classes go to classes and test-only ones to test-classes; jars
            // under libs follow the same choice.
            Path classesOut = target.resolve(runtime.contains(entry) ? "classes" : "test-classes");
            if (Files.exists(dir.resolve("classes.jar"))) {
                unzip(dir.resolve("classes.jar"), classesOut);
            }
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                    for (Path lib : libs.toList()) {
                        unzip(lib, classesOut);
                    }
                }
            }
            // Styleable indexes are gathered from every aar, test-only ones included, for
            // writePins to resolve styleable arrays that the hand-written R declares.
            readStyleableIndexes(dir.resolve("R.txt"), styleableIndexes);
            Path res = dir.resolve("res");
            // Only runtime libraries with at least one regular file under res contribute
            // resources.
            if (runtime.contains(entry) && Files.isDirectory(res) && hasFiles(res)) {
                Path out = target.resolve("aar-res").resolve(name);
                rewriteResources(res, out);
                resDirs.add(out.toString());
                // The manifest's package goes to --extra-packages so aapt also writes an R class
                // in that package; without a match the resources are still compiled but no R is
                // written for them.
                Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        Path generatedRes = target.resolve("generated-res");
        // Pins are written before aapt runs because generatedRes is the first -S folder.
        writePins(generatedRes, styleableIndexes);
        Path rOut = target.resolve("generated-sources/r");
        // Clears old R sources so none from a removed library remain.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // In aapt the first -S folder wins a clash, so the pins come first, then the project's
        // res, then the libraries; --auto-add-overlay lets later folders add resources the earlier
        // ones lack.
        List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(), "-J", rOut.toString(), "-F", stamp.toString(),
                "--extra-packages", String.join(":", packages),
                "-S", generatedRes.toString(), "-S", base.resolve("src/main/res").toString()));
        for (String dir : resDirs) {
            aapt.add("-S");
            aapt.add(dir);
        }
        // Output is printed only on success; on failure run throws with the same output.
        System.out.println(run(aapt));
        // The generated R must be trimmed before the hand-written R$x files are compiled into the
        // same classes folder.
        removeHandWrittenR(rOut);
        compileHandWrittenR();
    }

    /**
     * Compiles the project's R$x files on their own: in one javac run with the library classes
     * that name R$x as a member of R, javac would leave them out.
     */
    static void compileHandWrittenR() throws IOException {
        // The R$x files are searched for under src/main/java/androidx, which must exist or
        // Files.walk throws; with null streams, javac writes its diagnostics to the standard
        // streams.
        List<String> args = new ArrayList<>(List.of("-d", target.resolve("classes").toString(), "--release", "17"));
        try (Stream<Path> files = Files.walk(base.resolve("src/main/java/androidx"))) {
            files.filter(p -> p.getFileName().toString().startsWith("R$")).forEach(p -> args.add(p.toString()));
        }
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0) {
            throw new IllegalStateException("javac failed on the hand-written R classes");
        }
    }

    /** Newest modification time of the files the step reads. */
    static long newestInput() throws IOException {
        // Missing paths are skipped, and walking a plain file yields only that file; with no
        // inputs found the result is 0, so an existing stamp counts as current.
        long newest = 0;
        for (String dir : List.of("src/main/res", "src/main/AndroidManifest.xml", "src/main/java/com/alterix/biju/R.java",
                "src/main/java/androidx", "tools", "pom.xml")) {
            Path path = base.resolve(dir);
            if (Files.exists(path)) {
                try (Stream<Path> files = Files.walk(path)) {
                    for (Path file : files.toList()) {
                        newest = Math.max(newest, Files.getLastModifiedTime(file).toMillis());
                    }
                }
            }
        }
        return newest;
    }

    /**
     * Each four-word "int styleable" line, such as "int styleable View_android_focusable 3",
     * becomes indexes["View"]["android_focusable"] = 3; the name splits at its first underscore,
     * and "int[]" lines are ignored. A missing R.txt leaves the map unchanged, and a later library
     * overwrites equal keys.
     */
    static void readStyleableIndexes(Path rTxt, Map<String, Map<String, Integer>> indexes) throws IOException {
        if (!Files.exists(rTxt)) {
            return;
        }
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ");
            if (parts.length == 4 && parts[0].equals("int") && parts[1].equals("styleable")) {
                int split = parts[2].indexOf('_');
                if (split > 0) {
                    indexes.computeIfAbsent(parts[2].substring(0, split), k -> new HashMap<>())
                            .put(parts[2].substring(split + 1), Integer.parseInt(parts[3]));
                }
            }
        }
    }

    /**
     * Writes values/public.xml and values/ids.xml pinning every resource number that the project's
     * hand-written R classes hold, so that aapt gives the resources exactly those numbers.
     */
    static void writePins(Path out, Map<String, Map<String, Integer>> libraryIndexes) throws IOException {
        // Keyed "type/name" in a TreeMap, so the XML lists pins in sorted order.
        Map<String, Long> pins = new TreeMap<>();
        // Indexes from the hand-written R take precedence over library indexes for the same
        // styleable.
        Map<String, Map<String, Integer>> indexes = new HashMap<>();
        Map<String, long[]> arrays = new LinkedHashMap<>();
        List<Path> sources = new ArrayList<>();
        sources.add(base.resolve("src/main/java/com/alterix/biju/R.java"));
        try (Stream<Path> files = Files.walk(base.resolve("src/main/java/androidx"))) {
            files.filter(p -> p.getFileName().toString().startsWith("R$")).forEach(sources::add);
        }
        // Matches fields such as "public static int foo = 2130903040;" or "public static int[]
        // Bar;" without an initializer; fields declared final do not match.
        Pattern field = Pattern.compile("public static (int|int\\[\\]) (\\w+)(?: = ([^;]*))?;");
        // Catches arrays assigned apart from their declaration, such as "Bar = new int[] {1, 2}"
        // in a static block.
        Pattern arrayInit = Pattern.compile("(\\w+) = new int\\[\\] \\{([^}]*)\\}");
        for (Path source : sources) {
            String text = Files.readString(source);
            String fileName = source.getFileName().toString();
            // R$attr.java gives "attr" by dropping "R$" and the five characters of ".java"; for
            // R.java the type comes from the enclosing nested class.
            String type = fileName.startsWith("R$") ? fileName.substring(2, fileName.length() - 5) : null;
            Matcher classes = Pattern.compile("class (\\w+) \\{").matcher(text);
            List<int[]> spans = new ArrayList<>();
            List<String> names = new ArrayList<>();
            while (classes.find()) {
                spans.add(new int[]{classes.start()});
                names.add(classes.group(1));
            }
            Matcher m = field.matcher(text);
            while (m.find()) {
                String fieldType = type;
                if (fieldType == null) {
                    // Takes the last class declaration starting before the field, which is the
                    // nearest enclosing one; a field before any class declaration leaves fieldType
                    // null and makes equals throw.
                    for (int i = 0; i < spans.size(); i++) {
                        if (spans.get(i)[0] < m.start()) {
                            fieldType = names.get(i);
                        }
                    }
                }
                String value = m.group(3) == null ? "" : m.group(3).trim();
                if (fieldType.equals("styleable")) {
                    // Styleable int fields must contain an underscore, or substring throws; a
                    // field without an initializer records index 0.
                    if (m.group(1).equals("int")) {
                        int split = m.group(2).indexOf('_');
                        indexes.computeIfAbsent(m.group(2).substring(0, split), k -> new HashMap<>())
                                .put(m.group(2).substring(split + 1), value.isEmpty() ? 0 : Integer.parseInt(value));
                    } else if (value.startsWith("{")) {
                        arrays.put(m.group(2), parseArray(value));
                    }
                } else {
                    // Non-styleable fields need a decimal literal, since Long.parseLong rejects a
                    // 0x prefix.
                    pins.put(fieldType + "/" + m.group(2), Long.parseLong(value));
                }
            }
            Matcher init = arrayInit.matcher(text);
            while (init.find()) {
                arrays.put(init.group(1), parseArray(init.group(2)));
            }
        }
        // An array whose styleable has no known index names is skipped; an index past the array's
        // end throws.
        for (Map.Entry<String, long[]> array : arrays.entrySet()) {
            Map<String, Integer> names = indexes.getOrDefault(array.getKey(), libraryIndexes.get(array.getKey()));
            if (names == null) {
                continue;
            }
            for (Map.Entry<String, Integer> index : names.entrySet()) {
                long id = array.getValue()[index.getValue()];
                // Only app-package ids of non-renamed attributes are pinned: 0x7f0400a1 >>> 24 is
                // 0x7f and is kept, while 0x0101009f gives 0x01 and is skipped; android_ names are
                // framework attributes that rewriteValues renamed.
                if (!index.getKey().startsWith("android_") && (id >>> 24) == 0x7f) {
                    pins.put("attr/" + index.getKey(), id);
                }
            }
        }
        StringBuilder publicXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Long> pin : pins.entrySet()) {
            String[] typeName = pin.getKey().split("/");
            // %08x pads the id to eight hex digits, so 0x7f04001 prints as 0x07f04001.
            publicXml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", typeName[0], typeName[1], pin.getValue()));
            // Each pinned id is also declared, so the id resource exists to receive its number
            // even when no layout creates it.
            if (typeName[0].equals("id")) {
                idsXml.append(String.format("    <item type=\"id\" name=\"%s\"/>%n", typeName[1]));
            }
        }
        Files.createDirectories(out.resolve("values"));
        Files.writeString(out.resolve("values/public.xml"), publicXml + "</resources>\n");
        Files.writeString(out.resolve("values/ids.xml"), idsXml + "</resources>\n");
    }

    static long[] parseArray(String text) {
        // Braces and whitespace are stripped and empty parts dropped: "{ 16842901, 2130903040 }"
        // gives two longs, and "{}" gives an empty array.
        return Stream.of(text.replaceAll("[{}\\s]", "").split(",")).filter(s -> !s.isEmpty()).mapToLong(Long::parseLong).toArray();
    }

    /** Copies one library's res folder, rewritten into what aapt v1 accepts against API 29. */
    static void rewriteResources(Path res, Path out) throws IOException {
        // Clearing keeps one library's macros from expanding in the next library.
        macros.clear();
        try (Stream<Path> files = Files.walk(res)) {
            // Collects every macro definition from the values folders before rewriting any file,
            // so a reference works whichever file defines it.
            for (Path file : files.filter(p -> p.getParent().getFileName().toString().startsWith("values")).toList()) {
                Matcher macro = Pattern.compile("<macro name=\"(\\w+)\">([^<]*)</macro>").matcher(Files.readString(file));
                while (macro.find()) {
                    macros.put(macro.group(1), macro.group(2));
                }
            }
        }
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.toList()) {
                String folder = dir.getFileName().toString();
                Matcher version = Pattern.compile("-v(\\d+)").matcher(folder);
                // Skips folders qualified -v30 and above; values-v31 is skipped, values-v29 is
                // copied.
                if (version.find() && Integer.parseInt(version.group(1)) > 29) {
                    continue;
                }
                Files.createDirectories(out.resolve(folder));
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path file : files.toList()) {
                        Path dest = out.resolve(folder).resolve(file.getFileName());
                        // Files other than XML, such as images, are copied unchanged.
                        if (!file.toString().endsWith(".xml")) {
                            Files.copy(file, dest, StandardCopyOption.REPLACE_EXISTING);
                        } else if (folder.startsWith("values")) {
                            Files.writeString(dest, rewriteValues(Files.readString(file)));
                        } else {
                            Files.writeString(dest, rewriteXml(Files.readString(file)));
                        }
                    }
                }
            }
        }
    }

    /** Expands a library's macro references with the values its macro definitions give. */
    static String expandMacros(String text) {
        for (Map.Entry<String, String> m : macros.entrySet()) {
            // A reference is replaced only when followed by '<' or '"', so the macro foo does not
            // also rewrite "@macro/fooBar".
            text = text.replace("@macro/" + m.getKey() + "<", m.getValue() + "<").replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"");
        }
        return text;
    }

    static String rewriteValues(String text) {
        // Macro definitions are removed along with their leading whitespace before references are
        // expanded.
        text = expandMacros(text.replaceAll("\\s*<macro name=\"\\w+\">[^<]*</macro>", ""));
        text = text.replaceAll("<id name=\"(\\w+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // A percentage dimen such as "50%" becomes a fraction item.
        text = text.replaceAll("<dimen name=\"(\\w+)\">([-\\d.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        StringBuilder sb = new StringBuilder();
        Matcher styleable = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(text);
        while (styleable.find()) {
            StringBuilder body = new StringBuilder();
            // Inside a declare-styleable, a framework attribute keeps its android: name but loses
            // its format; an unknown one, say android:foo, becomes a local attribute android_foo
            // with a broad format, the same name that writePins recognises.
            Matcher attr = Pattern.compile("<attr ([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>").matcher(styleable.group());
            while (attr.find()) {
                String replacement = frameworkAttrs.contains(attr.group(2))
                        ? "<attr name=\"android:" + attr.group(2) + "\"" + (attr.group(1) + attr.group(3)).replaceAll("\\s*format=\"[^\"]*\"", "") + attr.group(4) + ">"
                        : "<attr name=\"android_" + attr.group(2) + "\" format=\"float|integer|reference|color|dimension|boolean|string\"" + attr.group(4) + ">";
                attr.appendReplacement(body, Matcher.quoteReplacement(replacement));
            }
            attr.appendTail(body);
            styleable.appendReplacement(sb, Matcher.quoteReplacement(body.toString()));
        }
        styleable.appendTail(sb);
        text = sb.toString();
        // Style items naming an unknown framework attribute are dropped with their leading
        // whitespace; known ones are kept as written.
        Matcher item = Pattern.compile("(?s)\\s*<item name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)").matcher(text);
        sb = new StringBuilder();
        while (item.find()) {
            item.appendReplacement(sb, frameworkAttrs.contains(item.group(1)) ? Matcher.quoteReplacement(item.group()) : "");
        }
        item.appendTail(sb);
        return sb.toString();
    }

    static String rewriteXml(String text) {
        // Turns each @id/ reference into @+id/, so every referenced id is declared where it is
        // used.
        text = expandMacros(text).replace("=\"@id/", "=\"@+id/");
        // Removes, with its leading whitespace, every android: attribute that the framework does
        // not define; other namespaces are untouched.
        Matcher attr = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (attr.find()) {
            attr.appendReplacement(sb, frameworkAttrs.contains(attr.group(1)) ? Matcher.quoteReplacement(attr.group()) : "");
        }
        attr.appendTail(sb);
        return sb.toString();
    }

    /**
     * The project's own R classes are hand-written: drop the generated app R, and from the
     * generated library R classes the nested classes that the project writes as R$x files.
     */
    static void removeHandWrittenR(Path rOut) throws IOException {
        Files.deleteIfExists(rOut.resolve("com/alterix/biju/R.java"));
        try (Stream<Path> files = Files.walk(base.resolve("src/main/java/androidx"))) {
            for (Path own : files.filter(p -> p.getFileName().toString().startsWith("R$")).toList()) {
                String type = own.getFileName().toString().replace("R$", "").replace(".java", "");
                Path generated = rOut.resolve(base.resolve("src/main/java").relativize(own.getParent())).resolve("R.java");
                String text = Files.readString(generated);
                // Relies on aapt's four-space indentation: the lazy match ends at the first line
                // holding just "    }", which closes that nested class, and the space before the
                // brace keeps "attr" from matching "attrs".
                text = text.replaceAll("(?s)    public static final class " + type + " \\{.*?\n    };?\n", "");
                Files.writeString(generated, text);
            }
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            // A tree holding only empty folders counts as having no files.
            return files.anyMatch(Files::isRegularFile);
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = out.resolve(e.getName()).normalize();
                // Entries whose normalized path lands outside the output folder, such as "../x",
                // are skipped.
                if (!dest.startsWith(out)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    Files.createDirectories(dest.getParent());
                    // Replacing means a later jar overwrites an earlier class at the same path,
                    // with classes.jar unpacked before the jars in libs.
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Sorting by path depth, deepest first, empties each directory before it is
                // deleted.
                for (Path p : files.sorted((a, b) -> b.getNameCount() - a.getNameCount()).toList()) {
                    Files.delete(p);
                }
            }
        }
    }

    static String run(List<String> command) throws IOException, InterruptedException {
        // Merging stderr into stdout and reading the output before waitFor keeps the child from
        // blocking on a full pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output;
        try (InputStream in = process.getInputStream()) {
            output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (process.waitFor() != 0) {
            // The message names the first two words of the command, such as "aapt package".
            throw new IllegalStateException(String.join(" ", command.subList(0, 2)) + " failed:\n" + output);
        }
        return output;
    }
}
