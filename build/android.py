#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do.

1. Puts the classes of every AAR that Maven copied to target/aars on the class path (target/classes).
2. Links src/main/res and the AARs' resources with Debian's aapt against framework-res.apk: R.java for
   com.velvevia and each library package, and the resource apk that Robolectric loads.
3. Lays the sources that are in the build (all of src/main/java less build/excluded-sources.txt) under
   target/src-included, and writes Robolectric's test_config.properties.
4. Makes the app's assets in target/assets: src/main/assets and the Room database that createFromAsset opens,
   built empty from the schema of AppDatabaseOpenDelegate (its tables, version and identity hash).
"""
import glob, os, re, shutil, sqlite3, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# aapt links against API 29: attributes newer than that are dropped from the libraries' copies.
NEWER_ATTRS = re.compile(r'\s(?:android:)(lStar|fontVariationSettings_unused)="[^"]*"')
NEWER_QUALIFIER = re.compile(r'-v(3\d|[4-9]\d)$')


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')
STYLEABLE = re.compile(r'<declare-styleable[^>]*>.*?</declare-styleable>', re.S)
SHORT_ATTR = re.compile(r'<attr [^>]*name="([^"]+)"[^>]*/>')


def downgrade(text, macros):
    """Rewrites what aapt2 accepts and Debian's aapt (v1) does not."""
    text = NEWER_ATTRS.sub('', text)
    text = re.sub(r'\s*<attr name="android:(lStar)"\s*/>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = MACRO.sub('', text)
    text = re.sub(r'(<attr) format="[^"]*" (name="android:)', r'\1 \2', text)
    text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)

    def dedupe(block):
        seen = set()

        def once(m):
            if m.group(1) in seen:
                return ''
            seen.add(m.group(1))
            return m.group(0)
        return SHORT_ATTR.sub(once, block.group(0))
    return STYLEABLE.sub(dedupe, text)


def unpack_aars():
    stamp = os.path.join(T, 'aar-x', '.done')
    aars = sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))
    classes = os.path.join(T, 'aar-classes')
    if not (os.path.exists(stamp) and open(stamp).read() == '\n'.join(aars)):
        extract(aars, classes)
        open(stamp, 'w').write('\n'.join(aars))
    # target/classes starts from the libraries' classes alone each build, so no class of a source file that
    # has left the build stays behind.
    shutil.rmtree(os.path.join(T, 'classes'), ignore_errors=True)
    shutil.copytree(classes, os.path.join(T, 'classes'), copy_function=os.link)


def extract(aars, classes):
    shutil.rmtree(os.path.join(T, 'aar-x'), ignore_errors=True)
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar-x', name)
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry.startswith('res/') or entry == 'AndroidManifest.xml':
                    z.extract(entry, out)
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    z.extract(entry, out)
                    with zipfile.ZipFile(os.path.join(out, entry)) as jar:
                        for member in jar.namelist():
                            if not re.match(r'META-INF/.*\.(SF|RSA|DSA|EC)$', member) and not member.endswith('/'):
                                jar.extract(member, classes)
        res = os.path.join(out, 'res')
        if os.path.isdir(res):
            for d in os.listdir(res):
                if NEWER_QUALIFIER.search(d):
                    shutil.rmtree(os.path.join(res, d))
            files = glob.glob(os.path.join(res, '**', '*.xml'), recursive=True)
            macros = {}
            for f in files:
                macros.update(MACRO.findall(open(f, encoding='utf-8').read()))
            for f in files:
                text = open(f, encoding='utf-8').read()
                fixed = downgrade(text, macros)
                if fixed != text:
                    open(f, 'w', encoding='utf-8').write(fixed)


APP_R_PACKAGES = ['app', 'com.quararo.settings', 'com.quararo.train', 'com.velvevia.feature.home',
                  'com.velvevia.feature.onboarding', 'com.velvevia.feature.stats']


def library_packages():
    found = []
    for manifest in sorted(glob.glob(os.path.join(T, 'aar-x', '*', 'AndroidManifest.xml'))):
        res = os.path.join(os.path.dirname(manifest), 'res')
        m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
        if m and os.path.isdir(res) and os.listdir(res):
            found.append((m.group(1), res))
    return found


