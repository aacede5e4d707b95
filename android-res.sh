#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of the AARs that maven-dependency-plugin copied
# into target/aar-files on the class paths, and links the app's and the AARs' resources with
# Debian's aapt into target/resources.ap_ and the R classes in target/generated-sources/r.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

res=() packages=()
for aar in "$T"/aar-files/main/*.aar; do
    dir="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
        # Debian's aapt takes no <id name="x"/> shorthand.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

for aar in "$T"/aar-files/test/*.aar; do
    [ -e "$T/aar-files/main/$(basename "$aar")" ] && continue
    dir="$T/aar/test-$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -J "$T/generated-sources/r" --extra-packages "$extra" \
    -F "$T/resources.ap_"
