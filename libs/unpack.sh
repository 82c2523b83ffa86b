#!/bin/bash
# Unzips each copied AAR's classes.jar (and each plain jar) into target/classes, and keeps each
# AAR's res/ and AndroidManifest.xml under target/aar/<name>/ for app/aapt.sh.
set -e
cd "$(dirname "$0")/target"
mkdir -p classes aar
# SwipeRecyclerView is built on the old support library; $1 is the class path holding the jetifier
for f in deps/recyclerview-swipe-*.aar; do
    if [ ! -d "aar/$(basename "$f" .aar)" ]; then
        java -cp "$1" ../Jetify.java "$f" "$f.x"
        mv "$f.x" "$f"
    fi
done
for f in deps/*.aar; do
    name=$(basename "$f" .aar)
    [ -d "aar/$name" ] && continue
    mkdir -p "aar/$name"
    unzip -qo "$f" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "aar/$name" 2>/dev/null || true
    [ -f "aar/$name/classes.jar" ] && unzip -qo "aar/$name/classes.jar" -x 'META-INF/*' -d classes > /dev/null
    # Kotlin's top-level functions (core-ktx) are found through their module file
    unzip -qo "aar/$name/classes.jar" 'META-INF/*.kotlin_module' -d classes > /dev/null 2>&1 || true
done
for f in deps/*.jar; do
    unzip -qo "$f" -x 'META-INF/*' -d classes > /dev/null
done
