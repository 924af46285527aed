/*
 * Adds a DataPackage overload to the byte writer. The package is framed with pack() and the bytes
 * go through the inherited byte-array write, so the result is false for a null package, a failed
 * pack or an IOException.
 */
package com.pelvenex.bluetoothprinter;

import java.io.OutputStream;

class BluetoothSocketPackageWriter extends BluetoothSocketWriter {
   protected static final int WriteConnectFailedWhat = -21;
   protected static final int WriteConnectOKWhat = 21;
   protected static final int WriteTaskCanceledWhat = -22;
   protected static final int WriteTaskNullWhat = -20;

   public BluetoothSocketPackageWriter(OutputStream stream) {
      super(stream);
   }

   public boolean write(DataPackage dataPackage) {
      boolean result = false;
      if(dataPackage != null) {
         // pack() returns null when the length cannot be EBV-encoded, and the byte-array write
         // then returns false.
         byte[] packet = dataPackage.pack();
         result = this.write(packet);
      }

      return result;
   }
}
