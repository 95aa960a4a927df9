#!/usr/bin/env bash
# Build step run by Maven (pom.xml, antrun): unpacks the AARs that Maven copied into target/aar,
# puts their classes on the class path, and compiles the app's and the AARs' resources with
# Debian's aapt into the resource apk and the library R classes; Robolectric reads the apk
# through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")" && pwd)
app=com.calrotec.italywallpapershd
res=(-S "$root/src/main/res")
packages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/aar/"$scope"/*/*.aar; do
        dir=$target/aar-unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
        [ "$scope" = main ] || continue
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
        [ "$package" = androidx.lifecycle.extensions ] || packages+=("$package")
    done
done
generated=$target/generated-sources/r
rm -rf "$generated"
mkdir -p "$generated"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_" -J "$generated" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R.java is checked in under src/main/java.
rm "$generated/${app//.//}/R.java"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$app
PROPERTIES
