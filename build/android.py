#!/usr/bin/env python3
"""Android part of the Maven build (run by exec-maven-plugin at generate-sources).

1. Links src/main/java and stubs/ into <target>/src-main, less the files build/excluded.txt names.
2. Unpacks the AARs that maven-dependency-plugin copied to <target>/aars: their classes go into
   <target>/classes (androidx.test ones, which only tests use, into <target>/test-classes).
3. Rewrites the library resources that Debian's aapt 1 cannot read, links them with src/main/res
   against the framework into <target>/resources.ap_ and writes the R classes: the app's and those
   that Kotlin code names to generated-sources/r-kt, one per other AAR package (only the names in
   its R.txt) to generated-sources/r-libs.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where all that is.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
KOTLIN_R = {"de.dorderia.nwzkompakt", "com.google.android.material", "androidx.appcompat"}


def link_sources():
    patterns = []
    excluded = os.path.join(ROOT, "build", "excluded.txt")
    if os.path.exists(excluded):
        patterns = [l.split("#")[0].strip() for l in open(excluded)]
        patterns = [p for p in patterns if p]
    out = os.path.join(TARGET, "src-main")
    shutil.rmtree(out, ignore_errors=True)
    for base in ("src/main/java", "stubs"):
        for dirpath, _, files in os.walk(os.path.join(ROOT, base)):
            for f in files:
                path = os.path.join(dirpath, f)
                rel = os.path.relpath(path, ROOT)
                if not f.endswith((".java", ".kt")) or any(fnmatch.fnmatch(rel, p) for p in patterns):
                    continue
                dest = os.path.join(out, os.path.relpath(path, os.path.join(ROOT, base)))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.link(path, dest)


def unpack_aars():
    aars = []
    for name in sorted(os.listdir(os.path.join(TARGET, "aars"))):
        if not name.endswith(".aar"):
            continue
        src = os.path.join(TARGET, "aars", name)
        dest = os.path.join(TARGET, "aar", name[:-4])
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(src) as z:
                z.extractall(dest)
            classes = os.path.join(TARGET, "test-classes" if name.startswith("androidx.test") else "classes")
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                               if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            open(stamp, "w").close()
        manifest = open(os.path.join(dest, "AndroidManifest.xml")).read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        aars.append((dest, package))
    return aars


def fix_values(text):
    """Rewrites one values file into what aapt 1 reads."""
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    return text


def library_res(aars):
    dirs = []
    for dest, package in aars:
        res = os.path.join(dest, "res")
        if not os.path.isdir(res):
            continue
        fixed = os.path.join(dest, "res-aapt")
        if not os.path.isdir(fixed):
            # Resources for API levels above the framework that aapt links against (29) name
            # framework resources it lacks: they are left out, and the defaults serve.
            shutil.copytree(res, fixed, ignore=lambda d, names: [n for n in names if re.search(r"-v(3\d)\b", n)])
            macros, fractions = {}, set()
            for dirpath, _, files in os.walk(fixed):
                for f in files:
                    if os.path.basename(dirpath).startswith("values"):
                        text = open(os.path.join(dirpath, f), encoding="utf-8").read()
                        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
                        fractions.update(re.findall(r'<dimen name="([^"]+)">[\d.]+%</dimen>', text))
            for dirpath, _, files in os.walk(fixed):
                for f in files:
                    if not f.endswith(".xml"):
                        continue
                    path = os.path.join(dirpath, f)
                    text = open(path, encoding="utf-8").read()
                    new = fix_values(text) if os.path.basename(dirpath).startswith("values") else text
                    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
                    new = re.sub(r'@dimen/([\w.]+)', lambda m: ("@fraction/" if m.group(1) in fractions else "@dimen/") + m.group(1), new)
                    new = re.sub(r'"@id/', '"@+id/', new)
                    new = re.sub(r'\s+android:lStar="[^"]*"', "", new)
                    if new != text:
                        open(path, "w", encoding="utf-8").write(new)
        dirs.append(fixed)
    return dirs


def aapt(aars, lib_dirs):
    gen = os.path.join(TARGET, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"), "-S", os.path.join(ROOT, "src/main/res")]
    for d in lib_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    app_r = re.sub(r"\s*/\*\*.*?\*/", "", open(os.path.join(gen, "de/dorderia/nwzkompakt/R.java")).read(), flags=re.S)
    # android:lStar (API 31) is left out of the styleables; core reads its app:lStar twin instead.
    app_r = re.sub(r"(\n(\s*)public static final int ColorStateListItem_lStar\s*=\s*(\d+);)",
                   r"\1\n\2public static final int ColorStateListItem_android_lStar=\3;", app_r)
    for sub in ("r-kt", "r-libs"):
        shutil.rmtree(os.path.join(TARGET, "generated-sources", sub), ignore_errors=True)
    write_r("de.dorderia.nwzkompakt", app_r)
    classes = parse_r(app_r)
    for dest, package in aars:
        if package in KOTLIN_R:
            write_r(package, app_r.replace("package de.dorderia.nwzkompakt;", "package %s;" % package, 1))
            continue
        r_txt = os.path.join(dest, "R.txt")
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        wanted = {}
        for line in open(r_txt):
            parts = line.split()
            if len(parts) >= 3:
                wanted.setdefault(parts[1], set()).add(parts[2])
        body = ["package %s;" % package, "", "public final class R {"]
        for kind, fields in classes.items():
            lines = [text for name, text in fields if name in wanted.get(kind, ())]
            if lines:
                body += ["  public static final class %s {" % kind] + lines + ["  }"]
        body.append("}")
        write_r(package, "\n".join(body) + "\n")


def parse_r(text):
    """Maps each inner class of an aapt R.java to its (field name, declaration) pairs."""
    classes = {}
    for m in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", text, re.S):
        fields = []
        for decl in re.finditer(r"(        public static final int(?:\[\])? (\w+)\s*=.*?;)", m.group(2), re.S):
            fields.append((decl.group(2), decl.group(1)))
        classes[m.group(1)] = fields
    return classes


def write_r(package, text):
    sub = "r-kt" if package in KOTLIN_R else "r-libs"
    path = os.path.join(TARGET, "generated-sources", sub, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(text)


def test_config():
    path = os.path.join(TARGET, "classes", "com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=de.dorderia.nwzkompakt\n"
                          % (os.path.join(TARGET, "resources.ap_"), os.path.join(ROOT, "src/main/AndroidManifest.xml")))


link_sources()
aars = unpack_aars()
aapt(aars, library_res(aars))
test_config()
