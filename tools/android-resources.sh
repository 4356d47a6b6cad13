#!/usr/bin/env bash
# Android resources without the Android build tools: unpacks the AARs that Maven resolved (their
# classes onto the class path), then runs Debian's aapt once over the app's and the AARs' res to
# make R.java for the app and each library package, and the resources apk that Robolectric reads.
# Usage: android-resources.sh TARGET MANIFEST RES ASSETS FRAMEWORK_RES MIN_SDK TARGET_SDK
set -euo pipefail
target=$1 manifest=$2 res=$3 assets=$4 framework=$5 min_sdk=$6 target_sdk=$7
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
[ -n "$pkg" ] || { echo "$manifest has no package=\"...\"" >&2; exit 1; }

res_dirs=() asset_dirs=() packages=()
unpack() {  # LIST CLASSES_DIR
  local list=$1 classes=$2 aar name dir
  [ -f "$list" ] || return 0
  mkdir -p "$classes"
  while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$target/aars/$name"
    if [ ! -f "$dir/.stamp" ] || [ ! -f "$classes/.aar-$name" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
      done
      rm -f "$classes/module-info.class"  # it would put surefire on the module path
      touch "$dir/.stamp" "$classes/.aar-$name"
    fi
    [ "$classes" = "$target/classes" ] || continue
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    [ -d "$dir/assets" ] && asset_dirs+=(-A "$dir/assets")
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done < <(tr ':' '\n' < "$list"; echo)
}
unpack "$target/aars/main.txt" "$target/classes"
unpack "$target/aars/test.txt" "$target/test-classes"

# The text manifest Robolectric reads: placeholders filled, <uses-sdk> added.
sed "s/\${applicationId}/$pkg/g" "$manifest" > "$target/AndroidManifest.xml"
grep -q '<uses-sdk' "$target/AndroidManifest.xml" ||
  sed -i "s|<application|<uses-sdk android:minSdkVersion=\"$min_sdk\" android:targetSdkVersion=\"$target_sdk\"/>\n    <application|" "$target/AndroidManifest.xml"

extra=$(IFS=:; echo "${packages[*]}")
app_res=(); [ -d "$res" ] && app_res=(-S "$res")
app_assets=(); [ -d "$assets" ] && app_assets=(-A "$assets")
rm -rf "$target/aapt-r.tmp"; mkdir -p "$target/aapt-r.tmp" "$target/generated-sources/r"
echo "aapt: $pkg + ${#packages[@]} library packages"
aapt package -f -m --auto-add-overlay -M "$target/AndroidManifest.xml" \
  "${app_res[@]}" "${res_dirs[@]}" "${app_assets[@]}" "${asset_dirs[@]}" \
  -I "$framework" -J "$target/aapt-r.tmp" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$target" -F "$target/resources.ap_"
# Copy only what changed, so that an unchanged build compiles nothing again.
(cd "$target/aapt-r.tmp" && find . -name R.java) | while read -r f; do
  cmp -s "$target/aapt-r.tmp/$f" "$target/generated-sources/r/$f" ||
    { mkdir -p "$target/generated-sources/r/$(dirname "$f")"; cp "$target/aapt-r.tmp/$f" "$target/generated-sources/r/$f"; }
done
