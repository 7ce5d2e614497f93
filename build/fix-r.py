"""Puts back into each R.java the framework attrs that build/fix-aar-res.py took out of the
AAR styleables because framework-res of API 29 lacks them (android:lStar). The library code
reads them by index; Robolectric's framework (SDK 35) knows them by these ids."""
import os, re, sys

ATTRS = {'lStar': 16844359}
STYLEABLES = {'ColorStateListItem': ['lStar']}

for dp, dn, fn in os.walk(sys.argv[1]):
    if 'R.java' not in fn:
        continue
    p = os.path.join(dp, 'R.java')
    s = open(p, encoding='utf-8').read()
    for name, attrs in STYLEABLES.items():
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % name, s)
        if not m:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        for a in attrs:
            new = ATTRS[a]
            pos = sum(1 for i in ids if i < new)
            ids.insert(pos, new)

            def shift(f):
                v = int(f.group(2))
                return f.group(1) + str(v + 1 if v >= pos else v) + ';'
            s = re.sub(r'(public static final int %s_\w+ = )(\d+);' % name, shift, s)
            s = s.replace('public static final int[] %s = {' % name,
                          'public static final int %s_android_%s = %d;\n        public static final int[] %s = {'
                          % (name, a, pos, name), 1)
        s = re.sub(r'(public static final int\[\] %s = \{)[^}]*\}' % name,
                   lambda _: '%s\n            %s\n        }' % (_.group(1), ', '.join('0x%08x' % i for i in ids)), s)
    open(p, 'w', encoding='utf-8').write(s)
