#!/usr/bin/env bash
# Builds the launcher and runs its tests:   bash build.sh
# Starts the launcher under Robolectric:     bash build.sh start
# Steps: Android tools from Debian, the AARs from Maven, aapt for R and the resource package, then Maven.
set -euo pipefail
cd "$(dirname "$0")"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi

DEPS=target/deps
mvn -B -q -f deps/pom.xml generate-resources
packages=com.model.s.launcher:androidx.media:androidx.core:androidx.preference:com.inmobi.ads
res_args=()
for aar in "$DEPS"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$DEPS/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # aapt v1 reads neither <id name=".."/>, android: attrs with a format, nor "@id/" to ids it has not seen.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  [ -f "$dir/classes.jar" ] || (cd "$dir" && mkdir -p empty && jar cf classes.jar -C empty .)
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done

GEN=target/generated-sources/r
mkdir -p "$GEN" target/generated-test-resources/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res \
  "${res_args[@]}" -I "$FRAMEWORK" -J "$GEN" -F target/resources.ap_ --extra-packages "$packages"
cat > target/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.model.s10.launcher
PROPS

if [ "${1:-}" = start ]; then
  mvn -B -Pstart test -Dtest=LauncherStart -Dsurefire.failIfNoSpecifiedTests=false
else
  mvn -B test
fi
