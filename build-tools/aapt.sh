#!/usr/bin/env bash
# Resource pipeline (aapt 1): library res -> filtered copies -> R.java/R.txt/resources.ap_,
# then per-library R classes and the kotlinx.android.synthetic stand-in.
# usage: aapt.sh <basedir> <targetdir> <app.package>
set -euo pipefail
[ $# -eq 3 ] || { echo "usage: $0 <basedir> <targetdir> <app.package>" >&2; exit 2; }
BASE=$1 TARGET=$2 PKG=$3
TOOLS=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS=$TARGET/aars/main
AARRES=$TARGET/aar-res
RDIR=$TARGET/generated-sources/r
ATTRS=$TARGET/framework-attrs.txt

command -v aapt >/dev/null || { echo "aapt not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$BASE/src/main/AndroidManifest.xml" ] || { echo "$BASE/src/main/AndroidManifest.xml missing" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

# 1. copy non-empty library res dirs
rm -rf "$AARRES" "$RDIR"
mkdir -p "$AARRES" "$RDIR"
n=0
for res in "$AARS"/*/res; do
  [ -d "$res" ] && [ -n "$(ls -A "$res")" ] || continue
  cp -r "$res" "$AARRES/$(basename "$(dirname "$res")")"
  n=$((n + 1))
done
echo "aapt.sh: copied $n library res dirs to $AARRES"

# 2. framework attr names (cached)
if [ ! -s "$ATTRS" ]; then
  aapt dump resources "$FRAMEWORK" | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' \
    | sed 's#.*/##' | sort -u > "$ATTRS.tmp"
  mv "$ATTRS.tmp" "$ATTRS"
fi
echo "aapt.sh: $(wc -l < "$ATTRS") framework attrs in $ATTRS"

# 3. make aapt2-era library res digestible for aapt 1
python3 "$TOOLS/filter-res.py" "$ATTRS" "$AARRES"

# 4. aapt package
args=()
[ -d "$BASE/src/main/res" ] && args+=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
for d in "$AARRES"/*/; do [ -d "$d" ] && args+=(-S "${d%/}"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${args[@]}" -I "$FRAMEWORK" \
  --extra-packages com.galvibex.android.core.ui:com.drabenex.xmediator.core:com.drabenex.xmediator.mediation.prebid_mobile \
  -J "$RDIR" --output-text-symbols "$TARGET" -F "$TARGET/resources.ap_"
echo "aapt.sh: aapt package ok: $RDIR, $TARGET/R.txt ($(wc -l < "$TARGET/R.txt") symbols), $TARGET/resources.ap_"

# 5. library R classes and synthetic view accessors (all into generated-sources/r)
python3 "$TOOLS/gen-lib-r.py" "$TARGET/R.txt" "$AARS" "$RDIR" "$PKG"
python3 "$TOOLS/gen-synthetic.py" "$BASE/src/main/res" "$RDIR" "$PKG" "$TARGET/filtered-src"
