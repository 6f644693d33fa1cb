#!/usr/bin/env bash
# Part of the Maven build (generate-sources): joins the unpacked AARs' classes to target/classes,
# makes R.java for the app and every library package with Debian's aapt, and writes the
# resources apk and the test_config.properties that Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$target/merged"

res_args=(-S "$base/src/main/res")
packages=()
for file in "$aars"/*.aar; do
  aar=${file%.aar}/
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
  rm -rf "$target/classes/META-INF"
  if [ -d "${aar}res" ] && [ -n "$(ls -A "${aar}res")" ]; then
    res_args+=(-S "${aar}res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${aar}AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ "$pkg" != com.android.databinding.library ]; then
    packages+=("$pkg")
  fi
done

cp "$base/src/main/AndroidManifest.xml" "$target/merged/AndroidManifest.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$target/merged/AndroidManifest.xml" -I "$framework" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.apk"

rm -f "$target/generated-sources/r/com/calbevio/fun/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$target/merged/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.calbevio.fun
PROPS
