#!/usr/bin/env bash
# generate-sources step: brings the AAR dependencies into the build and makes R and the resource apk.
#  1. unpacks each AAR that Maven copied to target/aar-files/{main,test}; an AAR built on the old support
#     library (android.support.*) is first moved to androidx names with the served Jetifier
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

# Jetifier (com.android.tools.build.jetifier:jetifier-processor, served): its class path is resolved once
# through a throw-away POM, and a small Java source file runs its Processor over the listed AARs.
jetifier=$t/jetifier
supportlib() { # true when the AAR's classes, manifest or res name android.support types
  case "$(basename "$1")" in androidx.*|com.google.*) return 1;; esac
  local tmp found=1
  tmp=$(mktemp)
  unzip -p "$1" classes.jar > "$tmp" 2>/dev/null || true
  if { [ -s "$tmp" ] && unzip -p "$tmp" 2>/dev/null | grep -a 'android/support/' >/dev/null; } ||
     unzip -p "$1" AndroidManifest.xml 'res/*' 2>/dev/null | grep -a 'android\.support\.' >/dev/null; then
    found=0
  fi
  rm -f "$tmp"
  return $found
}
jetify() { # $@ = pairs: in.aar out.aar
  mkdir -p $jetifier
  if [ ! -s $jetifier/cp.txt ]; then
    cat > $jetifier/pom.xml <<'POM'
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
  <groupId>local</groupId><artifactId>jetifier-runner</artifactId><version>1</version>
  <dependencies><dependency><groupId>com.android.tools.build.jetifier</groupId>
    <artifactId>jetifier-processor</artifactId><version>1.0.0-beta10</version></dependency></dependencies>
</project>
POM
    mvn -B -q -f $jetifier/pom.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:build-classpath \
      -Dmdep.outputFile=cp.txt >&2
  fi
  cat > $jetifier/Jetify.java <<'JAVA'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // forward mode; a type missing from the map takes the fallback; signatures are left alone
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform(files, true);
    }
}
JAVA
  java -cp "$(cat $jetifier/cp.txt)" $jetifier/Jetify.java "$@"
}

unpack() { # $1 = aar-files dir, $2 = unpack root, $3 = classes dir
  [ -d "$1" ] || return 0
  local pairs=()
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    if { [ ! -f "$2/$name/.done" ] || [ "$aar" -nt "$2/$name/.done" ]; } && supportlib "$aar"; then
      mkdir -p "$2-jetified"
      pairs+=("$aar" "$(cd "$2-jetified" && pwd)/$name.aar")
    fi
  done
  [ ${#pairs[@]} -eq 0 ] || jetify "${pairs[@]}"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$2/$name"
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      src="$aar"
      [ -f "$2-jetified/$name.aar" ] && [ ! "$aar" -nt "$2-jetified/$name.aar" ] && src="$2-jetified/$name.aar"
      unzip -q -o "$src" -d "$dir"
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
