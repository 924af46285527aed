/*
 * Starts a background thread inside the constructor that reads the stream one byte at a time. Each
 * byte goes to onReadData, and onReadStop is called once when the stream ends or throws. Both
 * callbacks run on that reader thread, not on the thread that built the object. Subclasses only
 * supply the two callbacks, and reading begins as soon as construction starts.
 */
package com.pelvenex.bluetoothprinter;

import java.io.IOException;
import java.io.InputStream;

abstract class BluetoothSocketReader {
   protected final InputStream mInputStream;

   public BluetoothSocketReader(InputStream stream) {
      if(stream == null) {
         throw new NullPointerException("The input param is null.");
      } else {
         this.mInputStream = stream;
         // Reads byte by byte until the stream ends or fails
         Thread readThread = new Thread() {
            @Override
            public void run() {
               try {
                  while(true) {
                     int read = BluetoothSocketReader.this.mInputStream.read();
                     // read() returns -1 at end of stream, so a normal close leaves the loop
                     // without an exception.
                     if(read < 0) {
                        break;
                     }

                     BluetoothSocketReader.this.onReadData((byte)read);
                  }
               } catch (IOException e) {
                  e.printStackTrace();
               } catch (Exception e) {
                  e.printStackTrace();
               }

               // This runs after a clean end of stream and after any caught exception alike.
               BluetoothSocketReader.this.onReadStop();
            }
         };
         readThread.start();
      }

   }

   protected abstract void onReadData(byte data);

   protected abstract void onReadStop();
}
