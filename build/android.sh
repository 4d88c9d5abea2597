#!/usr/bin/env bash
# Unpacks each AAR of target/aar (classes into target/classes, resources beside) and runs aapt,
# which makes R for the app and for every AAR package, and the resource package Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$t/classes"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$extra"
