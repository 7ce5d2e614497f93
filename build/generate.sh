#!/usr/bin/env bash
# The sources the build compiles: every file under src/main/java and stubs/ except those that
# build/excluded.txt lists (first-commit files that do not compile yet) and the pieces A.N of a
# class, linked into target/included-src; then R and the resource apk (build/aapt.sh).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/included-src
rm -rf $out && mkdir -p $out
python3 - "$out" <<'PY'
import os, re, sys
out = sys.argv[1]
excluded = set()
for line in open('build/excluded.txt'):
    line = line.strip()
    if line and not line.startswith('#'):
        excluded.add(line)
for root in ('src/main/java', 'stubs'):
    for dp, dn, fn in os.walk(root):
        for f in fn:
            rel = os.path.relpath(os.path.join(dp, f), root)
            if not f.endswith(('.java', '.kt')) or re.search(r'\.\d+\.(java|kt)$', f):
                continue
            if root == 'src/main/java' and rel in excluded:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(dp, f)), dst)
PY
bash build/aapt.sh
cp -r target/generated-sources/r/. $out/
