#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources), after the AARs are copied to
# target/aar/main and target/aar/test:
# - unpacks each AAR; its classes.jar goes to target/classes (test AARs: target/test-classes);
# - links the app's resources, then each AAR's res/, with Debian's aapt into target/app.ap_,
#   and writes the libraries' R classes to target/generated-sources/aapt (the app keeps its own R.java);
# - writes Robolectric's com/android/tools/test_config.properties for binary resources.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
target=$base/target
rm -rf "$target/aar-unpacked" "$target/generated-sources/aapt"
mkdir -p "$target/aar-unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/aapt"

libraryRes=()
libraryPackages=()
for scope in main test; do
    classes=$target/classes
    [ "$scope" = test ] && classes=$target/test-classes
    for aar in "$target/aar/$scope"/*.aar; do
        [ -e "$aar" ] || continue
        unpacked=$target/aar-unpacked/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$unpacked"
        # META-INF stays: its *.kotlin_module files let Kotlin find top-level functions
        [ -f "$unpacked/classes.jar" ] && unzip -qo "$unpacked/classes.jar" -d "$classes"
        if [ "$scope" = main ] && [ -d "$unpacked/res" ]; then
            # aapt v1 takes ids in values only as <item type="id">
            find "$unpacked/res" -path '*/values*' -name '*.xml' \
                -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
            libraryRes+=(-S "$unpacked/res")
            libraryPackages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$unpacked/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${libraryRes[@]}" -A src/main/assets \
    -I "$target/android-link.jar" \
    -F "$target/app.ap_" \
    -J "$target/generated-sources/aapt" \
    --extra-packages "$(IFS=:; echo "${libraryPackages[*]}")"
# the app's R is the kept src/main/java/com/branetia/icelandthebeautiful/R.java
rm "$target/generated-sources/aapt/com/branetia/icelandthebeautiful/R.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/app.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.branetia.icelandthebeautiful
EOF
