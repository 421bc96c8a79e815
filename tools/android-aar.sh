#!/usr/bin/env bash
# Called by the pom (exec-maven-plugin, phase generate-sources):
#   android-aar.sh <project basedir> <project build dir> <app package> [extra packages a:b]
# Inputs:  <build>/aar/main-aars.txt, <build>/aar/all-aars.txt (written by dependency:build-classpath)
# Outputs: AAR classes unpacked into <build>/classes (main) and <build>/test-classes (test-only AARs),
#          <build>/generated-sources/aapt/**/R.java (app package + every library package),
#          <build>/android/resources.ap_ (compiled resources + binary manifest, for Robolectric),
#          <build>/test-classes/com/android/tools/test_config.properties (tells Robolectric where they are).
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$2
APP_PKG=$3
APP_EXTRA_PKGS=${4:-}   # library packages of this project that read their own R
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

log() { echo "[android-aar] $*"; }

# --- 0. aapt (Debian package, Android 10 generation) -------------------------------
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    log "aapt/android-framework-res missing: installing them with apt-get"
    mkdir -p "$OUT"
    if ! { apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res; } >"$OUT/apt-get.log" 2>&1; then
      cat "$OUT/apt-get.log"; exit 1
    fi
  else
    echo "aapt and $FRAMEWORK_RES are needed: sudo apt-get install aapt android-framework-res" >&2
    exit 1
  fi
fi

# --- 1. unpack every AAR ------------------------------------------------------------
AAR_DIR=$OUT/aar
mkdir -p "$AAR_DIR" "$OUT/classes" "$OUT/test-classes" "$OUT/android"
# build-classpath writes one line, entries separated by ':' (Linux/macOS path separator)
read_list() { [ -s "$1" ] && tr ':' '\n' <"$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$AAR_DIR/main-aars.txt")
mapfile -t ALL_AARS < <(read_list "$AAR_DIR/all-aars.txt")

RES_ARGS=()      # -S <lib>/res, in Maven's dependency order (earlier wins on a clash)
EXTRA_PKGS=()    # library packages that get their own R class
is_main() { local a; for a in "${MAIN_AARS[@]}"; do [ "$a" = "$1" ] && return 0; done; return 1; }

# --- 1a. Jetifier: AARs built on android.support.* (classes or res) become androidx.* -----
# tools/Jetify.java drives jetifier-processor; its class path is written by maven-antrun-plugin.
JET_DIR=$AAR_DIR/jetified; JET_IN=()
# An AAR is jetified when its classes, res or manifest name android.support.* and its classes name
# no androidx/ (androidx.core itself carries android.support.v4.* AIDL classes: left alone).
count() { grep -acE "$1" || true; }  # grep -c reads to the end: no SIGPIPE under pipefail
uses_support() {
  local tmp sup ax; tmp=$(mktemp)
  unzip -p "$1" classes.jar >"$tmp" 2>/dev/null || true
  ax=0; sup=0
  if [ -s "$tmp" ]; then
    ax=$(unzip -p "$tmp" '*.class' 2>/dev/null | count 'androidx/')
    sup=$(unzip -p "$tmp" '*.class' 2>/dev/null | count 'android/support/')
  fi
  sup=$((sup + $(unzip -p "$1" 'res/*' AndroidManifest.xml 2>/dev/null | count 'android\.support\.')))
  rm -f "$tmp"; [ "$sup" -gt 0 ] && [ "$ax" -eq 0 ]
}
for aar in "${ALL_AARS[@]}"; do
  name=$(basename "$aar" .aar)
  if [ ! -f "$AAR_DIR/$name/.unpacked" ] || [ "$aar" -nt "$AAR_DIR/$name/.unpacked" ]; then
    uses_support "$aar" && JET_IN+=("$aar")
  fi
done
if [ ${#JET_IN[@]} -gt 0 ]; then
  log "jetifier: ${JET_IN[*]##*/}"
  mkdir -p "$JET_DIR"
  java -cp "$(cat "$AAR_DIR/jetifier-classpath.txt")" "$BASE/tools/Jetify.java" "$JET_DIR" "${JET_IN[@]}"
fi

for aar in "${ALL_AARS[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$AAR_DIR/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    src=$aar; [ -f "$JET_DIR/$name.aar" ] && [ "$JET_DIR/$name.aar" -nt "$aar" ] && src=$JET_DIR/$name.aar
    unzip -q -o "$src" -d "$dir"
    # Android-10 aapt (v1) cannot read three things that aapt2-built AARs contain:
    #   <id name="x"/>                      -> <item type="id" name="x"/>
    #   <attr format="float" name="android:alpha"/> in a declare-styleable -> drop the format
    #   "@id/x" before x is declared (aapt2 collects ids first)  -> "@+id/x" in layouts etc.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  if is_main "$aar"; then dest=$OUT/classes; else dest=$OUT/test-classes; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
  done
  # resources of test-only AARs (androidx.test:monitor, ...) are not needed by the app
  is_main "$aar" || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  # a library reads its own R class when it has resources of its own or of its dependencies
  if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then EXTRA_PKGS+=("$pkg"); fi
done
log "${#ALL_AARS[@]} AARs unpacked (${#MAIN_AARS[@]} main), ${#EXTRA_PKGS[@]} library R packages"

# --- 2. aapt: R.java for app + libraries, and the resource APK ----------------------
GEN=$OUT/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
ASSET_ARGS=(); [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
EXTRA=$(IFS=:; echo "${EXTRA_PKGS[*]}")
[ -n "$APP_EXTRA_PKGS" ] && EXTRA=$APP_EXTRA_PKGS${EXTRA:+:$EXTRA}
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --custom-package "$APP_PKG" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$OUT/android/resources.ap_"
log "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $OUT/android/resources.ap_"

# --- 3. where Robolectric finds the app's manifest and resources --------------------
# RobolectricTestRunner reads /com/android/tools/test_config.properties from the test class path
# (DefaultManifestFactory); 4.18.1 uses only these three keys (android_merged_resources/assets are
# not read: assets go into resources.ap_ through aapt -A).
CFG=$OUT/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$OUT/android/resources.ap_"
  echo "android_custom_package=$APP_PKG"
} >"$CFG"
