"""Rewrites unpacked AAR resources into the form Debian's aapt 1 (framework-res of API 29) reads.

- folders qualified for API 30 and later are dropped;
- <id name="x"/> in values becomes <item type="id" name="x"/>;
- layouts' forward references @id/x become @+id/x;
- attributes of API 30 and later (android:lStar...) are dropped from values and colour lists;
- an attr listed twice in one declare-styleable is kept once, and the framework's attrs take no
  format;
- a dimen given in percent is declared as a fraction;
- macros (<macro name="m">value</macro>) are written out where @macro/m stands.
"""
import os, re, shutil, sys

NEW_ATTRS = ('lStar',)
root = sys.argv[1]
for lib in os.listdir(root):
    res = os.path.join(root, lib, 'res')
    if not os.path.isdir(res):
        continue
    macros = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                s = open(os.path.join(res, d, f), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s))
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
            continue
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            s = open(p, encoding='utf-8').read()
            t = s
            if d.startswith('values'):
                t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
                t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
                t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
                for a in NEW_ATTRS:
                    t = re.sub(r'\s*<attr name="android:%s"\s*/>' % a, '', t)
                    t = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % a, '', t)

                def dedupe(m):
                    seen = set(); out = []
                    for line in m.group(0).split('\n'):
                        k = re.search(r'<attr name="([^"]+)"', line)
                        if k and k.group(1) in seen and line.strip().endswith('/>'):
                            continue
                        if k:
                            seen.add(k.group(1))
                        out.append(line)
                    return '\n'.join(out)
                t = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, t, flags=re.S)
            if macros:
                t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if d.startswith('layout'):
                t = t.replace('"@id/', '"@+id/')
            for a in NEW_ATTRS:
                t = re.sub(r'\s*android:%s="[^"]*"' % a, '', t)
            if t != s:
                open(p, 'w', encoding='utf-8').write(t)
