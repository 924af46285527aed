#!/bin/sh
# Builds the stand-in for the ArcGIS runtime's native library (libesriruntimestandin.so) from the
# two esri C files beside this script, and the label printer's libBarcode.so from barcode_standin.c.
# Usage: stubs/native/build.sh OUTPUT_DIR
# RuntimeHelper loads it from java.library.path, or from the file named by -Desri.runtime.library.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-$here/../../target/native}
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
cc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" \
  -o "$out/libesriruntimestandin.so" "$here/esri_runtime_state.c" "$here/esri_runtime_defaults.c" -lm
cc -shared -fPIC -o "$out/libBarcode.so" "$here/barcode_standin.c"
