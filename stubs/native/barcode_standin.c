/* Stand-in for the label printer's native library (libBarcode.so), which app.printer.BluetoothPrinter
 * loads when its class starts. The Java code declares no native method, so the library holds nothing;
 * it is there so that the class can load. Built by build.sh beside this file. */
