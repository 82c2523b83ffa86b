#!/bin/bash
# Links the app's resources with the AARs' (unpacked by libs/) into target/resources.ap_ and
# writes R.java for the app, every library package and com.belmenix.base; then generates Java
# from src/main/proto with protoc.
set -e
cd "$(dirname "$0")"
MAIN=../src/main
AARS=../libs/target/aar
OUT=target/aapt
mkdir -p $OUT/lib target/generated-sources/r target/generated-sources/proto
packages=com.belmenix.base
libres=()
for d in $AARS/*/; do
    name=$(basename "$d")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages="$packages:$pkg"
    if [ -d "$d/res" ]; then
        [ -f $OUT/lib/$name.zip ] || aapt2 compile --dir "$d/res" -o $OUT/lib/$name.zip
        libres+=(-R $OUT/lib/$name.zip)
    fi
done
rm -f $OUT/app.zip
aapt2 compile --dir $MAIN/res -o $OUT/app.zip
rm -rf target/generated-sources/r/*
aapt2 link -o target/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest $MAIN/AndroidManifest.xml --java target/generated-sources/r \
    --extra-packages "$packages" --auto-add-overlay "${libres[@]}" -R $OUT/app.zip
if ls $MAIN/proto/*.proto >/dev/null 2>&1; then
    protoc -I$MAIN/proto --java_out=target/generated-sources/proto $MAIN/proto/*.proto
fi
