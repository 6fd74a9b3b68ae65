#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes go
# to target/classes or target/test-classes, and their res folders join the app's in one aapt run,
# which writes R for the app and every library package and target/resources.ap_ for Robolectric.
# Usage (from Maven, at generate-sources): build/android.sh <framework-res.apk>
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
target=$(pwd)/target
ap=$target/resources.ap_

unpack() { # unpack <scope folder> <classes folder>
    local aar name dir
    mkdir -p "$2"
    for aar in "$target/aar/$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$target/aar/exploded/$name
        [ -d "$dir" ] && continue
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$2" && jar xf "$jar")
        done
        rm -rf "$2/META-INF"
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

if [ -f "$ap" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$target/aar/exploded" -newer "$ap" -print -quit)" ]; then
    exit 0
fi

args=(-S src/main/res)
packages=()
for dir in "$target"/aar/exploded/*/; do
    [ -d "$dir/res" ] || continue
    args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${args[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$ap"
