#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs and puts their' classes on the class path,
# links src/main/res with the AARs' res through Debian's aapt (R for com.bj.yixuan, the plug-in
# and each AAR package with resources) and writes the resource package Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
classes=$target/classes
mkdir -p "$classes/com/android/tools" "$target/generated-sources/r" "$target/assets"

# the stand-in views of stubs/ bring their attributes; their R is made under com.hjq.bar
res_args=(-S "$base/stubs/res")
packages=com.quanovex.videocrop:com.hjq.bar
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$classes"
  for jar in "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    packages=$packages:$pkg
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -A "$target/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  --extra-packages "$packages" \
  -F "$target/yixuan.ap_"

cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/yixuan.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_custom_package=com.bj.yixuan
PROPS
