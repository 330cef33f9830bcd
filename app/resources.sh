#!/usr/bin/env bash
# The resource step: Debian's aapt links the app's res/ with the libraries' res/ (unpacked by the
# libs module), writes R.java for the app and for each library package, the resource apk, and the
# test_config.properties through which Robolectric finds this app's manifest and resources.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd); root=$(dirname "$app"); out=$app/target
mkdir -p "$out/generated-sources/r" "$out/generated-test-resources/com/android/tools"
res=(-S "$root/src/main/res")
packages=com.akexorcist.snaptimepicker:com.alimuzaffar.ramadanalarm:com.hm.admanagerx:com.intuit.sdp
packages+=:com.notifications.firebase:free.alquran.holyquran.quranDynamicModule:free.alquran.holyquran.qurandynamicmodule
for lib in "$root"/libs/target/aar/*/; do
  [ -s "$lib/R.txt" ] && [ -d "$lib/res" ] || continue
  # Debian's aapt (API 29) has no android:lStar (API 31): the line goes and R keeps its field
  # (below); it reads ids as <item type="id"> and no format on a platform attribute.
  find "$lib/res" -path '*/values*/*.xml' -exec sed -i -e '/name="android:lStar"/d' \
    -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  # nor a layout's id used before the view that declares it
  find "$lib/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$lib/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -J "$out/generated-sources/r" -F "$out/resources.ap_"
find "$out/generated-sources/r" -name R.java -exec sed -i \
  's/\(public static final int ColorStateListItem_lStar = \)\([0-9]*\);/&\n        public static final int ColorStateListItem_android_lStar = \2;/' {} +
cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=free.alquran.holyquran
PROPS
