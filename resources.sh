#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of each .aar on the class path, makes the R
# classes and the resource apk with aapt, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes" "$out/test-classes/com/android/tools"

res=(-S src/main/res)
packages=()
for scope_dir in "$out"/aars/*; do
    scope=$(basename "$scope_dir")
    classes="$out/classes"
    [ "$scope" = test ] && classes="$out/test-classes"
    for aar in "$scope_dir"/*.aar; do
        [ -e "$aar" ] || continue
        dir="$out/aar/$(basename "$aar" .aar)"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || [ -s "$dir/R.txt" ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I "$framework" --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$out/resources.ap_
android_custom_package=com.github.tvbox.keshitv
EOF
