#!/usr/bin/env bash
# Run by `mvn` in generate-sources, after dependency:copy-dependencies has left the AARs in
# target/aar/<scope>. Unpacks them, puts their classes on the class paths (test-scope ones on the
# test class path only), then builds R.java and the resource APK with Debian's aapt, and tells
# Robolectric where to find them.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
res=(-S src/main/res)
packages=ru.mivitro.decoy:ru.mivitro.ivlib
for aar in "$target"/aar/*/*.aar; do
    dir=$target/aar-unpacked/$(basename "$aar" .aar)
    classes=$target/classes
    [ "$(basename "$(dirname "$aar")")" = test ] && classes=$target/test-classes
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    mkdir -p "$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    if [ "$classes" = "$target/classes" ] && [ -d "$dir/res" ]; then
        # aapt 1 reads no aapt2-style <id name="x"/>.
        find "$dir/res" -name '*.xml' -path '*values*' \
            -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=ru.quavera.decoyungulates
PROPERTIES
