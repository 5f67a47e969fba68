#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the compile and test
# class paths, makes R with aapt, and makes the key pair of the replacement backend (stubs/).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar/x
res=() packages=()
for aar in $t/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/x/$name
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    if [ -f $t/aar/main/$name.aar ]; then
        out=$t/classes
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    else
        out=$t/test-classes
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $out -x 'META-INF/*'
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    --extra-packages "$extra" -F $t/resources.ap_
if [ ! -f $t/stubs.jks ]; then
    san=$(sed -n 's/^127\.0\.0\.1[[:space:]]*//p' stubs/hosts | tr ' ' '\n' | grep . | sed 's/^/dns:/' | paste -sd,)
    keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stubs \
        -ext "SAN=$san" -keystore $t/stubs.jks -storepass changeit -keypass changeit >/dev/null
fi
