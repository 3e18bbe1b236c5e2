#!/usr/bin/env bash
# Links the app's resources with those of its AAR libraries against Debian's framework-res.apk:
# writes R.java for the app and every library, and the resource apk that Robolectric loads.
# Each AAR that Maven copied is unpacked beside it; the edits below let API 29's aapt read them.
set -euo pipefail
target=$1
cd "$(dirname "$0")"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
  lib=${aar%.aar}
  [ -d "$lib" ] || (mkdir -p "$lib" && cd "$lib" && jar xf "$aar")
  [ -d "$lib/res" ] || continue
  rm -rf "$lib"/res/values-v31 "$lib"/res/color-v31
  find "$lib/res" -name '*.xml' -exec sed -i -E \
    -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' \
    -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[a-z|]*" name="(android:translation[XYZ])"/>#<attr name="\1"/>#g' \
    -e 's#"@id/#"@+id/#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="fraction">\2</item>#g' \
    -e 's#@dimen/m3_fab_corner_size#@fraction/m3_fab_corner_size#g' {} +
  res+=(-S "$lib/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
