#!/usr/bin/env python3
"""Build step: Maven puts no AAR on the class path, so this unpacks each AAR that
maven-dependency-plugin copied to <target>/aars, puts its classes on the class path, and has
Debian's aapt make com.torvodex.sutra.R (and the libraries' R classes) and the resource apk
that Robolectric loads.  Usage: prepare.py <target dir> <framework-res.apk> <extra packages>"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

target, framework, extra = sys.argv[1:4]
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
unpacked = os.path.join(target, 'aar')
shutil.rmtree(unpacked, ignore_errors=True)

# Names of the attributes that the old framework-res knows; library resources that use newer
# ones are dropped, since aapt refuses them.
dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
known = set(re.findall(r'android:attr/(\w+):', dump))
known_res = set(re.findall(r'android:(\w+/\w+):', dump))


def unknown(text):
    for kind, name in re.findall(r'[@?]android:(?:(\w+)/)?(\w+)', text):
        if (kind or 'attr') != 'attr' and kind + '/' + name not in known_res:
            return True
        if (kind or 'attr') == 'attr' and name not in known:
            return True
    return any(a not in known for a in re.findall(r'\bandroid:(\w+)=', text)) or \
        any(a not in known for a in re.findall(r'name="android:(\w+)"', text))


def filter_values(text):
    text = re.sub(r'<id name="(\w+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name[^>]*>.*?</macro>', '', text, flags=re.S)
    # drop single items and attrs that name what the framework lacks
    text = re.sub(r'<item [^>]*name="android:\w+"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown(m.group(0)) else m.group(0), text)
    text = re.sub(r'<attr name="android:\w+"\s*/>', lambda m: '' if unknown(m.group(0)) else m.group(0), text)
    return text


packages = []
res_dirs = []
for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(unpacked, name)
    zipfile.ZipFile(aar).extractall(out)
    classes = os.path.join(target, 'test-classes' if name == 'monitor' else 'classes')
    for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
        if os.path.exists(jar):
            zipfile.ZipFile(jar).extractall(classes)
    rtxt = os.path.join(out, 'R.txt')
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        manifest = open(os.path.join(out, 'AndroidManifest.xml')).read()
        packages.append(re.search(r'package="([\w.]+)"', manifest).group(1))
    res = os.path.join(out, 'res')
    if not os.path.isdir(res):
        continue
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        text = open(f, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            new = filter_values(text)
        else:
            new = '' if unknown(text) else text
        if new == '':
            os.remove(f)
        elif new != text:
            open(f, 'w', encoding='utf-8').write(new)
    res_dirs += ['-S', res]

gen = os.path.join(target, 'generated-sources', 'r')
os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
       '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-S', os.path.join(root, 'src/main/res')] + \
      res_dirs + ['-A', os.path.join(root, 'src/main/assets'), '-I', framework,
                  '--extra-packages', ':'.join(packages + extra.split(':')),
                  '-F', os.path.join(target, 'resources.apk')]
subprocess.run(cmd, check=True)

tools = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(tools, exist_ok=True)
with open(os.path.join(tools, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s/src/main/AndroidManifest.xml\n' % root)
    f.write('android_merged_assets=%s/src/main/assets\n' % root)
    f.write('android_resource_apk=%s/resources.apk\n' % target)
    f.write('android_custom_package=com.torvodex.sutra\n')
