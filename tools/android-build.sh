#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml), given the build directory.
# Unpacks the AARs that Maven copied to <target>/aars: their classes go into <target>/classes, so
# that javac and the tests see them (all but the AAR's own Phenotype class, so that the
# project's is the one compiled and loaded); their res/ go to aapt, which builds the resource apk and the R sources.
# Last, it writes the file through which Robolectric finds the manifest, resources and assets.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# Removed before every compile, so javac writes the project's own in its place.
rm -f "$target/classes/com/google/android/gms/phenotype/Phenotype.class"

aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -A "$root/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.renvanex.jiocallertune.setcallertune
EOF
