#!/usr/bin/env python3
"""Finds the largest set of Java files (src/main/java, not pieces) that
javac compiles together with stubs/ and the Kotlin classes, and rewrites build/excluded.txt so that
it lists exactly the Java files left out (Kotlin lines stay as they are).
Usage (from the repository root): python3 build/sweep.py [--census] [--force]
  --census : only compile everything once and write the errors to target/census-err.txt
  --force  : allow files that HEAD's build compiled to drop out (normally refused; a new file
             committed before its first sweep counts as compiled: sweep before committing it)
"""
import subprocess, re, os, sys, shutil, glob
root = os.getcwd()
assert os.path.exists('build/excluded.txt'), 'run in a worktree root'
census = '--census' in sys.argv
force = '--force' in sys.argv
subprocess.run(['bash', 'build/prepare-libs.sh'], check=True, stdout=subprocess.DEVNULL)
subprocess.run(['bash', 'build/generate.sh'], check=True, stdout=subprocess.DEVNULL)
if subprocess.run(['mvn', '-q', '-B', '-o', 'compile'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL).returncode:
    sys.exit('mvn compile failed (the Kotlin classes are needed): run it to see why')
# Kotlin-only classes: target/classes minus classes of any Java source
kt = 'target/classes-kt'
shutil.rmtree(kt, ignore_errors=True)
shutil.copytree('target/classes', kt)
javas = []
for base in ('src/main/java', 'stubs'):
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if f.endswith('.java') and not re.search(r'\.\d+\.java$', f):
                javas.append(os.path.join(dp, f))
for j in javas:
    rel = re.sub(r'^(src/main/java|stubs)/', '', j)[:-5]
    for c in glob.glob(os.path.join(kt, glob.escape(rel) + '.class')) + glob.glob(os.path.join(kt, glob.escape(rel) + '$*.class')):
        os.remove(c)
cp = kt + ':target/libs/android-libs.jar:' + os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar') + ':' + os.path.expanduser('~/.m2/repository/org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar')
R = [os.path.join(dp, f) for dp, dn, fn in os.walk('target/generated-sources/r') for f in fn if f.endswith('.java')]
lines = [l.rstrip('\n') for l in open('build/excluded.txt')]
old_ex = {l.strip() for l in lines if l.strip() and not l.startswith('#')}
main_java = sorted(j for j in javas if j.startswith('src/main/java/'))
stub_java = [j for j in javas if j.startswith('stubs/')]
inc = set(main_java)
out = '/tmp/sweep-out-' + str(os.getpid())
for it in range(40):
    srcs = sorted(inc) + stub_java + R
    open(out + '.txt', 'w').write('\n'.join(srcs))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-XDshould-stop.ifError=FLOW', '-d', out, '-cp', cp, '@' + out + '.txt'], capture_output=True, text=True)
    if it == 0:
        open('target/census-err.txt', 'w').write(r.stderr)
        if census:
            print('errors written to target/census-err.txt;', r.stderr.strip().splitlines()[-1] if r.returncode else 'no errors')
            sys.exit(0)
    bad = set(re.findall(r'^(src/main/java/\S+?\.java):\d+: error', r.stderr, re.M))
    sbad = set(re.findall(r'^(stubs/\S+?\.java):\d+: error', r.stderr, re.M))
    if sbad:
        print('stubs do not compile:', sorted(sbad)); print(r.stderr[:3000]); sys.exit(1)
    print('pass', it, len(inc), 'files,', len(bad), 'with errors', flush=True)
    if 0 < len(bad) < 8:
        print('  ', '\n   '.join(re.findall(r'^src/main/java/\S+?\.java:\d+: error: .*$', r.stderr, re.M)[:8]), flush=True)
    if not bad:
        if r.returncode != 0:
            print(r.stderr[-3000:]); sys.exit(1)
        break
    inc -= bad
shutil.rmtree(out, ignore_errors=True)
new_ex = {j[len('src/main/java/'):] for j in main_java if j not in inc}
main_ex = {l.strip() for l in subprocess.run(['git', 'show', 'HEAD:build/excluded.txt'], capture_output=True, text=True).stdout.splitlines() if l.strip() and not l.startswith('#')}
main_files = {l[len('src/main/java/'):] for l in subprocess.run(['git', 'ls-tree', '-r', '--name-only', 'HEAD', 'src/main/java'], capture_output=True, text=True).stdout.splitlines()}
dropped = sorted(f for f in new_ex if f in main_files and f not in main_ex)
joined = sorted(f for f in old_ex if f.endswith('.java') and f not in new_ex)
print('joined the build:', len(joined)); [print('  +', f) for f in joined]
if dropped:
    print('WOULD DROP OUT (compiled before):'); [print('  -', f) for f in dropped]
    if not force:
        print('refused: fix these (see target/census-err.txt) or use --force'); sys.exit(1)
kts = [l for l in lines if l.strip().endswith('.kt')]
with open('build/excluded.txt', 'w') as f:
    f.write('# Files of src/main/java that do not compile yet (build/generate.sh leaves them out).\n')
    f.write('# The Java lines are written by build/sweep.py: the largest set that javac compiles together.\n')
    for l in kts: f.write(l.strip() + '\n')
    for l in sorted(new_ex): f.write(l + '\n')
print('excluded.txt rewritten:', len(new_ex), 'Java files left out')
