#!/bin/bash
# Android resources for a plain-Maven + Robolectric build (run by exec-maven-plugin in generate-sources).
# Needs: Debian packages aapt (aapt2) and android-framework-res; AARs copied by maven-dependency-plugin to
# $TARGET/aar/main (compile/runtime scope) and $TARGET/aar/all (all scopes).
# Does: unpack AARs -> classes into target/classes (test-only AARs: target/test-classes);
#       aapt2 compile/link against framework-res (API 29) keeping the ids of the committed R.java;
#       generate R classes for library packages with the table's ids; write Robolectric's test_config.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}"
AAPT2=${AAPT2:-aapt2}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=${APP_PACKAGE:-com.selreto.driver}
SRC=$BASEDIR/src/main
R_JAVA=${R_JAVA:-$SRC/java/${APP_PACKAGE//.//}/R.java}
W=$TARGET/android
GEN=$TARGET/generated-sources/library-r
rm -rf "$W" "$GEN"; mkdir -p "$W/aar" "$W/flat" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

unjar() { # unzip a jar into a dir; an empty jar is fine
  unzip -qq -o "$1" -d "$2" || [ "$(unzip -Z1 "$1" 2>/dev/null | wc -l)" -eq 0 ]; }

# 1. unpack AARs; their classes.jar and libs/*.jar go to the class path
LIB_RES=(); LIB_ASSETS=(); MAIN_AARS=()
for f in "$TARGET"/aar/all/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); d=$W/aar/$n
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  # core 1.9 declares android:lStar (API 31) in a styleable; the API 29 framework has no such attr
  if [ -d "$d/res/values" ]; then sed -i '/<attr name="android:lStar"\/>/d' "$d"/res/values/*.xml; fi
  if [ -e "$TARGET/aar/main/$n.aar" ]; then dest=$TARGET/classes; MAIN_AARS+=("$d"); else dest=$TARGET/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$dest"; done
done

# 2. compile resources (libraries alphabetically, app last = highest precedence)
for d in "${MAIN_AARS[@]}"; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    "$AAPT2" compile --dir "$d/res" -o "$W/flat/$n.flata"
    LIB_RES+=(-R "$W/flat/$n.flata")
  fi
  if [ -d "$d/assets" ]; then LIB_ASSETS+=(-A "$d/assets"); fi
done
"$AAPT2" compile --dir "$SRC/res" -o "$W/flat/app.flata"
APP_ASSETS=(); if [ -d "$SRC/assets" ]; then APP_ASSETS=(-A "$SRC/assets"); fi
LINK=("$AAPT2" link -I "$FRAMEWORK_RES" --manifest "$SRC/AndroidManifest.xml" --auto-add-overlay
      "${LIB_RES[@]}" -R "$W/flat/app.flata")

# 3. pass 1: learn the real resource names (style names contain '.', R.java fields have '_')
"${LINK[@]}" -o "$W/pass1.ap_" --emit-ids "$W/pass1-ids.txt"

# 4. stable ids = every resource of the table whose (type, java name) is a field of the committed R.java
awk '/static/ && /class/ { for (i = 1; i < NF; i++) if ($i == "class") { t = $(i + 1); sub(/[^A-Za-z_].*/, "", t) } }
     { l = $0; while (match(l, /int [A-Za-z0-9_]+ *= *0x[0-9A-Fa-f]+/)) {
         s = substr(l, RSTART + 4, RLENGTH - 4); l = substr(l, RSTART + RLENGTH)
         split(s, kv, / *= */); print t, kv[1], tolower(kv[2]) } }' \
  "$R_JAVA" > "$W/r-java-ids.txt"
awk 'FNR == NR { id[$1 " " $2] = $3; next }
     { split($1, a, /[:\/]/); j = a[3]; gsub(/[.:-]/, "_", j); k = a[2] " " j; if (k in id) print $1 " = " id[k] }' \
  "$W/r-java-ids.txt" "$W/pass1-ids.txt" > "$W/stable-ids.txt"

# 5. pass 2: the real resource apk, with the fixed ids; library assets first, app assets last
"${LINK[@]}" --stable-ids "$W/stable-ids.txt" "${LIB_ASSETS[@]}" "${APP_ASSETS[@]}" \
  -o "$TARGET/resources.ap_" --output-text-symbols "$W/R.txt"

# 6. check: every R.java field that names an existing resource has exactly the table's id
awk 'FNR == NR { v[$2 " " $3] = tolower($4); next }
     ($1 " " $2) in v { if (v[$1 " " $2] != $3) { print "R.java id mismatch: " $1 "/" $2 " R.java=" $3 " table=" v[$1 " " $2]; bad = 1 } ; next }
     { print "note: R.java " $1 "/" $2 " has no resource; ignored" > "/dev/stderr" }
     END { exit bad }' "$W/R.txt" "$W/r-java-ids.txt"

# 7. R classes for library packages (symbols from each AAR's R.txt, values from the app table)
for d in "${MAIN_AARS[@]}"; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && echo "$pkg $d/R.txt"
done | sort > "$W/lib-packages.txt"
for pkg in $(cut -d' ' -f1 "$W/lib-packages.txt" | sort -u); do
  out=$GEN/${pkg//.//}; mkdir -p "$out"
  awk -v p="$pkg" '$1 == p { print $2 }' "$W/lib-packages.txt" | xargs cat | sort -u -k2,2 -k3,3 |
  awk -v pkg="$pkg" 'FNR == NR { k = $2 " " $3; $1 = $2 = $3 = ""; sub(/^ +/, ""); val[k] = $0; next }
    FNR == 1 { print "package " pkg ";\n\npublic final class R {\n  private R() {}" }
    { k = $2 " " $3; v = (k in val) ? val[k] : (($1 == "int[]") ? "{ }" : "0")
      if ($2 != t) { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
      print "    public static final " $1 " " $3 " = " v ";" }
    END { if (t != "") print "  }"; print "}" }' "$W/R.txt" - > "$out/R.java"
done

# 8. Robolectric build-system config (read by org.robolectric.internal.DefaultManifestFactory)
C=$TARGET/generated-test-resources/robolectric/com/android/tools; mkdir -p "$C"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$SRC/AndroidManifest.xml" "$TARGET/resources.ap_" "$APP_PACKAGE" > "$C/test_config.properties"
echo "android-res.sh: $(wc -l < "$W/stable-ids.txt") fixed ids, $(cut -d' ' -f1 "$W/lib-packages.txt" | sort -u | wc -l) library R classes, resources.ap_ $(stat -c %s "$TARGET/resources.ap_") bytes"
