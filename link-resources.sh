#!/usr/bin/env bash
# Build step run by Maven (pom.xml): unpacks the AARs that Maven copied to target/aars, puts their
# classes in the class output, and compiles the app's resources with theirs through aapt into
# target/app.ap_, writing the libraries' R classes to target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
for aar in target/aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d target/classes; fi
    if [ -d "$dir/res" ]; then
        # aapt 1 takes an id in values only as an item.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/app.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R is the committed one.
rm target/generated-sources/r/com/qualano/passwordgenerator/R.java
