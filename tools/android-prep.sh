#!/usr/bin/env bash
# Android build steps Maven has no plugin for; exec-maven-plugin runs this in generate-sources,
# after maven-dependency-plugin copied every AAR to target/aar-files/.
#  1. unzip each AAR to target/aars/<name>/, and its classes.jar (and libs/*.jar) into target/classes,
#     which kotlinc, javac and surefire all have on their class path
#  2. jetify the few support-library names arouter-api 1.5.2 still uses (tools/Jetify.java)
#  3. (data-binding layouts are written in their processed form, tags included)
#  4. aapt: R.java for the app and for every AAR package whose R a class reads; target/resources.ap_ for Robolectric
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aars $T/res $T/res-ids $T/generated-sources/aapt
mkdir -p $T/aars $T/classes $T/generated-sources/aapt
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes; fi
  done
done
java tools/Jetify.java $T/classes
# aapt 1 (Debian's) rejects two aapt2-only forms found in these AARs' values: <id name=".."/>,
# and a format="" on an android: attr inside <declare-styleable> (constraintlayout)
find $T/aars/*/res -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +

cp -r src/main/res $T/res

# --extra-packages: the AAR packages whose R some class ("androidx/appcompat/R$...") or app source
# ("com.google.android.material.R.attr...") reads
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aars/*/AndroidManifest.xml | sort -u)
needed=$( { sed 's#\.#/#g; s#$#/R$#' <<<"$pkgs" | grep -rhoaF -f - $T/classes --include='*.class' || true
            sed 's#\.#\\.#g; s#$#\\.R\\b#' <<<"$pkgs" | grep -rhoE -f - src || true
          } | sed 's#/R\$$##; s#\.R$##; s#/#.#g' | sort -u | paste -sd: -)
dirs=($T/res)                        # the app's own res first: the first -S wins
for d in $T/aars/*/res; do
  if [ -d "$d" ]; then dirs+=("$d"); fi
done
# aapt 1 rejects a forward "@id/x" (material's layouts have some): declare every "@+id/x" up front
mkdir -p $T/res-ids/values
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${dirs[@]}" | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > $T/res-ids/values/ids.xml
dirs+=($T/res-ids)
res=(); for d in "${dirs[@]}"; do res+=(-S "$d"); done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I $FW "${res[@]}" \
  -J $T/generated-sources/aapt --extra-packages "$needed" \
  -F $T/resources.ap_
