#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AARs that copy-dependencies left in
# target/aars, puts their classes on the classpath (target/classes), and packs the app's and the
# libraries' resources with Debian's aapt into target/resources.ap_, writing the libraries' R classes.
# The app's own R is src/main/java/.../R.java; res/values/public.xml keeps its numbers.
set -euo pipefail
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/generated-sources/r" "$t/lstar"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/lstar/res/values"
res=()
for aar in "$t"/aars/*/*.aar; do
    d="$t/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes" ; fi
    done
    if [ -d "$d/res" ]; then
        # aapt1 rejects <id name="x"/> in library values.
        if [ -f "$d/res/values/values.xml" ]; then
            sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item name="\1" type="id"/>#g' "$d/res/values/values.xml"
        fi
        res+=(-S "$d/res")
    fi
done
# androidx.core uses android:attr/lStar (API 31), which the API-29 framework-res.apk lacks.
echo '<manifest package="android"/>' > "$t/lstar/AndroidManifest.xml"
cat > "$t/lstar/res/values/values.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$t/lstar/AndroidManifest.xml" -S "$t/lstar/res" -F "$t/lstar.apk"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$fw" -I "$t/lstar.apk" -A src/main/assets -F "$t/resources.ap_" \
    -J "$t/generated-sources/r" --custom-package androidx.core \
    --extra-packages androidx.activity:androidx.appcompat:androidx.appcompat.resources:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.navigation:androidx.navigation.common:androidx.navigation.fragment:androidx.savedstate:androidx.startup:androidx.transition:androidx.window
