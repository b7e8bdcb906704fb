#!/usr/bin/env python3
"""Flattens the Android dependency closure into pom.xml (between the BEGIN/END markers).

Maven can't take Google's POMs as they come (exact ranges, AARs named without their type,
nearest-wins), so this resolves the closure the way Gradle does: the highest version wins,
pins override, each module's type comes from its <packaging>. Input: android-deps.txt with
  g:a:v          a seed
  test g:a:v     a test-only seed
  pin g:a:v      force a version (g:*:v for a whole group)
  drop g:a       leave a module out
Usage: python3 build-tools/flatten-deps.py <project dir>
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'


def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            q = m.group(1).lower() if m else p
            n = int(m.group(2)) if m and m.group(2) else 0
            rank = {'alpha': 0, 'a': 0, 'beta': 0.5, 'b': 0.5, 'rc': 0.8, 'cr': 0.8}.get(q, 0.9 if q not in ('android', 'jre', 'jvm') else 1.5)
            out.append((1, rank, n))
    return out


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, '%s-%s.pom' % (a, v))


def fetch(gavs):
    """Makes Maven download the POMs of gavs (each g:a:v), one mvn run for all."""
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs:
        return
    deps = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>pom</type>'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' % x
                   for x in gavs)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>t</groupId>'
                '<artifactId>t</artifactId><version>1</version><packaging>pom</packaging><dependencies>%s</dependencies></project>' % deps)
    r = subprocess.run(['mvn', '-B', '-q', '-U', '-fae', 'dependency:resolve'], cwd=d, capture_output=True, text=True)
    for x in gavs:
        if not os.path.exists(pom_path(*x)):
            print('flatten-deps: POM not served: %s:%s:%s' % x, file=sys.stderr)


def txt(e, tag):
    c = e.find(NS + tag)
    return c.text.strip() if c is not None and c.text else None


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            fetch([k])
            cls.cache[k] = Pom(g, a, v) if os.path.exists(pom_path(g, a, v)) else None
        return cls.cache[k]

    def __init__(self, g, a, v):
        root = ET.parse(pom_path(g, a, v)).getroot()
        self.g, self.a, self.v = g, a, v
        self.packaging = txt(root, 'packaging') or 'jar'
        self.props = {'project.version': v, 'project.groupId': g, 'pom.version': v, 'version': v}
        self.managed = {}
        par = root.find(NS + 'parent')
        self.parent = None
        if par is not None:
            self.parent = Pom.get(txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version'))
            if self.parent:
                self.props = dict(self.parent.props, **self.props)
                self.managed = dict(self.parent.managed)
            self.props['project.parent.version'] = txt(par, 'version')
        pr = root.find(NS + 'properties')
        if pr is not None:
            for c in pr:
                self.props[c.tag.replace(NS, '')] = (c.text or '').strip()
        dm = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
        if dm is not None:
            for d in dm.findall(NS + 'dependency'):
                dg, da, dv = (self.sub(txt(d, t)) for t in ('groupId', 'artifactId', 'version'))
                if txt(d, 'scope') == 'import' and dv:
                    bom = Pom.get(dg, da, clean(dv))
                    if bom:
                        for k2, v2 in bom.managed.items():
                            self.managed.setdefault(k2, v2)
                elif dv:
                    self.managed[(dg, da)] = clean(dv)
        self.deps = []
        ds = root.find(NS + 'dependencies')
        if ds is not None:
            for d in ds.findall(NS + 'dependency'):
                if txt(d, 'optional') == 'true' or (txt(d, 'scope') or 'compile') not in ('compile', 'runtime'):
                    continue
                dg, da = self.sub(txt(d, 'groupId')), self.sub(txt(d, 'artifactId'))
                dv = self.sub(txt(d, 'version')) if txt(d, 'version') else self.managed.get((dg, da))
                if dv:
                    self.deps.append((dg, da, clean(dv)))

    def sub(self, s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s


def clean(v):
    v = v.strip()
    if v[:1] in '[(':
        parts = [p.strip() for p in v.strip('[]()').split(',') if p.strip()]
        return parts[-1] if v.endswith(']') or len(parts) == 1 else parts[0]
    return v


def main(proj):
    seeds, tests, pins, drops = [], [], {}, set()
    for line in open(os.path.join(proj, 'android-deps.txt')):
        line = line.split('#')[0].strip()
        if not line:
            continue
        w = line.split()
        if w[0] == 'pin':
            g, a, v = w[1].split(':'); pins[(g, a)] = v
        elif w[0] == 'drop':
            drops.add(tuple(w[1].split(':')[:2]))
        elif w[0] == 'test':
            tests.append(tuple(w[1].split(':')))
        else:
            seeds.append(tuple(w[0].split(':')))

    def pinned(g, a, v):
        return pins.get((g, a)) or pins.get((g, '*')) or v

    def closure(start, fixed):
        chosen = dict(fixed)
        todo = list(start)
        while todo:
            fetch([(g, a, pinned(g, a, v)) for g, a, v in todo if (g, a) not in drops])
            nxt = []
            for g, a, v in todo:
                if (g, a) in drops:
                    continue
                v = pinned(g, a, v)
                old = chosen.get((g, a))
                if old is not None and vkey(old) >= vkey(v):
                    continue
                if (g, a) in fixed and old is not None:
                    continue
                p = Pom.get(g, a, v)
                if p is None:  # not served: another version of it may still come
                    continue
                chosen[(g, a)] = v
                # dependencyManagement of the same group acts as constraints (Gradle-like)
                for (mg, ma), mv in p.managed.items():
                    if mg == g and (mg, ma) in chosen and vkey(chosen[(mg, ma)]) < vkey(mv):
                        nxt.append((mg, ma, mv))
                nxt.extend(p.deps)
            todo = nxt
        return chosen

    main_set = closure(seeds, {})
    test_all = closure(tests + [(g, a, v) for (g, a), v in main_set.items()], {})
    for k, v in test_all.items():
        if k in main_set and vkey(v) > vkey(main_set[k]):
            print('flatten-deps: warning: test deps raise %s:%s %s -> %s' % (k + (main_set[k], v)), file=sys.stderr)
            main_set[k] = v
    lines = []
    for scope, items in (('compile', main_set), ('test', {k: v for k, v in test_all.items() if k not in main_set})):
        for (g, a), v in sorted(items.items()):
            p = Pom.get(g, a, v)
            if p is None:
                continue
            t = {'aar': 'aar', 'pom': None}.get(p.packaging, 'jar')
            if t is None:
                continue
            lines.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s'
                         '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                         % (g, a, v, '<type>aar</type>' if t == 'aar' else '', '<scope>test</scope>' if scope == 'test' else ''))
    pom = os.path.join(proj, 'pom.xml')
    s = open(pom).read()
    b, e = '<!-- BEGIN flattened android deps (build-tools/flatten-deps.py) -->', '<!-- END flattened android deps -->'
    i, j = s.index(b) + len(b), s.index(e)
    s = s[:i] + '\n' + '\n'.join(lines) + '\n    ' + s[j:]
    open(pom, 'w').write(s)
    print('flatten-deps: %d modules (%d main)' % (len(lines), len(main_set)))


if __name__ == '__main__':
    main(sys.argv[1] if len(sys.argv) > 1 else '.')
