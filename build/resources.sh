#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that the pom fetched into target/aar,
# puts their classes on the class path (target/classes), and runs Debian's aapt once over the app's
# res/ and every AAR's res/. It makes the R classes (target/generated-sources/r) and the resource apk
# that Robolectric loads (target/resources.ap_). res/values/public.xml is written into a copy of
# res/ by build/public_xml.py, from the app's constant classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/classes $AAR/test/classes $T/generated-sources/r

unpack() { # <aar> <classes dir>
  local aar=$1 dir=${1%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qq -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null; done
  return 0
}

res_args=() ; packages=()
for aar in $AAR/*.aar; do
  unpack "$aar" $T/classes
  dir=${aar%.aar}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $AAR/test/*.aar; do unpack "$aar" $AAR/test/classes; done

# The app's res, with public.xml pinning each resource to the value its constant class gives.
rm -rf $T/res && cp -r res $T/res
python3 build/public_xml.py src/main/java $T/res > $T/res/values/public.xml

# R classes under the other packages that the code imports.
packages+=(app app.databinding store.mobile.app app.shop.main)
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S $T/res "${res_args[@]}" \
  -I "$FRAMEWORK" -F $T/resources.ap_ --extra-packages "$extra"
