import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Android resource step for a plain Maven build. maven-antrun-plugin runs it in generate-sources as
 * {@code java PrepareAndroid.java TARGET} (JDK 11+ single-file launch) after writing every AAR
 * dependency's path to TARGET/aars.properties. It
 * <ol>
 *   <li>unpacks each AAR into TARGET/aar/NAME/ and its classes.jar (and libs/*.jar) into
 *       TARGET/classes, which is on both the javac and the surefire classpath;
 *   <li>links src/main/res plus every AAR's res/ with aapt (v1) against the API 29 framework,
 *       giving TARGET/resources.ap_ (with src/main/assets) and R.java for the app and for every
 *       library package (--extra-packages), compiled into TARGET/classes;
 *   <li>writes com/android/tools/test_config.properties into TARGET/test-classes, which tells
 *       Robolectric where the manifest and the resource APK are.
 * </ol>
 * Each part is skipped when its outputs are newer than its inputs.
 */
public class PrepareAndroid {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  static final Path MANIFEST = Paths.get("src/main/AndroidManifest.xml").toAbsolutePath();
  static final Path RES = Paths.get("src/main/res").toAbsolutePath();
  static final Path ASSETS = Paths.get("src/main/assets").toAbsolutePath();

  public static void main(String[] args) throws Exception {
    Path target = Paths.get(args[0]).toAbsolutePath(), classes = target.resolve("classes");
    Path apk = target.resolve("resources.ap_"), rDir = target.resolve("r"), aarDir = target.resolve("aar");
    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Path stamp = aarDir.resolve("aars.txt"), extracted = aarDir.resolve("classes.txt");
    Properties deps = new Properties();
    try (InputStream in = Files.newInputStream(target.resolve("aars.properties"))) { deps.load(in); }
    List<String> aars = deps.stringPropertyNames().stream().map(deps::getProperty).sorted().collect(Collectors.toList());

    // 1. AARs: unpack (again) only when the AAR files or this program changed, or the classes were deleted.
    StringBuilder aarList = new StringBuilder(Files.getLastModifiedTime(Paths.get("PrepareAndroid.java")) + "\n");
    for (String aar : aars) aarList.append(aar).append(' ').append(Files.getLastModifiedTime(Paths.get(aar))).append('\n');
    List<String> oldClasses = Files.exists(extracted) ? Files.readAllLines(extracted) : List.of();
    boolean aarsChanged = !Files.exists(stamp) || !aarList.toString().equals(Files.readString(stamp))
        || oldClasses.isEmpty() || !Files.exists(classes.resolve(oldClasses.get(0)));
    if (aarsChanged) {
      for (String f : oldClasses) Files.deleteIfExists(classes.resolve(f));
      deleteTree(aarDir);
      Files.createDirectories(aarDir);
      List<String> newClasses = new ArrayList<>();
      for (String aar : aars) {
        Path dir = aarDir.resolve(Paths.get(aar).getFileName().toString().replaceFirst("\\.aar$", ""));
        unzip(Files.newInputStream(Paths.get(aar)), dir, null);
        List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
          libs.filter(j -> j.toString().endsWith(".jar")).forEach(jars::add);
        }
        for (Path jar : jars) if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, newClasses);
        if (!isEmptyDir(dir.resolve("res"))) fixForAaptV1(dir.resolve("res"));
      }
      Files.write(extracted, newClasses);
      Files.writeString(stamp, aarList);
    }

    // 2. Tell Robolectric (binary resources mode) where the manifest and the resource APK are.
    Properties robolectric = new Properties();
    robolectric.setProperty("android_merged_manifest", MANIFEST.toString());
    robolectric.setProperty("android_resource_apk", apk.toString());
    robolectric.setProperty("android_custom_package", packageOf(MANIFEST));
    StringWriter props = new StringWriter();
    robolectric.store(props, null);
    String configText = props.toString().replaceFirst("#.*\\R", ""); // without the date line
    if (!Files.exists(config) || !configText.equals(Files.readString(config))) {
      Files.createDirectories(config.getParent());
      Files.writeString(config, configText);
    }

    // 3. Resources: link with aapt when an AAR, the manifest, res/ or assets/ changed.
    if (!aarsChanged && Files.exists(apk)
        && newest(MANIFEST, RES, ASSETS) < Files.getLastModifiedTime(apk).toMillis()) {
      return;
    }
    if (!Files.exists(Paths.get(FRAMEWORK))) {
      throw new IllegalStateException(FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");
    }
    deleteTree(rDir);
    Files.createDirectories(rDir);
    List<String> aapt = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-I", FRAMEWORK, "-M", MANIFEST.toString(), "-S", RES.toString(), "-J", rDir.toString(),
        "-F", apk.toString()));
    if (Files.isDirectory(ASSETS)) aapt.addAll(List.of("-A", ASSETS.toString()));
    StringJoiner packages = new StringJoiner(":");
    for (String aar : aars) {
      Path dir = aarDir.resolve(Paths.get(aar).getFileName().toString().replaceFirst("\\.aar$", ""));
      if (isEmptyDir(dir.resolve("res"))) continue;
      aapt.addAll(List.of("-S", dir.resolve("res").toString()));
      packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
    }
    packages.add("com.unity3d.ads"); // the bindings read com.unity3d.ads.R ids; there is no Unity AAR to bring that package
    if (packages.length() > 0) aapt.addAll(List.of("--extra-packages", packages.toString()));
    Process p = new ProcessBuilder(aapt).redirectErrorStream(true).start(); // IOException if aapt is not on PATH
    String out = new String(p.getInputStream().readAllBytes());
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + out + "\ncommand: " + aapt);

    // 4. R.java for ~20 packages is large and only changes with resources: compile it here, not in every javac run.
    List<String> javac = new ArrayList<>(List.of("--release", "8", "-nowarn", "-d", classes.toString()));
    try (Stream<Path> r = Files.walk(rDir)) {
      r.filter(f -> f.toString().endsWith(".java")).forEach(f -> javac.add(f.toString()));
    }
    if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
      throw new IllegalStateException("javac failed on " + rDir);
    }
  }

  /**
   * aapt v1 rejects some aapt2-era syntax found in newer AARs: the {@code <id name="x"/>} shorthand,
   * a format on a framework attribute ({@code <attr format="float" name="android:alpha"/>}), and
   * {@code @id/x} references to ids declared later in a layout.
   */
  static void fixForAaptV1(Path res) throws IOException {
    try (Stream<Path> files = Files.walk(res)) {
      for (Path f : files.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String xml = Files.readString(f), fixed = xml
            .replaceAll("<id\\b", "<item type=\"id\"").replace("</id>", "</item>")
            .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
            .replace("\"@id/", "\"@+id/");
        if (!fixed.equals(xml)) Files.writeString(f, fixed);
      }
    }
  }

  /** Newest modification time of the given files and everything below the given folders. */
  static long newest(Path... roots) throws IOException {
    long newest = 0;
    for (Path root : roots) {
      if (!Files.exists(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path f : s.collect(Collectors.toList())) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
      }
    }
    return newest;
  }

  static String packageOf(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static boolean isEmptyDir(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return true;
    try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); }
  }

  /**
   * Extracts a zip into dest. With a non-null list (a jar merged into TARGET/classes) it records the
   * files it writes and drops the jar manifest and signature files.
   */
  static void unzip(InputStream in, Path dest, List<String> written) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        Path out = dest.resolve(e.getName()).normalize();
        if (e.isDirectory() || !out.startsWith(dest)
            || (written != null && e.getName().matches("META-INF/(MANIFEST\\.MF|[^/]+\\.(SF|RSA|DSA|EC))"))) continue;
        Files.createDirectories(out.getParent());
        Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
        if (written != null) written.add(e.getName());
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
