#!/bin/bash
# Unpacks AAR classes into target/classes and links resources with aapt.
# The one apklib (ViewPagerIndicator, served only as sources for the old support library) is unpacked
# to target/apklib-src with its support-library imports moved to AndroidX, as Jetifier does for binaries.
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/aars $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=(); P=""
for f in $T/aar-files/*.aar; do n=$(basename $f .aar); [ -d $T/aars/$n ] || unzip -q -o $f -d $T/aars/$n; done
for f in $T/aar-files/*.apklib; do
  n=$(basename $f .apklib)
  if [ ! -d $T/aars/$n ]; then
    unzip -q -o $f -d $T/aars/$n -x 'libs/*'
    mkdir -p $T/apklib-src && cp -r $T/aars/$n/src/. $T/apklib-src/
    find $T/apklib-src -name '*.java' | xargs sed -i -E \
      -e 's#android\.support\.v4\.view\.(ViewPager|PagerAdapter)#androidx.viewpager.widget.\1#g' \
      -e 's#android\.support\.v4\.view\.#androidx.core.view.#g' \
      -e 's#private boolean hasDividerBeforeChildAt#protected boolean hasDividerBeforeChildAt#'
  fi
done
for d in $T/aars/*/; do
  if [ -f $d/classes.jar ]; then unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*' 2>/dev/null || true; fi
  if [ -d $d/res ]; then
    grep -rl '<id ' $d/res/values*/ 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    find $d/res -path "*values*" -name "*.xml" | xargs -r sed -i -E "s#<attr format=\"[^\"]*\" name=\"android:#<attr name=\"android:#g"
    find $d/res -path '*layout*' -name '*.xml' | xargs -r sed -i 's#"@id/#"@+id/#g'
    S+=(-S $d/res)
  fi
  if [ -s $d/R.txt ] || [ -d $d/src ]; then P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.weltator
P
