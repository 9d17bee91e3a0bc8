#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths and runs aapt over the
# app's resources and theirs, which makes R and the resource package Robolectric reads.
# Arguments: the folder with main/ and test/ AARs, the framework apk, Maven's target folder.
set -e
aars=$1 framework=$2 target=$3
res=() packages=()
for scope in main test; do
    out=$target/classes
    [ $scope = test ] && out=$target/test-classes
    mkdir -p "$out"
    for aar in "$aars"/$scope/*.aar; do
        [ -e "$aar" ] || continue
        dir=$aars/unpacked/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
        done
        if [ $scope = main ] && [ -d "$dir/res" ]; then
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
