#!/bin/bash
# Runs in Maven's initialize phase: unpacks the AARs that copy-dependencies left in target/aar/files,
# puts their classes.jar contents on the class path (target/classes), makes R with Debian's aapt,
# builds the native library "optimal" and writes Robolectric's test_config.properties.
set -euo pipefail
base="$1"; target="$2"
aar="$target/aar"; gen="$target/generated-sources/r"
mkdir -p "$aar/unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/native"

packages=()
resdirs=()
for f in "$aar"/files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$aar/unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && (cd "$dir" && unzip -qo "$f")
    # aapt 1 does not know <id name="x"/>; the same declaration as an item
    if [ -d "$dir/res/values" ]; then
      sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values/*.xml
    fi
  fi
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar" || true)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_"

# the native library "optimal" (Main$Companion's natives)
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/native/liboptimal.so" "$base/src/main/cpp/optimal.c" -lGLESv1_CM -lEGL

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lanterix.optimal
PROPS
