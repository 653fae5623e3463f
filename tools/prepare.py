#!/usr/bin/env python3
"""Build step: unpack AARs, run aapt (R + resource APK), write Robolectric's test_config,
stage the sources. Usage: prepare.py BUILD_DIR"""
import glob, os, re, shutil, subprocess, sys, zipfile

OURS = ["com.galvivex.module_tianxing", "com.galvivex.module_love_tool", "com.lansadex.module.wallpaper",
        "com.lansadex.module_faxian2", "com.lansadex.module_huashu", "com.lansadex.module_lianaihuashu_lcoal"]
build = os.path.abspath(sys.argv[1])
classes = f"{build}/classes"


def rewrite(res):
    """The three edits aapt v1 needs in newer AAR resources."""
    for path in glob.glob(f"{res}/*/*.xml"):
        s = t = open(path, encoding="utf-8").read()
        if os.path.basename(os.path.dirname(path)).startswith("values"):
            t = re.sub(r"<id (name=\"[^\"]+\")\s*/>", r'<item type="id" \1/>', t)
            t = re.sub(r"<attr [^>]*name=\"android:[^>]*>", lambda m: re.sub(r'\s+format="[^"]*"', "", m[0]), t)
        else:
            t = t.replace('"@id/', '"@+id/')
        if t != s:
            open(path, "w", encoding="utf-8").write(t)


res_dirs, pkgs = [], list(OURS)
for aar in sorted(glob.glob(f"{build}/aars/*.aar")):
    d = f"{build}/aar/{os.path.basename(aar)[:-4]}"
    if not os.path.isdir(d):
        shutil.rmtree(d + ".tmp", ignore_errors=True)
        zipfile.ZipFile(aar).extractall(d + ".tmp")
        for jar in glob.glob(f"{d}.tmp/classes.jar") + glob.glob(f"{d}.tmp/libs/*.jar"):
            zipfile.ZipFile(jar).extractall(classes)
        rewrite(f"{d}.tmp/res")
        os.rename(d + ".tmp", d)
    if glob.glob(f"{d}/res/*/*"):
        res_dirs.append(f"{d}/res")
    pkg = re.search(r'package="([^"]+)"', open(f"{d}/AndroidManifest.xml", encoding="utf-8").read())[1]
    if pkg not in pkgs:
        pkgs.append(pkg)
print("AAR packages:", " ".join(pkgs[len(OURS):]))

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for r in res_dirs:
    cmd += ["-S", r]
os.makedirs(f"{build}/generated-sources/r", exist_ok=True)
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", f"{build}/generated-sources/r",
        "--extra-packages", ":".join(pkgs), "-F", f"{build}/resources.ap_"]
subprocess.run(cmd, check=True)
with zipfile.ZipFile(f"{build}/resources.ap_", "a") as apk:  # aapt v1 refuses non-ASCII asset names
    for dp, _, files in os.walk("src/main/assets"):
        rel = os.path.relpath(dp, "src/main/assets")
        if rel != ".": apk.writestr("assets/" + rel + "/", b"")  # Robolectric lists a folder only by its entry
        for f in files:
            apk.write(os.path.join(dp, f), "assets/" + os.path.relpath(os.path.join(dp, f), "src/main/assets"))
for path in glob.glob(f"{build}/generated-sources/r/**/R.java", recursive=True):
    text = open(path, encoding="utf-8").read()
    open(path, "w", encoding="utf-8").write(re.sub(r"/\*.*?\*/\s*", "", text, flags=re.S))  # javadoc: 80% of the bytes

cfg = f"{build}/test-classes/com/android/tools"
os.makedirs(cfg, exist_ok=True)
with open(f"{cfg}/test_config.properties", "w") as f:
    f.write(f"android_merged_manifest={os.path.abspath('src/main/AndroidManifest.xml')}\n"
            f"android_resource_apk={build}/resources.ap_\nandroid_custom_package=com.lansadex.baseproject\n")

staged = f"{build}/staged-src"
for d in (staged, f"{build}/kotlin-classes"):
    shutil.rmtree(d, ignore_errors=True)
os.makedirs(f"{build}/kotlin-classes")
for root in ("src/main/java", "stubs"):
    for dp, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(dp, f), root)
            if not f.endswith((".kt", ".java")):
                continue
            os.makedirs(os.path.dirname(f"{staged}/{rel}"), exist_ok=True)
            shutil.copy2(os.path.join(dp, f), f"{staged}/{rel}")
