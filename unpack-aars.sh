#!/bin/sh
# Called by pom.xml in generate-sources with the AARs that Maven resolved (':'-separated: $1 main,
# $2 test). Unpacks their classes into target/classes (test ones into target/test-classes), makes R
# and the resource APK with Debian's aapt, and tells Robolectric where the app is.
set -e
t=$PWD/target
mkdir -p "$t/aar"
unpack() {
    for a in $(echo "$1" | tr : ' '); do
        d=$t/aar/$(basename "$a" .aar)
        unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
        done
        rm -rf "$2/META-INF"
        if [ -d "$d/res" ]; then
            res="$res -S $d/res"
            packages="$packages:$(sed -n 's/.* package="\([^"]*\)".*/\1/p;T;q' "$d/AndroidManifest.xml")"
        fi
    done
}
unpack "$1" "$t/classes"

# aapt v1 cannot read these forms in the libraries' resources
find "$t/aar" -path '*/res/values*/*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
find "$t/aar" -path '*/res/*/*.xml' ! -path '*/res/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +

mkdir -p "$t/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/r" -F "$t/resources.ap_" \
    --extra-packages "${packages#:}" -S src/main/res $res
unpack "$2" "$t/test-classes"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=callfilter.app\n' \
    "$PWD/src/main/AndroidManifest.xml" "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
