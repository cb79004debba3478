#!/usr/bin/env python3
"""The staged build: finds the largest set of source files that compiles on its own (each file
reaches only files of the set) and writes every other file into pom.xml's compiler excludes.
Run after `mvn -B -DskipTests generate-sources` (R and the unpacked AARs in target/)."""
import glob, os, re, subprocess, sys

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
ROOTS = ['src/main/java', 'stubs']
if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath',
                    '-Dmdep.outputFile=target/cp.txt'], check=True)
cp = open('target/cp.txt').read().strip().split(':')
cp += glob.glob('target/aars/*/classes.jar') + glob.glob('target/aars/*/libs/*.jar')
cp = [c for c in cp if c.endswith('.jar') and not c.endswith('.aar')]
gen = sorted(glob.glob('target/generated-sources/r/**/*.java', recursive=True))
files = sorted(f for r in ROOTS for f in glob.glob(r + '/**/*.java', recursive=True))
keep = set(files)
err = re.compile(r'^(\S+\.java):\d+: error:', re.M)
while True:
    out = subprocess.run(['javac', '-d', 'target/stage-classes', '-cp', ':'.join(cp), '-proc:none',
                          '-nowarn', '--release', '8', '-implicit:none', '-encoding', 'UTF-8',
                          '-Xmaxerrs', '1000000'] + gen + sorted(keep),
                         capture_output=True, text=True).stderr
    bad = {os.path.relpath(f) for f in err.findall(out)}
    if not bad:
        break
    if not bad & keep:
        sys.exit(out[-3000:])
    keep -= bad
    print(f'{len(keep)} of {len(files)} files compile so far', file=sys.stderr)
excluded = [f for f in files if f not in keep]
rel = lambda f: next(f[len(r) + 1:] for r in ROOTS if f.startswith(r + '/'))
pattern = lambda f: rel(f).replace('$', '?')  # Maven reads $$ in the pom as an escape

# The tests: those that compile against the files in the build.
tests = sorted(glob.glob('src/test/java/**/*.java', recursive=True))
tkeep = set(tests)
while tkeep:
    out = subprocess.run(['javac', '-d', 'target/stage-test-classes', '-cp',
                          ':'.join(['target/stage-classes'] + cp), '-proc:none', '-nowarn',
                          '--release', '8', '-implicit:none', '-encoding', 'UTF-8',
                          '-Xmaxerrs', '1000000'] + sorted(tkeep), capture_output=True, text=True).stderr
    bad = {os.path.relpath(f) for f in err.findall(out)} & tkeep
    if not bad:
        break
    tkeep -= bad
texcluded = [f[len('src/test/java/'):] for f in tests if f not in tkeep]

pom = open('pom.xml').read()
for tag, names in (('EXCLUDES', [pattern(f) for f in excluded]), ('TESTEXCLUDES', texcluded)):
    lines = ''.join(f'            <exclude>{n}</exclude>\n' for n in names)
    pom = re.sub(r'(<!--%s-BEGIN-->\n).*?([ \t]*<!--%s-END-->)' % (tag, tag),
                 lambda m: m.group(1) + lines + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(f'{len(keep)} of {len(files)} files in the build, {len(excluded)} excluded; '
      f'{len(tkeep)} of {len(tests)} test files, {len(texcluded)} excluded')
