#!/usr/bin/env python3
"""generate-sources step of build/app: copies src/main/java and stubs/java, less the files named in
build/pending.txt, into target/src; compiles the app's and the AARs' resources with Debian's aapt into
the R classes (target/generated-sources/r) and target/resources.ap_; writes the test config that
Robolectric reads. Usage: prepare.py ROOT TARGET"""
import filecmp, glob, os, re, shutil, subprocess, sys

root, target = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Attributes newer than the API 29 framework-res that AAR resources use, with their real ids
# (javap -constants -cp android-all.jar 'android.R$attr').
NEW_ATTRS = {'lStar': '0x01010647'}

def sync_sources():
    pending = {l.strip() for l in open(os.path.join(root, 'build/pending.txt'))
               if l.strip() and not l.startswith('#')}
    out = os.path.join(target, 'src')
    wanted = set()
    for base in ('src/main/java', 'stubs/java'):
        top = os.path.join(root, base)
        for dirpath, _, files in os.walk(top):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), top)
                if base == 'src/main/java' and rel in pending:
                    continue
                wanted.add(rel)
                dst = os.path.join(out, rel)
                src = os.path.join(dirpath, f)
                if not os.path.exists(dst) or not filecmp.cmp(src, dst, shallow=False):
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    shutil.copy2(src, dst)
    for dirpath, _, files in os.walk(out):
        for f in files:
            p = os.path.join(dirpath, f)
            if os.path.relpath(p, out) not in wanted:
                os.remove(p)

def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None

def rewrite_res(src, dst):
    """Rewrites an AAR's res/ into what aapt1 (API 29) reads."""
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*/*.xml')):
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[name] = val
    for d in os.listdir(src):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 31:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith('.xml'):
                shutil.copy2(s, t)
                continue
            x = open(s, encoding='utf-8').read()
            x = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), x)
            if d.startswith('values'):
                x = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', x)
                x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', x)
                x = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', x)
                x = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', x)
            else:
                x = x.replace('"@id/', '"@+id/')
            open(t, 'w', encoding='utf-8').write(x)

def aapt(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit(r.stdout + r.stderr)

def new_attrs_package(work):
    """A tiny 'android' package declaring the attributes newer than framework-res, at their real ids."""
    d = os.path.join(work, 'android-extra')
    os.makedirs(os.path.join(d, 'res/values'), exist_ok=True)
    open(os.path.join(d, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    open(os.path.join(d, 'res/values/attrs.xml'), 'w').write('<resources>\n' + ''.join(
        f'  <attr name="{n}" format="color|reference|float|dimension"/>\n' for n in NEW_ATTRS) + '</resources>\n')
    open(os.path.join(d, 'res/values/public.xml'), 'w').write('<resources>\n' + ''.join(
        f'  <public type="attr" name="{n}" id="{i}"/>\n' for n, i in NEW_ATTRS.items()) + '</resources>\n')
    apk = os.path.join(work, 'android-extra.apk')
    aapt(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
                    '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', apk])
    return apk

def resources():
    work = os.path.join(target, 'aapt')
    aars = os.path.join(root, 'build/aars/target/aars')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    res_dirs, packages = [], []
    for a in sorted(os.listdir(aars)):
        ad = os.path.join(aars, a)
        mf = os.path.join(ad, 'AndroidManifest.xml')
        pkg = manifest_package(mf) if os.path.exists(mf) else None
        if not pkg:
            continue
        if os.path.isdir(os.path.join(ad, 'res')) and os.listdir(os.path.join(ad, 'res')):
            dst = os.path.join(work, 'res', a)
            rewrite_res(os.path.join(ad, 'res'), dst)
            res_dirs.append(dst)
        rtxt = os.path.join(ad, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and pkg not in packages:
            packages.append((pkg, rtxt))
    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-S', os.path.join(root, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(root, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '-I', new_attrs_package(work), '-J', gen,
            '-F', os.path.join(target, 'resources.ap_'), '--extra-packages', 'ru.rt.ebs.cryptosdk']
    aapt(cmd)
    library_r_classes(gen, packages)
    cfg = os.path.join(target, 'test-config/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    open(os.path.join(cfg, 'test_config.properties'), 'w').write(
        f'android_resource_apk={os.path.join(target, "resources.ap_")}\n'
        f'android_merged_manifest={manifest}\n'
        'android_custom_package=ru.taltavia.faktura.multibank\n')

def library_r_classes(gen, packages):
    """Each AAR's R, as the Android plug-in makes it: the symbols its R.txt lists, at the app's ids."""
    app_r = open(os.path.join(gen, 'ru/taltavia/faktura/multibank/R.java'), encoding='utf-8').read()
    ids = {}
    for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', app_r, re.S):
        for kind, name, value in re.findall(r'public static final (int(?:\[\])?) (\w+)\s*=\s*([^;]*);', body, re.S):
            ids[(cls, name)] = (kind, value)
    for pkg, rtxt in packages:
        by_type = {}
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split()
            if len(parts) >= 3 and (parts[1], parts[2]) in ids:
                by_type.setdefault(parts[1], []).append(parts[2])
        out = [f'package {pkg};\n\npublic final class R {{\n']
        for t, names in sorted(by_type.items()):
            out.append(f'    public static final class {t} {{\n')
            for n in names:
                kind, value = ids[(t, n)]
                out.append(f'        public static {kind} {n} = {value};\n')
            out.append('    }\n')
        out.append('}\n')
        d = os.path.join(gen, pkg.replace('.', '/'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write(''.join(out))

def unshade_parcelize():
    """kotlin-maven-plugin runs the unshaded kotlin-compiler, but Maven Central has the parcelize plug-in
    only for the shaded (embeddable) one: point its class references back at the unshaded names."""
    import struct, zipfile
    src = os.path.join(target, 'plugins/kotlin-parcelize-compiler.jar')
    dst = os.path.join(target, 'plugins/kotlin-parcelize-compiler-unshaded.jar')
    if os.path.exists(dst) and os.path.getmtime(dst) >= os.path.getmtime(src):
        return
    old, new = b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/'
    def fix(data):
        out, i, n = [data[:10]], 10, struct.unpack('>H', data[8:10])[0]
        k = 1
        while k < n:
            tag = data[i]
            if tag == 1:
                ln = struct.unpack('>H', data[i + 1:i + 3])[0]
                text = data[i + 3:i + 3 + ln].replace(old, new).replace(old.replace(b'/', b'.'), new.replace(b'/', b'.'))
                out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
                i += 3 + ln
            else:
                size = {7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4, 3: 5, 4: 5, 9: 5, 10: 5, 11: 5, 12: 5, 17: 5, 18: 5, 5: 9, 6: 9}[tag]
                out.append(data[i:i + size])
                i += size
                k += 1 if tag in (5, 6) else 0
            k += 1
        out.append(data[i:])
        return b''.join(out)
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            zout.writestr(item.filename, fix(data) if item.filename.endswith('.class') else data)

sync_sources()
unshade_parcelize()
resources()
