#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (called by maven-antrun-plugin):
#   main: unpack the AARs copied by maven-dependency-plugin, put their classes on the class path,
#         and make R.java plus target/resources.ap_ with Debian's aapt from src/main/res and the
#         AARs' res folders.
#   test: unpack the test-only AARs and write Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=pedometer.stepcounter.calorie

unpack() { # $1 = folder of .aar files, $2 = classes output folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ -d "$T/aars/$name" ] && [ "$2" != "$T/classes" ] && continue  # already on the main class path
    rm -rf "$T/aars/$name" && mkdir -p "$T/aars/$name" "$2"
    unzip -qo "$aar" -d "$T/aars/$name"
    for jar in "$T/aars/$name"/classes.jar "$T/aars/$name"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
    done
  done
}

if [ "$1" = main ]; then
  command -v aapt >/dev/null || { echo "aapt is missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  rm -rf "$T/aars"
  unpack "$T/aar-deps/main" "$T/classes"
  res_args=() packages=()
  for dir in "$T"/aars/*; do
    if [ -d "$dir/res" ]; then
      # aapt1 rejects three things that newer library res use.
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+name="android:#<attr name="android:#g' \
        -e 's#"@id/#"@+id/#g'
      res_args+=(-S "$dir/res")
    fi
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # cardview's R ships in src/main/java with fixed ids (res/values/public.xml).
    [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
  done
  mkdir -p "$T/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/resources.ap_"
else
  unpack "$T/aar-deps/test" "$T/test-classes"
  mkdir -p "$T/test-classes/com/android/tools"
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
PROPS
fi
