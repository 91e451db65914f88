#!/usr/bin/env bash
# android-prep.sh — run by exec-maven-plugin in generate-sources.
#  1. unpacks every AAR dependency (list written by dependency:build-classpath) into target/android/aars/
#  2. jetifies (android.support.* -> androidx.*) the classes.jar of AARs that still need it
#  3. runs Debian's aapt (v1) over src/main/res + every AAR's res/ to produce
#       target/generated-sources/r/**/R.java  (app package + every library package whose code uses its R)
#       target/android/resources.ap_          (loaded by Robolectric via test_config.properties)
#  4. jetifies the arouter-compiler jar (for kapt)
#  The app's own R packages listed in tools/r-packages.txt get the same small R as the libraries.
# Usage: android-prep.sh <basedir> <build dir> <aar list file>
set -euo pipefail
basedir=$1 build=$2 aarlist=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
tools=$build/android-tools                 # filled by dependency:copy (asm*, arouter-compiler)
out=$build/android aars=$build/android/aars gen=$build/generated-sources/r
manifest=$basedir/src/main/AndroidManifest.xml
asm_cp=$tools/asm.jar:$tools/asm-tree.jar:$tools/asm-commons.jar
mkdir -p "$aars" "$gen"
# public resources of the API-29 framework-res (type/name), for the resource sanitizer
public=$out/framework-public.txt
[ -s "$public" ] || aapt dump resources "$framework" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\/[^:]*\): flags=0x40000000.*/\1/p' > "$public"
# class names to jetify (first column of jetify.map), as a grep pattern
jetify_pat=$(grep -v '^#' "$basedir/tools/jetify.map" | awk 'NF{print $1}' | paste -sd'|')

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "missing $framework: apt-get install android-framework-res" >&2; exit 1; }

# 4. jetified annotation processor (installed by maven-install-plugin:install-file right after this script)
if [ -f "$tools/arouter-compiler.jar" ] && [ ! "$out/arouter-compiler-jetified.jar" -nt "$tools/arouter-compiler.jar" ]; then
  java -cp "$asm_cp" "$basedir/tools/Jetify.java" "$basedir/tools/jetify.map" \
       "$tools/arouter-compiler.jar" "$out/arouter-compiler-jetified.jar"
fi

res_args=(-S "$basedir/src/main/res")
asset_args=()
[ -d "$basedir/src/main/assets" ] && asset_args+=(-A "$basedir/src/main/assets")
pkgs=()
IFS=: read -r -a aar_files < "$aarlist" || true
for aar in "${aar_files[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$aars/$name
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    # 2. AARs still compiled against the old support library get a jetified copy of classes.jar
    #    (the gmavenplus step then puts classes[-jetified].jar on the classpath in place of the .aar)
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      if [ "$(unzip -p "$jar" '*.class' 2>/dev/null | grep -a -E -c "$jetify_pat" || true)" != 0 ]; then
        java -cp "$asm_cp" "$basedir/tools/Jetify.java" "$basedir/tools/jetify.map" "$jar" "${jar%.jar}-jetified.jar"
      fi
    done
    # make the AAR's res/ digestible for aapt v1 + API-29 framework (see aapt1-sanitize.pl)
    [ -d "$d/res" ] && [ "${AAPT1_SANITIZE:-1}" = 1 ] && perl "$basedir/tools/aapt1-sanitize.pl" "$public" "$d/res" "$d/renamed-attrs.txt"
    # does this library's bytecode use its own R class?  -> needs an R.java for its package
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    uses_r=0
    if [ -n "$pkg" ] && [ -f "$d/classes.jar" ]; then
      [ "$(unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -a -F -c "${pkg//.//}/R\$" || true)" != 0 ] && uses_r=1
    fi
    echo "$pkg $uses_r" > "$d/.unpacked"
  fi
  read -r pkg uses_r < "$d/.unpacked"
  [ "$uses_r" = 1 ] && pkgs+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
done

# attrs renamed by the sanitizer (android:lStar -> android_lStar) are defined once here
compat=$out/compat-res/values
rm -rf "$out/compat-res"; mkdir -p "$compat"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$aars"/*/renamed-attrs.txt 2>/dev/null | sort -u | while read -r a; do
    [ -n "$a" ] && echo "    <attr name=\"android_$a\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>"
  done
  echo '</resources>'; } > "$compat/compat_attrs.xml"
res_args+=(-S "$out/compat-res")

# 3. aapt: app res first (highest priority), then libraries in Maven resolution order.
#    R.java only for the app package; each library package that needs an R gets a tiny R whose
#    inner classes extend the app's (JVM field resolution walks superclasses, so library bytecode's
#    getstatic androidx/appcompat/R$attr.colorPrimary finds the app's field). --extra-packages would
#    instead write a full 2-3 MB copy per package, which made kapt + javac ~25 s slower.
app_pkg=$(tr '\n' ' ' < "$manifest" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
rm -rf "$gen"; mkdir -p "$gen"
(
  aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$manifest" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
    -J "$gen" -F "$out/resources.ap_" )
app_r=$gen/${app_pkg//.//}/R.java
sed -i -E 's/public static final class ([A-Za-z_]+) \{/public static class \1 {/' "$app_r"
inner=$(sed -n -E 's/^ *public static class ([A-Za-z_]+) \{.*/\1/p' "$app_r")
pkgs+=($(grep -v '^#' "$basedir/tools/r-packages.txt"))
for pkg in "${pkgs[@]}"; do
  [ "$pkg" = "$app_pkg" ] && continue
  f=$gen/${pkg//.//}/R.java
  mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"
    echo "/** Generated by android-prep.sh: every field is inherited from $app_pkg.R */"
    echo "public final class R {"
    echo "    private R() {}"
    for c in $inner; do echo "    public static final class $c extends $app_pkg.R.$c { private $c() {} }"; done
    echo "}"; } > "$f"
done
echo "[android-prep] R: $app_pkg + ${#pkgs[@]} library packages; resources: $out/resources.ap_"
