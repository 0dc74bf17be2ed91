#!/bin/sh
# Run by Maven before compiling: puts the classes of the AARs that Maven copied to target/aars on
# the class path (target/classes), and makes R and the resource apk with Debian's aapt.
set -e
cd target
res=""
packages=""
for aar in aars/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d classes
  fi
  if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
    res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  --custom-package com.cydarex.jyh --extra-packages "${packages#:}" \
  -J generated-sources/r -F resources.ap_
