#!/usr/bin/env python3
"""Compiles (mvn -o compile) and puts every first-commit file that has an error back on
build/not-yet-built.txt, again until the build is green: run it after taking lines off the list.
usage: python3 build/list-failing.py REPO [max_rounds]; each round's log is /tmp/iter-<repo>-N.log"""
import os, re, subprocess, sys
repo = os.path.abspath(sys.argv[1]); rounds = int(sys.argv[2]) if len(sys.argv) > 2 else 30
listing = os.path.join(repo, "build", "not-yet-built.txt")
pat = re.compile(r"(?:file://)?(/\S+?/target/app-src/(\S+?\.(?:kt|java)))(?::|\])")
for i in range(rounds):
    r = subprocess.run(["mvn", "-B", "-o", "compile"], cwd=repo, capture_output=True, text=True)
    log = r.stdout + r.stderr
    open(f"/tmp/iter-{os.path.basename(repo)}-{i}.log", "w").write(log)
    if r.returncode == 0:
        print("green after", i, "rounds"); break
    bad = set()
    for line in log.splitlines():
        if line.startswith("[ERROR]"):
            m = pat.search(line)
            if m:
                bad.add("src/main/java/" + m.group(2))
    if not bad:
        print("failed without file errors; see log", i); print(log[-3000:]); break
    cur = [l.strip() for l in open(listing) if l.strip() and not l.startswith("#")] if os.path.exists(listing) else []
    header = [l.rstrip("\n") for l in open(listing) if l.startswith("#")] if os.path.exists(listing) else []
    allp = sorted(set(cur) | bad)
    open(listing, "w").write("\n".join(header + allp) + "\n")
    print("round", i, "excluded", len(bad), "total", len(allp), flush=True)
