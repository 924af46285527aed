/*
 * Wraps a required OutputStream and reports the outcome of each write as a boolean instead of
 * throwing. An IOException is printed and becomes false. A null array gives false, while an empty
 * array or a non-positive length gives true without touching the stream.
 */
package com.pelvenex.bluetoothprinter;

import java.io.IOException;
import java.io.OutputStream;

class BluetoothSocketWriter {
   protected final OutputStream mOutputStream;

   public BluetoothSocketWriter(OutputStream stream) {
      if(stream == null) {
         throw new NullPointerException("The input param is null.");
      } else {
         this.mOutputStream = stream;
      }
   }

   /**
    * Errors are printed and swallowed, so callers cannot tell whether buffered bytes actually
    * left.
    */
   public void flush() {
      try {
         this.mOutputStream.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public boolean write(byte[] data) {
      boolean result = false;
      if(data != null) {
         if(data.length <= 0) {
            result = true;
         } else {
            try {
               this.mOutputStream.write(data);
               result = true;
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

      return result;
   }

   /**
    * start and length are not range-checked here. An out-of-range pair makes OutputStream.write
    * throw IndexOutOfBoundsException, which is not an IOException and is not caught.
    */
   public boolean write(byte[] data, int start, int length) {
      boolean result = false;
      if(data != null) {
         if(length <= 0) {
            result = true;
         } else {
            try {
               mOutputStream.write(data, start, length);
               result = true;
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
      return result;
   }
}
