#!/usr/bin/env python3
"""The Android steps of the Maven build (run by the pom at generate-sources).

1. Unpacks each AAR of the class path (target/aars.txt, written by maven-dependency-plugin)
   into target/aar/: its classes.jar and libs/*.jar go into target/classes, where kotlinc,
   javac and surefire see them; its res/ is rewritten for aapt 1.
2. Links src/main/res and every AAR's res (dependents first) with Debian's aapt against
   framework-res.apk into target/resources.apk and the app's R; writes each library's R and
   the other R packages named in build/r-packages.txt with the same final ids.
3. Stages the app's sources, less build/not-yet-built.txt, into target/app-src.
4. Writes com/android/tools/test_config.properties for Robolectric.
aapt 1 puts every attr at type 0x01; build/pinned-attrs.txt names the attrs that the code reads by
another id (a literal), and the link step gives the styles' items of each that id (pin_attrs).
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
CLASSES = os.path.join(TARGET, "classes")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.veltavo.discoveryplus.mobile.apac"
sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import deps  # noqa: E402


def coords(path):
    """g, a, v of an artifact path in the local repository."""
    rel = os.path.relpath(path, deps.REPO).split(os.sep)
    return ".".join(rel[:-3]), rel[-3], rel[-2]


def unpack(aar):
    g, a, v = coords(aar)
    out = os.path.join(AAR_DIR, f"{g}__{a}")
    stamp = os.path.join(out, ".stamp")
    if os.path.exists(stamp) and open(stamp).read() == aar and os.path.exists(os.path.join(CLASSES, ".aar-" + a + "-" + g)):
        return out
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name.startswith("res/") or name in ("AndroidManifest.xml", "R.txt"):
                z.extract(name, out)
            elif name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = z.extract(name, out)
                with zipfile.ZipFile(jar) as j:
                    for e in j.namelist():
                        if not e.endswith("/") and not e.startswith("META-INF/") or e.endswith(".kotlin_module"):
                            j.extract(e, CLASSES)
    os.makedirs(CLASSES, exist_ok=True)
    open(os.path.join(CLASSES, ".aar-" + a + "-" + g), "w").close()
    if os.path.isdir(os.path.join(out, "res")):
        rewrite_res(os.path.join(out, "res"))
    open(stamp, "w").write(aar)
    return out


# ---- aapt 1 compatibility ----------------------------------------------------------------

MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def rewrite_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = MACRO.sub("", text)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    # framework attrs in declare-styleable: no format, no duplicates
    def styleable(m):
        seen = set()

        def attr(a):
            n = re.search(r'\bname="([^"]+)"', a.group(0))
            if not n:
                return a.group(0)
            name = n.group(1)
            if name in seen:
                return ""
            seen.add(name)
            return f'<attr name="{name}"/>' if name.startswith("android:") else a.group(0)
        return re.sub(r"<attr\b[^>]*?/>", attr, m.group(0))
    text = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)
    # float and fraction dimens
    def dimen(m):
        name, value = m.group(1), m.group(2).strip()
        if value.endswith("%") or value.endswith("%p"):
            return f'<item name="{name}" type="dimen" format="fraction">{value}</item>'
        if re.fullmatch(r"-?[\d.]+", value):
            return f'<item name="{name}" type="dimen" format="float">{value}</item>'
        return m.group(0)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*)</dimen>', dimen, text)
    text = re.sub(r'<item\s+name="([^"]+)"\s+type="dimen"\s*>(-?[\d.]+)</item>',
                  r'<item name="\1" type="dimen" format="float">\2</item>', text)
    text = re.sub(r"<(staging-public-group|staging-public-group-final|overlayable)\b.*?</\1>", "", text, flags=re.S)
    return text


def rewrite_res(res):
    macros = {}
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                for m in MACRO.finditer(open(os.path.join(res, d, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith(".xml"):
                continue
            text = open(p, encoding="utf-8").read()
            new = rewrite_values(text, macros) if d.startswith("values") else rewrite_xml(text, macros)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def rewrite_xml(text, macros):
    text = text.replace('"@id/', '"@+id/')
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    return text


# ---- R classes ---------------------------------------------------------------------------

def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols.append(tuple(parts))
    return symbols


def write_r(package, symbols, final):
    """An R class of package with the entries of symbols, valued from the final table."""
    by_type = {}
    for kind, typ, name, value in symbols:
        key = (typ, name)
        if key not in final:
            continue
        by_type.setdefault(typ, []).append((final[key][0], name, final[key][1]))
    lines = [f"package {package};", "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append(f"    public static final class {typ} {{")
        for kind, name, value in by_type[typ]:
            if kind == "int[]":
                lines.append(f"        public static final int[] {name} = {value};")
            else:
                lines.append(f"        public static final int {name} = {value};")
        lines.append("    }")
    lines.append("}")
    d = os.path.join(GEN, *package.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


def aar_order(aars):
    """AARs with each one before the libraries it depends on."""
    known = {coords(p)[:2]: p for p in aars}
    deps_of = {}
    for p in aars:
        g, a, v = coords(p)
        try:
            deps_of[(g, a)] = [(dg, da) for dg, da, _ in deps.Pom.get(g, a, v).deps if (dg, da) in known]
        except Exception:
            deps_of[(g, a)] = []
    order, state = [], {}

    def visit(k):
        if state.get(k):
            return
        state[k] = 1
        for d in deps_of.get(k, []):
            visit(d)
        order.append(k)
    for k in sorted(known):
        visit(k)
    return [known[k] for k in reversed(order)]


TYPES = {"attr": '<attr name="{0}" format="float|integer|boolean|color|dimension|reference|string|enum|flags"/>',
         "color": '<color name="{0}">#ff808080</color>', "dimen": '<dimen name="{0}">0dp</dimen>',
         "string": '<string name="{0}">{0}</string>', "style": '<style name="{0}"/>',
         "bool": '<bool name="{0}">false</bool>', "integer": '<integer name="{0}">0</integer>',
         "drawable": '<drawable name="{0}">#00000000</drawable>', "id": '<item type="id" name="{0}"/>'}


def android_extra(res_dirs):
    """A small package 'android' with the framework symbols newer than framework-res.apk (API 29)
    that the libraries' resources name, at their real ids read from android-all's android.R."""
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    have = set(re.findall(r"spec resource 0x\w+ android:(\w+/[\w.]+):", dump))
    wanted = set()
    for res in res_dirs:
        for base, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml"):
                    text = open(os.path.join(base, f), encoding="utf-8").read()
                    wanted.update("attr/" + n for n in re.findall(r'\bandroid:(\w+)\s*=', text))
                    wanted.update("attr/" + n for n in re.findall(r'name="android:(\w+)"', text))
                    wanted.update(t + "/" + n for t, n in re.findall(r'[@?]android:(\w+)/([\w.]+)', text))
    missing = sorted(w for w in wanted if w not in have and w.split("/")[0] in TYPES)
    out = os.path.join(TARGET, "android-extra")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(os.path.join(out, "res", "values"))
    android_all = [os.path.join(b, f) for b, _, fs in os.walk(os.path.join(deps.REPO, "org", "robolectric", "android-all"))
                   for f in fs if f.endswith(".jar")][0]
    ids = {}
    for typ in sorted(set(m.split("/")[0] for m in missing)):
        javap = subprocess.run(["javap", "-constants", "-classpath", android_all, f"android.R${typ}"],
                               capture_output=True, text=True).stdout
        for name, value in re.findall(r"static final int (\w+) = (-?\d+);", javap):
            ids[f"{typ}/{name}"] = int(value)
    defs, public = [], []
    for m in missing:
        if m not in ids:
            continue
        typ, name = m.split("/")
        defs.append(TYPES[typ].format(name))
        public.append(f'<public type="{typ}" name="{name}" id="0x{ids[m]:08x}"/>')
    open(os.path.join(out, "res", "values", "values.xml"), "w").write(
        "<resources>\n" + "\n".join(defs) + "\n" + "\n".join(public) + "\n</resources>\n")
    open(os.path.join(out, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    r = subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(out, "AndroidManifest.xml"),
                        "-S", os.path.join(out, "res"), "-F", os.path.join(TARGET, "android-extra.apk")],
                       capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed on the android extra package")


def link(res_dirs):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-J", GEN, "-F", os.path.join(TARGET, "resources.apk"), "--output-text-symbols", TARGET]
    extra = os.path.join(TARGET, "android-extra.apk")
    if os.path.exists(extra):
        cmd += ["-I", extra]
    cmd += ["-I", FRAMEWORK]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for d in res_dirs:
        cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write("".join(l for l in (r.stdout + r.stderr).splitlines(True) if "ResourceType W" not in l))
        sys.exit("aapt failed")


def pin_attrs():
    """Each line of build/pinned-attrs.txt, `name 0x7fTTEEEE`, is an attr that the code reads by that
    id, which aapt 1 can't give an attr: the styles' items of the attr (their map entries, the attr's id
    followed by a reference value) are keyed by it in resources.arsc instead."""
    listing = os.path.join(ROOT, "build", "pinned-attrs.txt")
    if not os.path.exists(listing):
        return
    ids = {name: int(value, 0) for kind, typ, name, value in read_symbols(os.path.join(TARGET, "R.txt")) if typ == "attr" and kind == "int"}
    apk = os.path.join(TARGET, "resources.apk")
    with zipfile.ZipFile(apk) as z:
        entries = [(info, z.read(info.filename)) for info in z.infolist()]
    for i, (info, data) in enumerate(entries):
        if info.filename == "resources.arsc":
            for line in open(listing):
                if line.split("#")[0].strip():
                    name, pinned = line.split()[:2]
                    entry = ids[name].to_bytes(4, "little") + bytes([8, 0, 0, 1])
                    data = data.replace(entry, int(pinned, 0).to_bytes(4, "little") + entry[4:])
            entries[i] = (info, data)
    with zipfile.ZipFile(apk, "w") as z:
        for info, data in entries:
            z.writestr(info, data)


def navigation_as_xml(res_dirs):
    """aapt 1 knows no res/navigation: the app's graphs are linked as xml resources (NavInflater
    reads them with getXml) from a copy of src/main/res without that folder, where the layouts'
    @navigation/ references name them as @xml/; add_navigation_type then gives them their
    R.navigation names."""
    app_res = res_dirs[0]
    nav = os.path.join(app_res, "navigation")
    if not os.path.isdir(nav):
        return []
    copy = os.path.join(TARGET, "app-res")
    shutil.rmtree(copy, ignore_errors=True)
    shutil.copytree(app_res, copy, ignore=lambda d, names: ["navigation"] if d == app_res else [])
    os.makedirs(os.path.join(copy, "xml"), exist_ok=True)
    names = []
    for f in sorted(os.listdir(nav)):
        shutil.copy(os.path.join(nav, f), os.path.join(copy, "xml", f))
        names.append(f[:-len(".xml")])
    for layout in glob.glob(os.path.join(copy, "layout*", "*.xml")):
        text = open(layout).read()
        if "@navigation/" in text:
            open(layout, "w").write(text.replace("@navigation/", "@xml/"))
    res_dirs[0] = copy
    return names


def add_navigation_type(names):
    if not names:
        return
    rtxt = os.path.join(TARGET, "R.txt")
    ids = {name: value for kind, typ, name, value in read_symbols(rtxt) if typ == "xml"}
    with open(rtxt, "a") as f:
        for name in names:
            f.write(f"int navigation {name} {ids[name].strip()}\n")
    rjava = os.path.join(GEN, *APP_PACKAGE.split("."), "R.java")
    text = open(rjava).read().rstrip()
    assert text.endswith("}")
    fields = "".join(f"        public static final int {n}={ids[n].strip()};\n" for n in names)
    open(rjava, "w").write(text[:-1] + "    public static final class navigation {\n" + fields + "    }\n}\n")


def stage_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    dst = os.path.join(TARGET, "app-src")
    skip = set()
    listing = os.path.join(ROOT, "build", "not-yet-built.txt")
    if os.path.exists(listing):
        for line in open(listing):
            line = line.split("#")[0].strip()
            if line:
                skip.add(os.path.normpath(line))
    shutil.rmtree(dst, ignore_errors=True)
    # javac's record of the classes it made last time: it would delete a class that Kotlin now makes
    shutil.rmtree(os.path.join(TARGET, "maven-status"), ignore_errors=True)
    for base, _, files in os.walk(src):
        for f in files:
            p = os.path.join(base, f)
            rel = os.path.relpath(p, ROOT)
            if rel in skip or not f.endswith((".java", ".kt")):
                continue
            out = os.path.join(dst, os.path.relpath(p, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.link(p, out)


def main():
    os.makedirs(CLASSES, exist_ok=True)
    listed = open(os.path.join(TARGET, "aars.txt")).read().strip()
    aars = [p for p in listed.split(os.pathsep) if p]
    res_dirs = [os.path.join(ROOT, "src", "main", "res")]
    libs = []
    for aar in aar_order(aars):
        out = unpack(aar)
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest) and os.path.exists(os.path.join(out, "R.txt")):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                libs.append((m.group(1), os.path.join(out, "R.txt")))
    android_extra(res_dirs)
    navigation = navigation_as_xml(res_dirs)
    link(res_dirs)
    pin_attrs()
    add_navigation_type(navigation)
    final = {(typ, name): (kind, value) for kind, typ, name, value in read_symbols(os.path.join(TARGET, "R.txt"))}
    all_symbols = read_symbols(os.path.join(TARGET, "R.txt"))
    for package, rtxt in libs:
        if package != APP_PACKAGE:
            write_r(package, read_symbols(rtxt), final)
    extra = os.path.join(ROOT, "build", "r-packages.txt")
    if os.path.exists(extra):
        for line in open(extra):
            package = line.split("#")[0].strip()
            if package:
                write_r(package, all_symbols, final)
    stage_sources()
    tools = os.path.join(CLASSES, "com", "android", "tools")
    os.makedirs(tools, exist_ok=True)
    with open(os.path.join(tools, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.join(TARGET, 'resources.apk')}\n"
                f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
