#!/usr/bin/env python3
"""Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

1. unzips classes.jar of every AAR in target/aars into target/classes, which is on the compile
   and test class path (a system-scoped jar would be resolved before this step runs);
2. copies each AAR's res/ and rewrites what Debian's aapt (not aapt2) cannot read;
3. builds the bundled database asset v20_fts.db from src/main/db/v20_fts.sql;
4. runs aapt: R for de.lorlevo.app and every library package, and target/resources.ap_;
5. writes Robolectric's com/android/tools/test_config.properties.
"""
import glob, os, re, shutil, sqlite3, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# qualifiers past the API level of Debian's framework-res.apk (29)
NEWER_API = re.compile(r"-v(3\d|[4-9]\d)\b")


def prepare_aars():
    stamp = os.path.join(T, "aar-res", ".done")
    classes = os.path.join(T, "classes")
    aars = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
    if (os.path.exists(stamp) and all(os.path.getmtime(a) <= os.path.getmtime(stamp) for a in aars)
            and os.path.exists(os.path.join(classes, "androidx", "appcompat", "app", "AppCompatActivity.class"))):
        return open(stamp).read().split()
    shutil.rmtree(os.path.join(T, "aar-res"), ignore_errors=True)
    packages, seen = [], set()
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            if "classes.jar" in names:
                with zipfile.ZipFile(z.open("classes.jar")) as cj:
                    for e in cj.infolist():
                        if e.filename.endswith(".class") and e.filename not in seen:
                            seen.add(e.filename)
                            cj.extract(e, classes)
            manifest = z.read("AndroidManifest.xml").decode()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res:
                continue
            for n in res:
                if "/values" in n:
                    MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode()))
            packages.append(package)
            base = os.path.join(T, "aar-res", name)
            for n in res:
                if NEWER_API.search(n.split("/")[1]):
                    continue
                path = os.path.join(base, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = z.read(n)
                if n.endswith(".xml"):
                    data = rewrite(data.decode(), n).encode()
                with open(path, "wb") as f:
                    f.write(data)
    with open(stamp, "w") as f:
        f.write("\n".join(packages))
    return packages


def rewrite(text, name):
    """What aapt2 accepts and aapt does not."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: MACROS[m.group(1)], text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    # android:lStar (API 31) is unknown to framework-res.apk 29: drop its uses, and keep the
    # styleable field the library code reads (ColorStateListItem_android_lStar) as a local attr
    text = re.sub(r'\s(android:lStar)="[^"]*"', "", text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    if "/layout" in name:
        text = text.replace('"@id/', '"@+id/')
    return text


MACROS = {}


def build_database():
    sql = os.path.join(ROOT, "src", "main", "db", "v20_fts.sql")
    out_dir = os.path.join(T, "generated-assets")
    os.makedirs(out_dir, exist_ok=True)
    if not os.path.exists(sql):
        return out_dir
    db = os.path.join(out_dir, "v20_fts.db")
    if os.path.exists(db) and os.path.getmtime(db) >= os.path.getmtime(sql):
        return out_dir
    if os.path.exists(db):
        os.remove(db)
    con = sqlite3.connect(db)
    with open(sql, encoding="utf-8") as f:
        con.executescript(f.read())
    con.commit()
    con.close()
    return out_dir


def main():
    packages = prepare_aars()
    assets = build_database()
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-J", gen,
           "-M", manifest, "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in sorted(glob.glob(os.path.join(T, "aar-res", "*", "res"))):
        cmd += ["-S", d]
    cmd += ["-A", assets, "--extra-packages", ":".join(p for p in packages if p != "de.lorlevo.app"),
            "-I", FRAMEWORK, "-F", os.path.join(T, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=de.lorlevo.app\n" % (os.path.join(T, "resources.ap_"), manifest, assets))


if __name__ == "__main__":
    main()
