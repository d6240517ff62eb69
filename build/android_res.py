#!/usr/bin/env python3
"""Build step for the Android sources on the JVM (run by pom.xml in generate-sources).

Unpacks each aar's classes onto the classpath, rewrites a copy of the aars' res/ into what Debian's aapt v1
accepts, links the app's and the libraries' resources into target/resources.ap_ with the app's R, and writes
each library's R class from its R.txt with the ids aapt assigned.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

T = sys.argv[1] if len(sys.argv) > 1 else 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Dependents before their dependencies: the first -S wins on a duplicate.
FIRST = ['material', 'media3-ui', 'preference', 'zxing-android-embedded', 'appcompat-resources', 'appcompat']


def unpack_classes(aar_dir, dest):
    os.makedirs(dest, exist_ok=True)
    for aar in sorted(glob.glob(aar_dir + '/*.aar')):
        name = os.path.basename(aar)[:-4]
        stamp = os.path.join(T, 'aar', name + '.unpacked')
        out = os.path.join(T, 'aar', name)
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(out + '/libs/*.jar'):
            if os.path.exists(jar) and not os.path.exists(stamp):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if not n.startswith('META-INF') and not n.endswith('module-info.class') and not n.endswith('/'):
                            z.extract(n, dest)
        open(stamp, 'w').close()


def framework_names():
    names = set()
    for line in subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout.splitlines():
        m = re.search(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\S+):', line)
        if m:
            names.add(m.group(1) + '/' + m.group(2))
    return names


def too_new(d):
    m = re.search(r'-v(\d+)$', d)
    return m and int(m.group(1)) >= 30


def rewrite_res(name, src, fw, placeholders, attrs):
    dst = os.path.join(T, 'res', name)
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    texts = {}
    for d in sorted(os.listdir(src)):
        if too_new(d):
            continue
        for f in sorted(os.listdir(os.path.join(src, d))):
            p = os.path.join(d, f)
            if f.endswith('.xml'):
                texts[p] = open(os.path.join(src, p), encoding='utf-8').read()
            else:
                os.makedirs(os.path.join(dst, d), exist_ok=True)
                shutil.copy(os.path.join(src, p), os.path.join(dst, p))
    macros = {}
    for t in texts.values():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
            macros[m.group(1)] = m.group(2)

    def fw_ok(text):
        for ref in re.findall(r'([@?])android:(?:(\w+)/)?([\w.]+)', text):
            typ = ref[1] or 'attr'
            if typ + '/' + ref[2] not in fw:
                return False
        return True

    declared, used = set(), set()
    attr_re = r'<attr\b([^>]*?)\bname="([^"]+)"([^>]*?)(?:/>|>(.*?)</attr>)'

    def collect(a):
        n, rest, body = a.group(2), a.group(1) + a.group(3), a.group(4) or ''
        if n.startswith('android:'):
            if 'attr/' + n[8:] not in fw:
                placeholders.add(n[8:])
                return '<attr name="fw_%s"/>' % n[8:]
            return '<attr name="%s"/>' % n
        d = attrs.setdefault(n, [set(), ''])
        f = re.search(r'format="([^"]+)"', rest)
        if f:
            d[0].update(f.group(1).split('|'))
        if re.search(r'<(enum|flag)', body) and not d[1]:
            d[1] = re.sub(r'<!--.*?-->', '', body, flags=re.S)
        return '<attr name="%s"/>' % n
    for p, t in texts.items():
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
        if p.startswith('values'):
            def styleable(m):
                seen, out = set(), []
                for a in re.finditer(attr_re, m.group(2), re.S):
                    if a.group(2) not in seen:
                        seen.add(a.group(2))
                        out.append(collect(a))
                return m.group(1) + ''.join(out) + '</declare-styleable>'
            parts = re.split(r'(<declare-styleable[^>]*>.*?</declare-styleable>)', t, flags=re.S)
            t = ''.join(re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, x, flags=re.S) if i % 2
                        else re.sub(attr_re, lambda a: collect(a) and '', x, flags=re.S) for i, x in enumerate(parts))
            t = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                       lambda m: m.group(0) if 'attr/' + m.group(1) in fw and fw_ok(m.group(0)) else '', t)
            t = re.sub(r'\s*<item name="[^"]+"[^>]*>[^<]*</item>', lambda m: m.group(0) if fw_ok(m.group(0)) else '', t)
            t = re.sub(r'\s*<(color|dimen|integer|bool|string|drawable)\b[^>]*>[^<]*</\1>',
                       lambda m: m.group(0) if fw_ok(m.group(0)) else '', t)
            declared.update(re.findall(r'<item type="id" name="([^"]+)"', t))
        else:
            t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if 'attr/' + m.group(1) in fw and fw_ok(m.group(0)) else '', t)
        used.update(re.findall(r'@\+?id/([\w.]+)', t))
        os.makedirs(os.path.join(dst, os.path.dirname(p)), exist_ok=True)
        open(os.path.join(dst, p), 'w', encoding='utf-8').write(t)
    ids = sorted(used - declared)
    if ids:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        open(os.path.join(dst, 'values', 'zz_ids.xml'), 'w').write(
            '<resources>' + ''.join('<item type="id" name="%s"/>' % i for i in ids) + '</resources>')
    return dst


def read_rtxt(path):
    rows = []
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def library_r(aar_out, app_values, placeholders):
    rtxt = os.path.join(aar_out, 'R.txt')
    man = os.path.join(aar_out, 'AndroidManifest.xml')
    if not os.path.exists(rtxt) or not os.path.exists(man):
        return
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    classes = {}
    for kind, typ, name, _ in read_rtxt(rtxt):
        key = (typ, name)
        if key not in app_values:
            m = re.match(r'(\w+)_android_(\w+)$', name)
            if typ == 'styleable' and m and m.group(2) in placeholders:
                key = (typ, m.group(1) + '_fw_' + m.group(2))
        if key not in app_values:
            continue
        classes.setdefault(typ, []).append('    public static %s %s = %s;' % (kind, name, app_values[key]))
    if not classes:
        return
    d = os.path.join(T, 'generated-sources', 'r', *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\npublic final class R {\n' % pkg)
        for typ, fields in classes.items():
            f.write('  public static final class %s {\n%s\n  }\n' % (typ, '\n'.join(fields)))
        f.write('}\n')


def main():
    # The school server stand-in's self-signed certificate; the test run trusts it (see pom.xml).
    if not os.path.exists(T + '/stub-keystore.p12'):
        os.makedirs(T, exist_ok=True)
        subprocess.run(['keytool', '-genkeypair', '-keystore', T + '/stub-keystore.p12', '-storetype', 'PKCS12',
                        '-storepass', 'changeit', '-alias', 'stub', '-keyalg', 'RSA', '-validity', '3650',
                        '-dname', 'CN=localhost', '-ext', 'SAN=dns:localhost,ip:127.0.0.1'], check=True, capture_output=True)
    unpack_classes(T + '/aars', T + '/classes')
    unpack_classes(T + '/test-aars', T + '/test-classes')
    fw = framework_names()
    placeholders, attrs = set(), {}
    libs = []
    for aar_out in sorted(glob.glob(T + '/aar/*/')):
        name = os.path.basename(aar_out.rstrip('/'))
        if os.path.isdir(aar_out + 'res') and os.path.exists(os.path.join(T, 'aars', name + '.aar')):
            libs.append((name, rewrite_res(name, aar_out + 'res', fw, placeholders, attrs)))
    rank = lambda n: next((i for i, f in enumerate(FIRST) if n.startswith(f + '-')), len(FIRST))
    libs.sort(key=lambda l: (rank(l[0]), l[0]))
    extra = os.path.join(T, 'res', '_placeholders', 'values')
    os.makedirs(extra, exist_ok=True)
    for p in placeholders:
        attrs['fw_' + p] = [{'reference', 'float', 'color', 'dimension', 'integer', 'boolean', 'string'}, '']
    open(os.path.join(extra, 'attrs.xml'), 'w').write('<resources>' + ''.join(
        '<attr name="%s"%s>%s</attr>' % (n, ' format="%s"' % '|'.join(sorted(f)) if f else '', body)
        for n, (f, body) in sorted(attrs.items())) + '</resources>')
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(T, 'resources.ap_'), '--output-text-symbols', T, '-S', 'src/main/res']
    for _, d in libs:
        cmd += ['-S', d]
    cmd += ['-S', os.path.dirname(extra)]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit(r.returncode)
    app_values = {(typ, name): value for _, typ, name, value in read_rtxt(os.path.join(T, 'R.txt'))}
    for aar_out in sorted(glob.glob(T + '/aar/*/')):
        if os.path.exists(os.path.join(T, 'aars', os.path.basename(aar_out.rstrip('/')) + '.aar')):
            library_r(aar_out, app_values, placeholders)


main()
