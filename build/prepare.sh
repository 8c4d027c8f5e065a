#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) onto the class path and runs aapt over the app's and
# the libraries' resources: R classes, the resource table and Robolectric's test config.
# Run by Maven in generate-sources (see pom.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r

res_args=()
packages=de.rentevex.libs.ar:de.rentevex.libs.base:com.epapyrus.plugpdf

# unpack NAME.aar DEST: its classes and libs/*.jar into DEST; remembers its res/ and package
unpack() {
    local aar=$1 dest=$2 name dir
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qq -o "$jar" -d "$dest"
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
}

for aar in $T/aar/*.aar; do
    unpack "$aar" $T/classes
done
for aar in $T/aar-test/*.aar; do
    [ -f "$T/aar/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -S src/main/res -S stubs/res "${res_args[@]}" \
    -I $FRAMEWORK \
    -J $T/generated-sources/r \
    --extra-packages "$packages" \
    -F $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
{
    echo "android_merged_manifest=$PWD/src/main/AndroidManifest.xml"
    echo "android_resource_apk=$PWD/$T/resources.ap_"
    echo "android_custom_package=de.dorleto.android.wissen"
} > $T/test-classes/com/android/tools/test_config.properties
