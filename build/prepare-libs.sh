#!/usr/bin/env bash
# Copies the libraries of build/libs/pom.xml, unpacks each AAR (its res/ and manifest go to
# aapt, see build/aapt.sh) and merges every class into target/libs/android-libs.jar, which the
# root pom puts on the class path. Runs again only when the list or this script changes.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/libs
if [ -f $out/android-libs.jar ] && [ $out/android-libs.jar -nt build/libs/pom.xml ] \
    && [ $out/android-libs.jar -nt build/prepare-libs.sh ]; then
  exit 0
fi
rm -rf $out
mkdir -p $out/copied $out/aar $out/classes/META-INF/services
mvn -q -B -f build/libs/pom.xml dependency:copy-dependencies \
  -DoutputDirectory="$PWD/$out/copied" -Dmdep.prependGroupId=true
merge() {
  unzip -q -o "$1" -d $out/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
    'META-INF/*.DSA' 'META-INF/services/*' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
  local tmp; tmp=$(mktemp -d)
  if unzip -q -o "$1" 'META-INF/services/*' -d "$tmp" 2>/dev/null; then
    for s in "$tmp"/META-INF/services/*; do cat "$s" >> "$out/classes/META-INF/services/$(basename "$s")"; echo >> "$out/classes/META-INF/services/$(basename "$s")"; done
  fi
  rm -rf "$tmp"
}
for f in $out/copied/*; do
  n=$(basename "$f"); n=${n%.*}
  case "$f" in
    *.aar)
      mkdir -p $out/aar/$n
      unzip -q -o "$f" -d $out/aar/$n 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*' 2>/dev/null || true
      [ -f $out/aar/$n/classes.jar ] && merge $out/aar/$n/classes.jar
      for j in $out/aar/$n/libs/*.jar; do [ -f "$j" ] && merge "$j"; done ;;
    *.jar) merge "$f" ;;
  esac
done
# Debian's aapt is version 1 and reads framework-res of API 29; AAR resources are written for
# aapt2. Resources for later API levels go; ids and forward references take aapt 1's form.
python3 build/fix-aar-res.py $out/aar
(cd $out/classes && zip -q -r -X ../android-libs.jar .)
rm -rf $out/classes $out/copied
