#!/usr/bin/env python3
"""Generates the view bindings that the sources import but do not hold.
Usage: gen_bindings.py SRC_DIR LAYOUT_DIR OUT_DIR"""
import os, re, shutil, sys
import xml.etree.ElementTree as ET

src, layouts, out = sys.argv[1:4]
A = "{http://schemas.android.com/apk/res/android}"
VIEW_PKG = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
            "TextureView": "android.view", "WebView": "android.webkit"}

wanted = set()
for dp, _, files in os.walk(src):
    for f in files:
        if f.endswith((".kt", ".java")):
            text = open(os.path.join(dp, f), encoding="utf-8").read()
            wanted |= set(re.findall(r"import\s+([\w.]+\.databinding)\.(\w+Binding)\b", text))


def qualify(tag):
    return tag if "." in tag else VIEW_PKG.get(tag, "android.widget") + "." + tag


def generate(pkg, cls, layout, root):
    fields = []
    for e in root.iter():
        m = re.fullmatch(r"@\+?id/(\w+)", e.get(A + "id", ""))
        if m and e.tag not in ("include", "fragment") and m[1] not in [f[1] for f in fields]:
            fields.append((qualify(e.tag), m[1], re.sub(r"_(\w)", lambda x: x[1].upper(), m[1]), e is root))
    rtype, r = qualify(root.tag), pkg.rsplit(".", 1)[0] + ".R"
    o = [f"package {pkg};\n", "import android.view.LayoutInflater;", "import android.view.View;",
         "import android.view.ViewGroup;", "import androidx.annotation.NonNull;", "import androidx.annotation.Nullable;",
         "import androidx.viewbinding.ViewBinding;", "import androidx.viewbinding.ViewBindings;\n",
         f"public final class {cls} implements ViewBinding {{", f"  @NonNull private final {rtype} rootView;"]
    o += [f"  @NonNull public final {t} {n};" for t, _, n, _ in fields]
    params = "".join(f", @NonNull {t} {n}" for t, _, n, _ in fields)
    o += [f"\n  private {cls}(@NonNull {rtype} rootView{params}) {{", "    this.rootView = rootView;"]
    o += [f"    this.{n} = {n};" for _, _, n, _ in fields]
    o += ["  }\n", "  @Override @NonNull public " + rtype + " getRoot() { return rootView; }\n",
          f"  @NonNull public static {cls} inflate(@NonNull LayoutInflater inflater) {{",
          "    return inflate(inflater, null, false);\n  }\n",
          f"  @NonNull public static {cls} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {{",
          f"    View root = inflater.inflate({r}.layout.{layout}, parent, false);",
          "    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n",
          f"  @NonNull public static {cls} bind(@NonNull View rootView) {{"]
    lookups = [f for f in fields if not f[3]]
    if lookups:
        o += ["    int id;", "    missingId: {"]
    for t, i, n, is_root in fields:
        if is_root:
            o.append(f"      {t} {n} = ({t}) rootView;")
        else:
            o += [f"      id = {r}.id.{i};", f"      {t} {n} = ViewBindings.findChildViewById(rootView, id);",
                  f"      if ({n} == null) {{\n        break missingId;\n      }}"]
    o.append(f"      return new {cls}(({rtype}) rootView{''.join(', ' + n for _, _, n, _ in fields)});")
    if lookups:
        o += ["    }", "    String missingId = rootView.getResources().getResourceName(id);",
              '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));']
    o += ["  }", "}\n"]
    return "\n".join(o)


shutil.rmtree(out, ignore_errors=True)
made = 0
for pkg, cls in sorted(wanted):
    if os.path.exists(os.path.join(src, *pkg.split("."), cls + ".java")):
        continue
    layout = re.sub(r"(?<=[a-z0-9])([A-Z])", r"_\1", cls[:-len("Binding")]).lower()
    path = os.path.join(layouts, layout + ".xml")
    if not os.path.exists(path):
        print(f"WARNING: {pkg}.{cls} not generated: layout {path} is missing")
        continue
    root = ET.parse(path).getroot()
    if root.tag == "merge":
        print(f"WARNING: {pkg}.{cls} not generated: <merge> root in {path} is not supported")
        continue
    os.makedirs(os.path.join(out, *pkg.split(".")), exist_ok=True)
    with open(os.path.join(out, *pkg.split("."), cls + ".java"), "w", encoding="utf-8") as f:
        f.write(generate(pkg, cls, layout, root))
    made += 1
print(f"view bindings generated: {made} of {len(wanted)} imported")
