/*
 * An empty package-private class with no fields, constructors or methods.
 */
package com.pelvenex.bluetoothprinter;

class BluetoothSocketPackage {
}
