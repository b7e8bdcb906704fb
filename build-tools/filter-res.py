#!/usr/bin/env python3
"""Rewrite copied AAR res (made for aapt2) in place so Debian's aapt 1 (framework API 29) accepts it.
usage: filter-res.py <framework-attrs.txt> <aar-res-dir>   (aar-res-dir holds one res dir per library)"""
import os, re, shutil, sys

MAX_API = 29
attrs_file, root = sys.argv[1], sys.argv[2]
fw = set(open(attrs_file).read().split())
stats = dict.fromkeys(['dirs_removed', 'files', 'ids', 'macros', 'attrs_dropped', 'fractions', 'formats', 'dupes'], 0)

def fw_ok(name):
    return not name.startswith('android:') or name[8:] in fw

# 1. drop folders qualified for newer APIs than framework-res
for lib in sorted(os.listdir(root)):
    for d in os.listdir(os.path.join(root, lib)):
        m = re.search(r'-v(\d+)(?=-|$)', d)
        if m and int(m.group(1)) > MAX_API:
            shutil.rmtree(os.path.join(root, lib, d))
            stats['dirs_removed'] += 1

files = [os.path.join(dp, f) for dp, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
texts = {p: open(p, encoding='utf-8').read() for p in files}

# 2. collect <macro> definitions from every library, resolve recursively
MACRO = re.compile(r'\s*<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
macros = {}
for p, t in texts.items():
    for name, val in MACRO.findall(t):
        macros[name] = val.strip()
REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
def expand(s, depth=0):
    if depth > 20:
        raise SystemExit('filter-res: macro recursion too deep: ' + s)
    return REF.sub(lambda m: expand(macros[m.group(1)], depth + 1), s)
macros = {k: expand(v) for k, v in macros.items()}
stats['macros'] = len(macros)

def styleable(m):
    seen, out = set(), []
    for a in re.finditer(r'\s*<attr\b[^>]*?(?:/>|>.*?</attr>)|\s*</?declare-styleable[^>]*>|\s*<!--.*?-->', m.group(0), re.S):
        s = a.group(0)
        n = re.search(r'<attr\b[^>]*?\bname="([^"]+)"', s)
        if n:
            name = n.group(1)
            if name in seen:
                stats['dupes'] += 1; continue
            seen.add(name)
            if not fw_ok(name):
                stats['attrs_dropped'] += 1; continue
            if name.startswith('android:') and 'format=' in s:
                s = re.sub(r'\s+format="[^"]*"', '', s); stats['formats'] += 1
        out.append(s)
    return ''.join(out)

def drop_item(m):
    if fw_ok(m.group(1)):
        return m.group(0)
    stats['attrs_dropped'] += 1
    return ''

def values(t):
    t = MACRO.sub('', t)
    t, k = re.subn(r'<id(\s[^>]*?)\s*/>', r'<item type="id"\1/>', t); stats['ids'] += k
    t, k = re.subn(r'<id(\s[^>]*)>(.*?)</id>', r'<item type="id"\1>\2</item>', t, flags=re.S); stats['ids'] += k
    t = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, t, flags=re.S)
    t = re.sub(r'\s*<item\s+name="(android:[^"]+)"[^>]*?(?:/>|>.*?</item>)', drop_item, t, flags=re.S)
    t, k = re.subn(r'<dimen(\s[^>]*)>(\s*-?[0-9.]+%p?\s*)</dimen>',
                   r'<item type="dimen" format="fraction"\1>\2</item>', t); stats['fractions'] += k
    return t

def other(t):
    t = re.sub(r'\s+(android:[A-Za-z0-9_]+)="[^"]*"', drop_item, t)
    return t.replace('"@id/', '"@+id/')

for p, t in texts.items():
    new = REF.sub(lambda m: macros[m.group(1)], t)
    new = values(new) if os.path.basename(os.path.dirname(p)).startswith('values') else other(new)
    if new != t:
        open(p, 'w', encoding='utf-8').write(new)
        stats['files'] += 1

print('filter-res: ' + ', '.join('%s=%d' % kv for kv in stats.items()))
