#!/bin/sh
# Unpacks the AARs listed by maven-dependency-plugin:build-classpath, extracts their
# classes into target/classes (test-only AARs: target/test-classes) so that Maven puts
# them on the class path, and compiles app + library resources with Debian's aapt v1
# (+ assets) into target/resources.ap_, and one R.java per package (app + each library,
# all with the same ids) into target/generated-sources/r.
# usage: [EXTRA_PACKAGES=a.b:c.d] android-resources.sh BUILD_DIR MANIFEST APP_RES_DIR APP_ASSETS_DIR
# EXTRA_PACKAGES: further packages of the app that get an R class.
set -eu
mkdir -p "$1"; build=$(cd "$1" && pwd); manifest=$2; appres=$3; appassets=$4
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "need Debian's aapt and $fw: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# unpack LIST CLASSES_DIR: each AAR of the ':'-separated LIST, in Maven's order,
# goes to $build/aar/NAME/, its classes.jar and libs/*.jar into CLASSES_DIR.
unpack() {
  mkdir -p "$2"; : > "$1.dirs"
  for aar in $(tr ':' ' ' < "$1"); do
    dir=$build/aar/$(basename "$aar" .aar)
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
    done
    echo "$dir" >> "$1.dirs"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

unpack "$build/aar-main.txt" "$build/classes"
unpack "$build/aar-test.txt" "$build/test-classes"

res_args=""; asset_args=""; packages=":${EXTRA_PACKAGES:-}"
if [ -d "$appassets" ]; then asset_args="-A $appassets"; fi
while read -r dir; do
  if [ -d "$dir/res" ]; then res_args="$res_args -S $dir/res"; fi
  if [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ]; then asset_args="$asset_args -A $dir/assets"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  packages="$packages:$pkg"
done < "$build/aar-main.txt.dirs"

rm -rf "$build/generated-sources/r"; mkdir -p "$build/generated-sources/r"
# The app's res comes first: aapt gives the leftmost -S directory precedence.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -S "$appres" $res_args $asset_args \
  -I "$fw" \
  --extra-packages "$(echo "$packages" | sed 's/^:*//')" \
  -J "$build/generated-sources/r" \
  -F "$build/resources.ap_"
