#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): unpacks the AARs into target/classes, makes R and
# target/resources.ap_ with aapt, and writes the greenDAO classes. Arguments: out dir, class path.
set -euo pipefail
out=$1
mkdir -p "$out" target/classes target/aar-x
res=() packages=() seen=" "
for aar in target/aar/*.aar; do
  dir=target/aar-x/$(basename "$aar" .aar)
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
  done
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
  if [ -d "$dir/res" ]; then
    # A res dir identical to one already given makes aapt fail.
    sum=$(cd "$dir/res" && find . -type f | sort | xargs cat | md5sum | cut -c1-32)
    if [[ $seen != *" $sum "* ]]; then seen+="$sum "; res+=(-S "$dir/res"); fi
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
# The project keeps its own Manifest class.
rm "$out/com/norrovex/situps/Manifest.java"
java -cp "$2" src/main/build/SchemaGenerator.java "$out"
