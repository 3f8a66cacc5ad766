#!/usr/bin/env bash
# Run by Maven (generate-sources) after it copied the AARs to target/aar: puts their classes in
# target/classes, makes R (app and libraries) with aapt into target/generated-sources/r, packs the
# resources into target/app.apk and points Robolectric at it and at the manifest.
set -euo pipefail
cd "$(dirname "$0")"
root=$PWD
rm -rf target/aar-unpacked target/generated-sources/r
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in target/aar/*.aar; do
    dir=target/aar-unpacked/$(basename "$aar" .aar)
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$root/$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd target/classes && jar xf "$root/$dir/classes.jar")
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/app.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
    "$root/target/app.apk" "$root/src/main/AndroidManifest.xml" \
    > target/test-classes/com/android/tools/test_config.properties
