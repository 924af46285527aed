package com.pelvenex.bluetoothprinter;

import java.io.InputStream;

/**
 * Rebuilds device packages byte by byte in the receive buffer of synchronous. A package ends
 * either when its checksum matches or when the next 0xBB start byte arrives.
 */
public class BluetoothPrinterSynchronous$BluetoothSocketPackageReader extends BluetoothSocketReader {
   public static final int REV_BUFFER_SIZE = 512;
   final BluetoothPrinterSynchronous synchronous;

   public BluetoothPrinterSynchronous$BluetoothSocketPackageReader(BluetoothPrinterSynchronous synchronous, InputStream stream) {
      super(stream);
      this.synchronous = synchronous;
   }

   @Override
   protected void onReadData(byte data) {
      long now = System.currentTimeMillis();

      // After an unexpected byte, input is dropped until no data has arrived for 400 ms
      if(now <= this.synchronous.mErrorTimeout) {
         BluetoothPrinterSynchronous printer = this.synchronous;
         long timeout = now + 400L;
         printer.mErrorTimeout = timeout;
      } else if(this.synchronous.mRevDataBufferOffset <= 0 && data != -69) {
         // A package from the device must start with 0xBB
         BluetoothPrinterSynchronous printer = this.synchronous;
         long timeout = now + 400L;
         printer.mErrorTimeout = timeout;
      } else {
         // A new start byte closes the buffered bytes as one package. unpack gives null if their
         // length or checksum is wrong, and the buffer is cleared in both cases. The 0xBB then
         // falls through and becomes byte 0 of the next package.
         if(data == -69 && this.synchronous.mRevDataBufferOffset > 0) {
            byte[] buffer = this.synchronous.mRevDataBuffer;
            int offset = this.synchronous.mRevDataBufferOffset;
            BluetoothSocketPackage$DataPackage dataPackage = BluetoothSocketPackage$DataPackage.unpack(buffer, offset);
            if(dataPackage != null) {
               this.synchronous.onPackage(dataPackage);
            }

            this.synchronous.mRevDataBufferOffset = 0;
         }

         if(this.synchronous.mRevDataBuffer == null) {
            this.synchronous.mRevDataBuffer = new byte[512];
            this.synchronous.mRevDataBufferOffset = 0;
         }

         // When full, the buffer grows by 512 bytes, e.g. 512 to 1024, and keeps the existing
         // contents.
         if(this.synchronous.mRevDataBufferOffset >= this.synchronous.mRevDataBuffer.length) {
            byte[] enlarged = new byte[this.synchronous.mRevDataBuffer.length + 512];
            byte[] copied = this.synchronous.mRevDataBuffer;
            copied = BluetoothUtil.sArrayCopySrcToDest(copied, enlarged, this.synchronous.mRevDataBuffer.length);
            this.synchronous.mRevDataBuffer = copied;
         }

         BluetoothPrinterSynchronous printer = this.synchronous;
         printer.mRevDataBuffer[printer.mRevDataBufferOffset++] = data;
         // A package is delivered as soon as it has 4 or more bytes and a matching checksum,
         // without waiting for the next start byte.
         if (BluetoothSocketPackage$DataPackage.isBufferDataAPackage(synchronous.mRevDataBuffer, synchronous.mRevDataBufferOffset)) {
            BluetoothSocketPackage$DataPackage dataPackage = BluetoothSocketPackage$DataPackage.unpack(synchronous.mRevDataBuffer, synchronous.mRevDataBufferOffset);
            if(dataPackage != null) {
               this.synchronous.onPackage(dataPackage);
            }

            BluetoothPrinterSynchronous current = this.synchronous;
            current.mRevDataBufferOffset = 0;
         }
      }

   }

   @Override
   protected void onReadStop() {
      // The stream has ended or a read failed.
      this.synchronous.disconnectSynchronous();
   }
}
