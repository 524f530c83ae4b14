#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the classpath, and runs Debian's aapt once to make R for the
# app and every library package and to package the resources that Robolectric loads.
set -euo pipefail
t=$PWD/target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() packages=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in $t/aar/$scope/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd $out && jar xf "$j"); fi
    done
    rm -rf $out/META-INF
    if [ $scope = main ] && [ -d "$d/res" ]; then
      # this aapt wants <item type="id" name="x"/> for the short form <id name="x"/>
      find "$d/res" -name '*.xml' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
      res+=(-S "$d/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
