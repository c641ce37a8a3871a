#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks the AAR dependencies that the
# dependency plugin copied to target/aar/{main,test}, puts their classes on the class paths and
# links the app's res/ with theirs through Debian's aapt into R classes and the resource apk
# that Robolectric reads.
set -euo pipefail
target=$1
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar/unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/aar/test-classes" "$target/generated-sources/r" \
    "$target/robolectric/com/android/tools"

resources=()
packages=()
for kind in main test; do
    classes=$target/classes
    [ "$kind" = test ] && classes=$target/aar/test-classes
    for aar in "$target/aar/$kind"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$kind" = test ] && [ -e "$target/aar/main/$(basename "$aar")" ] && continue
        dir=$unpacked/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
        done
        if [ "$kind" = main ] && [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
            # aapt 1 knows only the long form of an id item.
            find "$dir/res" -name '*.xml' -path '*values*' -exec \
                sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
            resources+=(-S "$dir/res")
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    done
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" -I "$framework" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/robolectric/resources.ap_"

cat > "$target/robolectric/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/robolectric/resources.ap_
android_custom_package=telroto.ringtonesfors9.notifications
EOF
