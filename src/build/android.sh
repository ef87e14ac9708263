#!/usr/bin/env bash
# Build step run by Maven before compile: unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes, and runs Debian's aapt over the app's and the
# libraries' resources. aapt writes R.java for the app and each library package, and the resource
# package that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
base=$(pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "android.sh: $framework missing (apt-get install aapt android-framework-res)" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/unpacked"
res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/unpacked/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  -F "$target/app.ap_" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.compat:android.support.v7.cardview:android.support.constraint:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.transition:com.tencent.bugly.beta

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=com.ralrevel.aabus
PROPS
