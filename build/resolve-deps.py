#!/usr/bin/env python3
"""Resolves the transitive closure of the Android dependencies from Maven Central's POMs
(highest version of each group:artifact wins, as Gradle picks) and prints the <dependency>
block of build/app/pom.xml: every AAR declared with <type>aar</type>, every artifact with a
wildcard exclusion, since Android POMs name AARs without their type.
Usage: build/resolve-deps.py build/deps.txt   (run by hand when deps.txt changes; rewrites the blocks
between the "resolved" markers of build/aars/pom.xml (AARs) and build/app/pom.xml (jars))"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
REPO = 'https://repo.maven.apache.org/maven2'
CACHE = '/tmp/pomcache'
os.makedirs(CACHE, exist_ok=True)

def fetch(path):
    f = os.path.join(CACHE, path.replace('/', '_'))
    if not os.path.exists(f):
        try:
            data = urllib.request.urlopen(f'{REPO}/{path}', timeout=60).read()
        except Exception:
            data = b''
        open(f, 'wb').write(data)
    return open(f, 'rb').read()

def strip(e):
    for el in e.iter():
        el.tag = el.tag.split('}')[-1]
    return e

def pom(g, a, v):
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    return strip(ET.fromstring(data)) if data else None

def vkey(v):
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in re.split(r'[.\-]', v)]

def info(g, a, v):
    """packaging, [(g,a,v)] compile+runtime deps"""
    props, mgmt, chain, p = {}, {}, [], pom(g, a, v)
    if p is None:
        return None, []
    node = p
    while node is not None:
        chain.append(node)
        par = node.find('parent')
        node = pom(par.findtext('groupId'), par.findtext('artifactId'), par.findtext('version')) if par is not None else None
    for n in reversed(chain):
        for pr in (n.find('properties') or []):
            props[pr.tag] = (pr.text or '').strip()
    props.update({'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v})
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
    for n in reversed(chain):
        for d in n.findall('dependencyManagement/dependencies/dependency'):
            mgmt[(sub(d.findtext('groupId')), sub(d.findtext('artifactId')))] = sub(d.findtext('version'))
    deps = []
    for d in p.findall('dependencies/dependency'):
        if d.findtext('scope') in ('test', 'provided', 'system') or d.findtext('optional') == 'true':
            continue
        dg, da = sub(d.findtext('groupId')), sub(d.findtext('artifactId'))
        dv = sub(d.findtext('version')) or mgmt.get((dg, da), '')
        dv = dv.strip('[]()').split(',')[0]
        if dv and '$' not in dv:
            deps.append((dg, da, dv))
    pk = sub(p.findtext('packaging')) or 'jar'
    base = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"
    if pk != 'pom' and not has(base + '.' + ('aar' if pk == 'aar' else 'jar')):
        pk = 'aar' if pk != 'aar' and has(base + '.aar') else 'pom'
    return pk, deps

def has(path):
    f = os.path.join(CACHE, 'has_' + path.replace('/', '_'))
    if not os.path.exists(f):
        try:
            urllib.request.urlopen(urllib.request.Request(f'{REPO}/{path}', method='HEAD'), timeout=60)
            open(f, 'w').write('1')
        except Exception:
            open(f, 'w').write('0')
    return open(f).read() == '1'

def main():
    roots = [l.split() [0] for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
    skip = {tuple(l.split()[1].split(':')) for l in open(sys.argv[1]) if l.startswith('#skip ')}
    sel, kind = {}, {}
    for r in roots:
        g, a, v = r.split(':')
        sel[(g, a)] = v
    changed = True
    while changed:
        changed = False
        seen, todo = set(), list(sel.items())
        while todo:
            (g, a), v = todo.pop()
            if (g, a) in seen or (g, a) in skip:
                continue
            seen.add((g, a))
            pk, deps = info(g, a, sel[(g, a)])
            if pk is None:
                print(f'not on Maven Central, left out: {g}:{a}:{sel[(g, a)]}', file=sys.stderr)
            kind[(g, a)] = pk
            for dg, da, dv in deps:
                if (dg, da) in skip:
                    continue
                if (dg, da) not in sel or vkey(dv) > vkey(sel[(dg, da)]):
                    sel[(dg, da)] = dv
                    changed = True
                todo.append(((dg, da), sel[(dg, da)]))
    reach, todo = set(), [tuple(r.split(':')[:2]) for r in roots]
    while todo:  # only what the chosen versions still reach
        ga = todo.pop()
        if ga in reach or ga in skip:
            continue
        reach.add(ga)
        todo += [(dg, da) for dg, da, _ in info(ga[0], ga[1], sel[ga])[1]]
    blocks = {'aar': [], 'jar': []}
    for (g, a), v in sorted(sel.items()):
        if (g, a) not in reach or (g, a) in skip or kind.get((g, a)) in ('pom', None):
            continue
        pk = 'aar' if kind[(g, a)] == 'aar' else 'jar'
        t = '<type>aar</type>' if pk == 'aar' else ''
        o = '<optional>true</optional>' if pk == 'aar' else ''
        blocks[pk].append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
              f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>{o}</dependency>\n')
    here = os.path.dirname(os.path.abspath(__file__))
    for pk, pom_path in (('aar', 'aars/pom.xml'), ('jar', 'app/pom.xml')):
        f = os.path.join(here, pom_path)
        text = open(f).read()
        text = re.sub(r'(<!-- resolved:begin -->\n).*?(    <!-- resolved:end -->)',
                      lambda m: m.group(1) + ''.join(blocks[pk]) + m.group(2), text, flags=re.S)
        open(f, 'w').write(text)

main()
