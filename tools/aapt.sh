#!/usr/bin/env bash
# generate-sources step: brings the AAR dependencies into the build and makes R and the resource apk.
#  1. unpacks each AAR that Maven copied to target/aar-files/{main,test}
#  2. rewrites the aapt2-only syntax in their res/ that Debian's aapt (aapt1) rejects
#  3. puts their classes.jar (and libs/*.jar) into target/classes or target/test-classes
#  4. runs aapt once: R.java for the app and every library package, and target/resources.ap_
#  5. writes the Robolectric test config that points at the manifest and the resource apk
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes $t/generated-sources/r

unpack() { # $1 = aar-files dir, $2 = unpack root, $3 = classes dir
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$2/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      if [ -d "$dir/res" ]; then
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
          's{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
           s{(<declare-styleable\b.*?</declare-styleable>)}{ my $b=$1; $b =~ s/(<attr\s[^>]*name="android:[^"]*")\s+format="[^"]*"/$1/g; $b =~ s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g; $b }gse' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
      fi
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -d "$3" -x 'META-INF/MANIFEST.MF' 'META-INF/*.kotlin_module'
      done
      touch "$dir/.done"
    fi
  done
}
unpack $t/aar-files/main $t/aar $t/classes
unpack $t/aar-files/test $t/aar-test $t/test-classes

res_args=(-S src/main/res)
packages=(com.obledor.android.core com.ralderel.sdk.core)
for dir in $t/aar/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages+=("$p")
  fi
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)

rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=ca.com.melvono.celero
EOF
