#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AAR dependencies, puts their classes
# on the compile and test classpath, and runs aapt over the app's and the AARs' resources to make
# R (com.galberex.center and the library packages) and the resources apk that Robolectric loads.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")"
t=target
mkdir -p $t/aars $t/classes $t/test-classes $t/aapt $t/generated-sources/r

unpack() { # aar-folder classes-folder unpack-root
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$3/$name
    if [ ! -e "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
      done
      touch "$dir/.done"
    fi
  done
}
unpack $t/aar-files $t/classes $t/aars
unpack $t/aar-test-files $t/test-classes $t/aars-test

# The manifest under the applicationId, class names written in full, so that getPackageName()
# and the resource table agree; R keeps the package com.galberex.center.
sed 's/package="com.galberex.center"/package="com.landaria.shirenmin"/' src/main/AndroidManifest.xml > $t/aapt/AndroidManifest.xml

res=(-S src/main/res)
packages=com.seldafen:com.health.im:com.evtario.appbase:com.xbcx.library
for dir in $t/aars/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $t/aapt/AndroidManifest.xml -I "$framework" "${res[@]}" \
  --custom-package com.galberex.center --extra-packages "$packages" \
  -J $t/generated-sources/r -F $t/aapt/resources.ap_
find $t/generated-sources/r -name Manifest.java -delete
