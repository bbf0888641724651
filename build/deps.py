#!/usr/bin/env python3
"""Resolves the app's library closure the way Gradle does and writes it into pom.xml.

Maven's own resolution fails on Android libraries: Gradle-made POMs name AAR-only artifacts
without a type, and nearest-wins picks old versions. This script reads the roots in
build/deps.txt ("group:artifact:version", a line "test" or "provided" switches the scope of
the lines after it), fetches POMs through Maven itself (the registry comes from Maven's own
settings), and resolves (a line "=group:artifact:version" pins a version, a line "!group:artifact" leaves one out): highest version wins, the version alignment a POM declares in its
dependencyManagement is applied, and a Kotlin-multiplatform root module is replaced by its
-android/-jvm variant. The flat result, each with its type and a *:* exclusion, goes between
the deps markers of pom.xml.

Run: python3 build/deps.py
"""
import os
import re
import subprocess
import sys
import tempfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
REPO = os.path.expanduser("~/.m2/repository")
NS = "{http://maven.apache.org/POM/4.0.0}"


def pom_path(g, a, v):
    return os.path.join(REPO, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


FAILED = set()


def fetch(coords):
    """Downloads the POMs (and their parents) of the given g:a:v in one Maven run."""
    missing = [c for c in coords if not os.path.exists(pom_path(*c)) and c not in FAILED]
    if not missing:
        return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in missing)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write(f"<project xmlns='http://maven.apache.org/POM/4.0.0'><modelVersion>4.0.0</modelVersion>"
                    f"<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version>"
                    f"<packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
        r = subprocess.run(["mvn", "-q", "-B", "-fae", "dependency:resolve"], cwd=d, capture_output=True, text=True)
    for c in missing:
        if not os.path.exists(pom_path(*c)):
            # fetch one by one to tell which is missing
            subprocess.run(["mvn", "-q", "-B", "dependency:get", "-Dtransitive=false",
                            f"-Dartifact={c[0]}:{c[1]}:{c[2]}:pom"], capture_output=True)
            if not os.path.exists(pom_path(*c)):
                print("cannot fetch", ":".join(c), file=sys.stderr)
                FAILED.add(c)


def vkey(v):
    parts = re.findall(r"\d+|[a-zA-Z]+", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": -5, "a": -5, "beta": -4, "b": -4, "milestone": -3, "m": -3, "rc": -2, "cr": -2,
                    "snapshot": -1, "ga": 0, "final": 0, "release": 0, "sp": 1}.get(q, -6)
            key.append((1 if rank >= 0 else 0, rank, q))
    return key


def newer(a, b):
    return a if vkey(a) >= vkey(b) else b


class Pom:
    cache = {}

    def __init__(self, g, a, v):
        self.g, self.a, self.v = g, a, v
        tree = ET.parse(pom_path(g, a, v)).getroot()
        self.props = {}
        self.dm = {}
        self.parent = None
        p = tree.find(NS + "parent")
        if p is not None:
            pg, pa, pv = (p.findtext(NS + x).strip() for x in ("groupId", "artifactId", "version"))
            fetch([(pg, pa, pv)])
            self.parent = Pom.get(pg, pa, pv)
            self.props.update(self.parent.props)
            self.dm.update(self.parent.dm)
        props = tree.find(NS + "properties")
        if props is not None:
            for e in props:
                self.props[e.tag.replace(NS, "")] = (e.text or "").strip()
        self.props.update({"project.version": v, "pom.version": v, "version": v,
                           "project.groupId": g, "project.artifactId": a})
        if self.parent:
            self.props["project.parent.version"] = self.parent.v
        self.packaging = self.sub(tree.findtext(NS + "packaging") or "jar").strip()
        self.own_dm = {}
        dm = tree.find(NS + "dependencyManagement/" + NS + "dependencies")
        for d in (dm if dm is not None else []):
            dg, da, dv = self.coord(d)
            if not dv:
                continue
            if (d.findtext(NS + "scope") or "") == "import":
                fetch([(dg, da, dv)])
                bom = Pom.get(dg, da, dv)
                for k, val in bom.dm.items():
                    self.dm.setdefault(k, val)
                continue
            self.dm[(dg, da)] = dv
            self.own_dm[(dg, da)] = dv
        self.deps = []
        ds = tree.find(NS + "dependencies")
        for d in (ds if ds is not None else []):
            scope = (d.findtext(NS + "scope") or "compile").strip()
            optional = (d.findtext(NS + "optional") or "false").strip() == "true"
            if scope not in ("compile", "runtime") or (optional and (g, a) not in CLASSIFIED):
                continue
            dg, da, dv = self.coord(d)
            dv = dv or self.dm.get((dg, da))
            if dv:
                self.deps.append((dg, da, dv))

    def coord(self, d):
        g = self.sub(d.findtext(NS + "groupId") or "")
        a = self.sub(d.findtext(NS + "artifactId") or "")
        v = self.sub(d.findtext(NS + "version") or "")
        m = re.match(r"^[\[(]([^,\])]*)", v)
        if m:  # a range: take its lower bound, or the upper one when open below
            v = m.group(1) or re.findall(r"[\d.]+", v)[0]
        return g, a, v

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s.strip()

    @classmethod
    def get(cls, g, a, v):
        if (g, a, v) not in cls.cache:
            cls.cache[(g, a, v)] = Pom(g, a, v)
        return cls.cache[(g, a, v)]


def kmp_variant(pom):
    for g, a, v in pom.deps:
        if g == pom.g and a in (pom.a + "-android", pom.a + "-jvm"):
            return g, a, v
    return None


PINS = {}
DROPPED = set()  # (group, artifact) left out of the closure: a line "!group:artifact"
CLASSIFIED = {}  # (group, artifact) -> (type, classifier) of a root published as a Gradle variant


def resolve(roots):
    versions = {}
    align = {}
    for g, a, v in roots:
        versions[(g, a)] = v
    while True:
        fetch([(g, a, v) for (g, a), v in versions.items()])
        changed = False
        seen = {}
        for (g, a), v in list(versions.items()):
            if not os.path.exists(pom_path(g, a, v)):
                continue
            pom = Pom.get(g, a, v)
            for k, dv in pom.own_dm.items():
                align[k] = newer(align.get(k, dv), dv)
            for dg, da, dv in pom.deps:
                if (dg, da) in DROPPED:
                    continue
                seen[(dg, da)] = newer(seen.get((dg, da), dv), dv)
        for k, dv in list(seen.items()) + [(k, v) for k, v in align.items() if k in versions or k in seen]:
            cur = versions.get(k)
            best = PINS.get(k) or (dv if cur is None else newer(cur, dv))
            if best != cur:
                versions[k] = best
                changed = True
        if not changed:
            break
    # drop versions no longer reachable from the roots (old versions' deps)
    keep = set()
    stack = [(g, a) for g, a, _ in roots]
    while stack:
        k = stack.pop()
        if k in keep or not os.path.exists(pom_path(k[0], k[1], versions[k])):
            keep.add(k)
            continue
        keep.add(k)
        for dg, da, _ in Pom.get(k[0], k[1], versions[k]).deps:
            if (dg, da) not in DROPPED:
                stack.append((dg, da))
    result = []
    for k in sorted(keep):
        g, a = k
        v = versions[k]
        if not os.path.exists(pom_path(g, a, v)):
            print("skipped, no POM:", f"{g}:{a}:{v}", file=sys.stderr)
            continue
        pom = Pom.get(g, a, v)
        if k in CLASSIFIED:
            result.append((g, a, v) + CLASSIFIED[k])
            continue
        if kmp_variant(pom) or pom.packaging == "pom":
            continue
        result.append((g, a, v, "aar" if pom.packaging == "aar" else "jar", None))
    return result


def main():
    groups = {"compile": [], "provided": [], "test": []}
    scope = "compile"
    for line in open(os.path.join(ROOT, "build", "deps.txt")):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line in groups:
            scope = line
            continue
        if line.startswith("!"):
            DROPPED.add(tuple(line[1:].split(":")))
            continue
        if line.startswith("="):  # a pin: this version whatever asks for another
            g, a, v = line[1:].split(":")
            PINS[(g, a)] = v
            continue
        parts = line.split(":")
        if len(parts) == 5:  # group:artifact:version:type:classifier
            CLASSIFIED[(parts[0], parts[1])] = (parts[3], parts[4])
        groups[scope].append(tuple(parts[:3]))
    done = set()
    out = []
    for scope in ("compile", "provided", "test"):
        if not groups[scope]:
            continue
        roots = groups[scope] + (groups["compile"] if scope == "test" else [])
        for g, a, v, t, c in resolve(roots):
            if (g, a) in done:
                continue
            done.add((g, a))
            out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                       f"<type>{t}</type>{f'<classifier>{c}</classifier>' if c else ''}{'' if scope == 'compile' else '<scope>' + scope + '</scope>'}"
                       f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>"
                       f"</exclusions></dependency>")
    pom = open(os.path.join(ROOT, "pom.xml")).read()
    pom = re.sub(r"(<!-- deps:begin -->\n).*?(\s*<!-- deps:end -->)",
                 lambda m: m.group(1) + "\n".join(out) + m.group(2), pom, flags=re.S)
    open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
    print(len(out), "dependencies written")


if __name__ == "__main__":
    main()
