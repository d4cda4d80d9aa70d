#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. copies src/main/java, less the files pom.xml leaves out, to target/included-sources;
#  2. unpacks each AAR that maven-dependency-plugin copied to target/aars, its classes into target/classes;
#  3. aapt: R.java for the app, its library packages and every AAR package, and target/resources.ap_;
#  4. aidl: the interfaces under src/main/aidl into target/generated-sources/aidl;
#  5. Robolectric's test_config.properties and an android-all copy without android/car.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
android_all=$2
excluded=${3:-}
framework=/usr/share/android-framework-res/framework-res.apk

# 1. the sources
rm -rf "$target/included-sources"
mkdir -p "$target/included-sources"
cp -al "$base/src/main/java/." "$target/included-sources/"
for f in $excluded; do
  rm -rf "$target/included-sources/$f"
done

# 2. the AARs
mkdir -p "$target/classes" "$target/aar-unpacked"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# 3. resources
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' widget.wtcl.lib com.alnevex.skin com.cysaren.animation.library "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

# 4. AIDL
rm -rf "$target/generated-sources/aidl"
mkdir -p "$target/generated-sources/aidl"
if [ -d "$base/src/main/aidl" ]; then
  find "$base/src/main/aidl" -name '*.aidl' | while read -r f; do
    if grep -qE '^\s*parcelable\s' "$f"; then continue; fi
    # an interface whose Java is checked in under src/main/java is declared for imports only
    rel=${f#"$base/src/main/aidl/"}
    if [ -f "$base/src/main/java/${rel%.aidl}.java" ]; then continue; fi
    aidl -I"$base/src/main/aidl" -o"$target/generated-sources/aidl" "$f"
  done
fi

# 5. Robolectric
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.wt.funbox
PROPS
deps="$target/robolectric-deps"
if [ -f "$android_all" ] && [ ! -f "$deps/$(basename "$android_all")" ]; then
  mkdir -p "$deps"
  cp "$android_all" "$deps/"
  zip -q -d "$deps/$(basename "$android_all")" 'android/car/*' >/dev/null || true
fi
