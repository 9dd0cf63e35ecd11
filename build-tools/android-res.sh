#!/usr/bin/env bash
# Android resource step of the Maven build (no Android Gradle plugin here):
# unpacks each AAR that copy-dependencies put in target/aars, puts its classes where javac,
# kotlinc and the tests find them (target/classes), and has Debian's aapt make R for the app
# and for each library package, and the resource table that Robolectric loads. It also makes the
# stand-in voice-scene service's TLS key and the trust store with its certificate (surefire's argLine).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res_args=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/libs" ]; then
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf "$target/classes/META-INF"
# R packages the vendor modules under src/main/java/com/tuya import
packages+=(com.tuya.smart.personal com.tuya.smart.base com.tuya.smart.scene.biz.ui com.tuya.smart.scene.biz.api
  com.tuya.smart.activator.auto.ui com.tuya.smart.activator.ui.body com.tuya.smart.family.ui.kit com.tuya.smart.home.service)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_custom_package=com.norrovel.smarthome
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
PROPS
keys="$target/voice-scenes.p12"
if [ ! -f "$keys" ]; then
  keytool -genkeypair -alias voice-scenes -keyalg RSA -keysize 2048 -validity 3650 -dname CN=openapi.tuyacn.com \
    -ext SAN=dns:openapi.tuyacn.com -storetype PKCS12 -keystore "$keys" -storepass standin -keypass standin
  keytool -exportcert -alias voice-scenes -keystore "$keys" -storepass standin -file "$target/voice-scenes.crt"
  rm -f "$target/voice-scenes-trust.p12"
  keytool -importcert -noprompt -alias voice-scenes -file "$target/voice-scenes.crt" -storetype PKCS12 \
    -keystore "$target/voice-scenes-trust.p12" -storepass standin
fi
