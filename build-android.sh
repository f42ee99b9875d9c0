#!/bin/bash
# What Maven can't do for an Android app (run by pom.xml in generate-sources): put the AARs' classes on the
# class paths, make R with Debian's aapt, tell Robolectric where the manifest and resources are, and build
# the native settings library (stubs/native).
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# unpack <list of AAR paths> <classes dir>: each AAR once, its jars into the classes dir
unpack() {
  for aar in $(tr ':' ' ' < "$1"); do
    dir=$T/aar/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    mkdir -p "$dir" "$2"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qqo "$jar" -d "$2" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads no aapt2-era syntax: <id name=.../> in values, formats on re-declared android: attrs,
      # and @id/x before its @+id/x in a layout (declare every id of the AAR's R.txt)
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      mkdir -p "$dir/res/values"
      { echo '<resources>'; awk '$1 == "int" && $2 == "id" {print "<item type=\"id\" name=\"" $3 "\"/>"}' "$dir/R.txt" 2>/dev/null; echo '</resources>'; } > "$dir/res/values/aar-ids.xml"
    fi
  done
}
unpack $T/aars-main.txt $T/classes
grep -v -F -f <(tr ':' '\n' < $T/aars-main.txt) <(tr ':' '\n' < $T/aars-test.txt) | tr '\n' ':' > $T/aars-test-only.txt || true
unpack $T/aars-test-only.txt $T/test-classes

# R for the app, for every AAR's package and for the app's package `biometric`
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer $T/resources.ap_ | head -1)" ]; then
  res=() packages=biometric
  for aar in $(tr ':' ' ' < $T/aars-main.txt); do
    dir=$T/aar/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  done
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${res[@]}" \
    --extra-packages "$packages" -J $T/generated-sources/r --output-text-symbols $T -F $T/resources.ap_
fi

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.elletia.leavemanagement
EOF

JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p $T/native
gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" stubs/native/native-lib.c -o $T/native/libnative-lib.so