def link_resources():
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    libs = library_packages()
    # Debian's aapt has no 'navigation' resource type: the graphs go in as xml resources, and R gets its
    # navigation class below.
    res = os.path.join(T, 'res-main')
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, 'src/main/res'), res, ignore=shutil.ignore_patterns('navigation'))
    navigation = sorted(glob.glob(os.path.join(ROOT, 'src/main/res/navigation/*.xml')))
    for graph in navigation:
        os.makedirs(os.path.join(res, 'xml'), exist_ok=True)
        shutil.copy(graph, os.path.join(res, 'xml'))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK, '-S', res]
    for _, res in libs:
        cmd += ['-S', res]
    cmd += ['-A', ASSETS]
    # The app's R also stands under the feature packages that its code imports R from.
    packages = sorted({p for p, _ in libs if p != 'com.velvevia'} | set(APP_R_PACKAGES))
    cmd += ['--extra-packages', ':'.join(packages), '-J', gen, '-F', os.path.join(T, 'resources.ap_')]
    if subprocess.run(cmd).returncode != 0:
        sys.exit('aapt failed (its errors are above)')
    alias_platform_lstar(gen)
    r_java = os.path.join(gen, 'com', 'velvevia', 'R.java')
    text = open(r_java).read()
    names = [os.path.basename(g)[:-4] for g in navigation]
    fields = ''.join('        public static final int %s = R.xml.%s;\n' % (n, n) for n in names)
    text = text.rstrip()[:-1] + '    public static final class navigation {\n' + fields + '    }\n}\n'
    open(r_java, 'w').write(text)


LSTAR = re.compile(r'^(\s*public static final int (\w+)_lStar = (\d+);)$', re.M)


def alias_platform_lstar(gen):
    """The styleables lost android:lStar (API 31, unknown to aapt's API 29), yet the libraries' code reads
    Xxx_android_lStar: it gets the index of the library's own lStar attribute in the same styleable."""
    for r_java in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        text = open(r_java).read()
        fixed = LSTAR.sub(lambda m: m.group(1) if (m.group(2) + '_android_lStar ') in text else
                          '%s\n        public static final int %s_android_lStar = %s;' % (m.group(1), m.group(2), m.group(3)),
                          text)
        if fixed != text:
            open(r_java, 'w').write(fixed)


ASSETS = os.path.join(T, 'assets')
DELEGATE = os.path.join(ROOT, 'src/main/java/app/database/schema/AppDatabaseOpenDelegate.kt')


def make_assets():
    shutil.rmtree(ASSETS, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, 'src/main/assets'), ASSETS)
    text = open(DELEGATE, encoding='utf-8').read()
    version = int(re.search(r'RoomOpenDelegate\(\s*(\d+),', text).group(1))
    create = text[text.index('fun createAllTables'):text.index('fun dropAllTables')]
    os.makedirs(os.path.join(ASSETS, 'databases'))
    db = sqlite3.connect(os.path.join(ASSETS, 'databases', 'velvevia-database.db'))
    for sql in re.findall(r'execSQL\("((?:[^"\\]|\\.)*)"\)', create):
        db.execute(sql)
    db.execute('PRAGMA user_version = %d' % version)
    db.commit()
    db.close()


def lay_sources():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'src-included')
    shutil.rmtree(out, ignore_errors=True)
    excluded = set()
    listing = os.path.join(ROOT, 'build/excluded-sources.txt')
    if os.path.exists(listing):
        excluded = {l.strip() for l in open(listing) if l.strip() and not l.startswith('#')}
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in excluded or not f.endswith(('.kt', '.java')):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(d, f), os.path.join(out, rel))


def robolectric_config():
    conf = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % ASSETS)
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.ap_'))
        f.write('android_custom_package=com.velvevia\n')


if __name__ == '__main__':
    unpack_aars()
    make_assets()
    link_resources()
    lay_sources()
    robolectric_config()
