#!/usr/bin/env bash
# Maven runs this at generate-sources: it unpacks the AARs that the dependency plugin copied, puts their
# classes on the class paths, compiles src/main/res with theirs through Debian's aapt into R for the
# libraries, and writes Robolectric's test_config.properties. The two R.java files under src/main/java stay.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" "$t/r"
mkdir -p "$t/r" "$t/classes" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$t"/aar/*/*.aar; do
    d="$t/aar-x/$(basename "$aar" .aar)"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    out="$t/classes"
    [[ $aar == */test/* ]] && out="$t/test-classes"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out"; fi
    if [[ $aar == */main/* && -d $d/res ]]; then
        # aapt v1 reads <item type="id"/>, not aapt2's <id/>.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$t/aapt/android-all.jar" \
    -S src/main/res "${res[@]}" -J "$t/r" -F "$t/dokozone.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm "$t/r/com/example/dokozone/R.java" "$t/r/androidx/fragment/R.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_merged_resources=src/main/res
android_merged_assets=src/main/assets
android_resource_apk=$t/dokozone.ap_
android_custom_package=com.example.dokozone
PROPS
