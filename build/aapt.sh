#!/usr/bin/env bash
# Generates R.java for the app package (from AndroidManifest.xml) and for every AAR package that
# has resources, and packs all resources into one binary resources apk for Robolectric.
# usage: aapt.sh <basedir> <unpacked-aars-dir> <R-out-dir> <resources.apk> <framework-res.apk>
set -euo pipefail
base=$1 aars=$2 rout=$3 apk=$4 fw=$5
manifest=$base/src/main/AndroidManifest.xml
mkdir -p "$rout" "$(dirname "$apk")" "$base/src/main/res"
res_args=(-S "$base/src/main/res")
# aapt 1 rejects things that aapt2-built AARs contain; rewrite the unpacked copies. In values*/:
# the short <id name="x"/> form, and format= on an android: attr inside <declare-styleable>.
find "$aars" -path '*/res/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e '/<attr name="android:lStar"\/>/d'
# aapt 1 also wants every @id/x declared somewhere; let layouts declare what they reference
find "$aars" -path '*/res/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g' 
pkgs=()
# each unpacked AAR is a folder holding its AndroidManifest.xml; sorted for a stable order
while IFS= read -r m; do
  d=$(dirname "$m")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done < <(find "$aars" -name AndroidManifest.xml | sort)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$rout"/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" -I "$fw" \
  -J "$rout" --extra-packages "$extra" \
  -F "$apk"
# android:lStar (API 31) is not in Debian's framework-res: it was dropped from ColorStateListItem above;
# androidx.core's code still reads that index on new SDKs, so it gets the index of the library's own lStar
find "$rout" -name R.java -print0 | xargs -0 -r sed -i -E \
  's#^( *)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar=\3;#'
echo "aapt: R for app + ${#pkgs[@]} library packages; $(( ${#res_args[@]} / 2 )) res dirs -> $apk"
