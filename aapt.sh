#!/usr/bin/env bash
# Unpacks each AAR that Maven copied into target/aars: its classes go into target/classes, its res
# joins the app's. aapt then writes R for the app, the captcha SDK and every AAR package, and the
# compiled resources (target/resources.ap_) that Robolectric loads.
set -euo pipefail
t=target
mkdir -p $t/classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=com.geetest.sdk
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d"; mkdir -p "$d"
  unzip -q "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  --auto-add-overlay --extra-packages "$pkgs" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
