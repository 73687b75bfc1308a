#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root. Maven leaves the classes of AAR
# dependencies off the class path and cannot compile Android resources, so this script:
# 1. unzips each AAR's classes (classes.jar, libs/*.jar) into target/classes, or into
#    target/test-classes for the AARs only the tests use;
# 2. runs Debian's aapt over src/main/res and the AARs' res/ folders, which writes R.java for
#    com.norvovia and every linked AAR package, and the resource apk Robolectric reads;
# 3. writes Robolectric's test_config.properties.
set -euo pipefail

T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
UNPACKED=$T/aar-unpacked
GEN=$T/generated-sources/aapt
rm -rf "$UNPACKED" "$GEN" "$T/android"
mkdir -p "$UNPACKED" "$GEN" "$T/android/assets" "$T/classes" "$T/test-classes/com/android/tools"

res_args=()
packages=()

unpack() { # $1 = aar file, $2 = folder its classes go to
    local aar=$1 dest=$2 dir
    dir=$UNPACKED/$(basename "$aar" .aar)
    # Only what the build reads: an AAR's native libraries are left in it.
    unzip -q -o "$aar" -d "$dir" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml 2>/dev/null || [ $? -eq 11 ]
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit 1 is unzip's warning, as for an empty jar
        [ -f "$jar" ] && { unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' || [ $? -eq 1 ]; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt1 does not read aapt2's shorthand <id name="x"/>.
        find "$dir/res" -path '*values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}

for aar in "$T"/aars/main/*.aar; do
    unpack "$aar" "$T/classes"
done
for aar in "$T"/aars/all/*.aar; do
    [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -J "$GEN" -F "$T/android/resources.ap_" -A "$T/android/assets" \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/android/resources.ap_
android_merged_assets=$root/$T/android/assets
android_custom_package=com.norvovia
EOF
