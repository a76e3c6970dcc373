#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) as: android-res.sh <basedir> <target>
# Unzips the AARs' classes onto the class path, makes R (the app's, com.solsator.ease.R,
# com.solsator.indexbar.R and the libraries'), the resource APK and Robolectric's test config.
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$(cd "$2" && pwd)
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "android-res.sh: needs Debian's aapt, android-framework-res and unzip (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }

# Each AAR to target/(test-)aars/<group.artifact>/, then its classes.jar and libs/*.jar onto the class path.
for a in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  [ -f "$a" ] || continue
  case "$a" in "$T"/test-aars/*) out="$T/test-classes" ;; *) out="$T/classes" ;; esac
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
done

# Resource dirs: the app first (it wins), then every AAR that has resources; packages for --extra-packages.
S_ARGS=(-S "$BASE/src/main/res"); PKGS=(com.solsator.ease com.solsator.indexbar)
for d in "$T"/aars/*/; do
  if [ ! -d "${d}res" ] || [ -z "$(ls -A "${d}res")" ]; then continue; fi
  S_ARGS+=(-S "${d}res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# Assets: those that jars carry (pom: jar-assets), then the app's over them, as an APK packs them.
rm -rf "$T/assets"; mkdir -p "$T/assets"
if [ -d "$T/jar-assets/assets" ]; then cp -r "$T/jar-assets/assets/." "$T/assets/"; fi
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$T/assets/"; fi
ASSETS=(-A "$T/assets")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${S_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/app-res.apk"
# The tree holds its own com.solsator.fitzero.Manifest: keep aapt's out of the build.
rm -f "$T/generated-sources/r/com/solsator/fitzero/Manifest.java"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.apk
PROPS
echo "android-res.sh: R for the app + ${#PKGS[@]} packages; $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files"
