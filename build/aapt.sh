#!/usr/bin/env bash
# Builds R for the program's packages and for each AAR package, and the resource apk that
# Robolectric reads (its default binary resource mode), with Debian's aapt.
# Output: target/generated-sources/r (R.java files), target/resources.ap_ and
# target/generated-test-resources/com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
# The R packages the code imports, besides the manifest's own.
own=com.beltera.mcs:com.banking.bankinglibrary:com.banking.nydig:com.alvetec.rdcframework:com.banking.settings:com.banking.cardhub:com.beltera.cardappbiometric:com.rnfs
args=(); pkgs=$own
for d in target/libs/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
pkgs=$(echo "$pkgs" | tr ':' '\n' | sort -u | paste -sd: -)
rm -rf target/generated-sources/r && mkdir -p target/generated-sources/r
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$pkgs" -J target/generated-sources/r -F target/resources.ap_
python3 build/fix-r.py target/generated-sources/r
cfg=target/generated-test-resources/com/android/tools
mkdir -p $cfg
cat > $cfg/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.banking
PROPS
