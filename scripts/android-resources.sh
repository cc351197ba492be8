#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars and runs Debian's aapt over src/main/res and
# the AARs' res: R classes with constant ids (target/generated-sources/r) and the resource APK that
# Robolectric reads (target/resources.ap_). Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" && mkdir -p "$T/aar" "$T/classes" "$T/test-aar-classes" "$T/generated-sources/r"
res_args=() pkgs=(com.galsavel.core)
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar) dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$T/aars/main/$name.aar" ]; then out="$T/classes"; else out="$T/test-aar-classes"; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
  done
  if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
