/*
 * Represents one framed printer message: a command byte plus an optional payload, turned into
 * bytes by pack() and parsed back by unpack(). A frame is a start byte, the command, the payload
 * length in EBV form, the payload, and one checksum byte taken over the bytes from the command
 * through the last payload byte. Outgoing frames begin with HOST_TO_DEVICE_DATA_START, while
 * unpack accepts only DEVICE_TO_HOST_DATA_START. Fields are final, though the contents of mData
 * can still be changed. Instances cross component boundaries as Parcelables through CREATOR and
 * writeToParcel, which must keep the same field order.
 */
package com.pelvenex.bluetoothprinter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class DataPackage implements Parcelable, Cloneable {
   protected static final byte CMD_AUTOPOWEROFF = 72;
   protected static final byte CMD_BUFFER_SIZE = 119;
   protected static final byte CMD_CAP_GAPTYPE = 82;
   protected static final byte CMD_CAP_LANGUAGE = 89;
   protected static final byte CMD_CAP_MOTORMODE = 87;
   protected static final byte CMD_COMMIT_PARAM = 79;
   protected static final byte CMD_DENSITY = 67;
   protected static final byte CMD_DEVICE_BTINFO = 125;
   protected static final byte CMD_DEVICE_NAME = 121;
   protected static final byte CMD_DEVICE_TYPE = 120;
   protected static final byte CMD_DEVICE_VERSION = 122;
   protected static final byte CMD_GAPLEN = 69;
   protected static final byte CMD_GAPTYPE = 66;
   public static final byte CMD_IS_PRINTABLE = 112;
   protected static final byte CMD_LANGUAGE = 73;
   protected static final byte CMD_MOTORMODE = 71;
   protected static final byte CMD_PAGE_CONTROL = 35;
   protected static final byte CMD_PAGE_END = 40;
   protected static final byte CMD_PAGE_HEIGHT = 38;
   protected static final byte CMD_PAGE_LINE = 34;
   protected static final byte CMD_PAGE_PARAM = 37;
   protected static final byte CMD_PAGE_PRINT = 33;
   protected static final byte CMD_PAGE_START = 32;
   protected static final byte CMD_PAGE_WIDTH = 39;
   protected static final byte CMD_PRINTER_DPI = 113;
   protected static final byte CMD_PRINTER_WIDTH = 114;
   protected static final byte CMD_QUALITY = 70;
   protected static final byte CMD_SOFTWARE_VERSION = 124;
   protected static final byte CMD_SPEED = 68;
   protected static final byte DEVICE_TO_HOST_DATA_START = -69;
   public static final byte DZIP_COVEROPENED = 34;
   public static final byte DZIP_ENVNOTREADY = 20;
   public static final byte DZIP_ISPRINTING = 1;
   public static final byte DZIP_ISROTATING = 2;
   public static final byte DZIP_NOJOB = 10;
   public static final byte DZIP_NOPAPER = 35;
   public static final byte DZIP_PAGENOTREADY = 11;
   public static final byte DZIP_PRINTABLE = 0;
   public static final byte DZIP_TPHNOTFOUND = 32;
   public static final byte DZIP_TPHOPENED = 36;
   public static final byte DZIP_TPHTOOHOT = 33;
   public static final byte DZIP_VOLTOOHIGH = 31;
   public static final byte DZIP_VOLTOOLOW = 30;
   protected static final byte HOST_TO_DEVICE_DATA_START = -86;
   /**
    * Start byte, command, a one-byte length and the checksum make the smallest frame, matching the
    * literal 4 checked in isBufferDataAPackage and unpack.
    */
   protected static final int MIN_PACKAGE_LENGTH = 4;
   protected static final byte PAGE_CONTROL_GO_TO_NEXT_GAP = 1;
   protected static final byte PAGE_CONTROL_STOP_PRINT_AND_MOTOR = 2;
   /**
    * Holds the same values as the device-info and parameter CMD_ constants, from DEVICE_TYPE
    * through CAP_LANGUAGE. It leaves out the page commands, IS_PRINTABLE, BUFFER_SIZE,
    * COMMIT_PARAM and DEVICE_BTINFO.
    */
   protected static final byte[] PRINTER_PARAM_CMD_LIST = new byte[]{(byte)120, (byte)121, (byte)122, (byte)124, (byte)113, (byte)114, (byte)67, (byte)68, (byte)70, (byte)66, (byte)69, (byte)71, (byte)72, (byte)73, (byte)82, (byte)87, (byte)89};
   public static final Parcelable.Creator<DataPackage> CREATOR = new Parcelable.Creator<DataPackage>() {
      @Override
      public DataPackage createFromParcel(Parcel parcel) {
         // Reads in writeToParcel's order: command, length, then the payload only when the length
         // is positive.
         byte cmd = parcel.readByte();
         int length = parcel.readInt();
         byte[] data;
         if(length > 0) {
            data = new byte[length];
         } else {
            data = null;
         }

         if(length > 0) {
            // Parcel.readByteArray needs the array to match the written length, which holds
            // because writeToParcel writes mData, and mData has exactly mLen bytes.
            parcel.readByteArray(data);
         }

         return new DataPackage(cmd, length, data);
      }

      @Override
      public DataPackage[] newArray(int size) {
         return new DataPackage[size];
      }
   };
   public final byte mCMD;
   public final byte[] mData;
   public final int mLen;

   /**
    * A negative length is clamped to 0, and a zero length leaves mData null whatever data was
    * passed. For length 4 and data {1, 2}, mData becomes {1, 2, 0, 0}, and longer data is cut to 4
    * bytes.
    */
   public DataPackage(byte cmd, int length, byte[] data) {
      this.mCMD = cmd;
      if(length < 0) {
         length = 0;
      }

      this.mLen = length;
      if(this.mLen > 0) {
         // Zero-filled buffer of mLen bytes, holding at most mLen bytes of the given data
         byte[] buffer = BluetoothUtil.sArrayMemset(new byte[this.mLen], (byte)0);
         byte[] result = buffer;
         if(data != null) {
            int count = data.length < this.mLen?data.length:this.mLen;
            result = BluetoothUtil.sArrayCopySrcFromOffsetInSrcToDestFromOffsetInDest(data, 0, buffer, 0, count);
         }

         this.mData = result;
      } else {
         this.mData = null;
      }

   }

   /**
    * Checks only the buffer size, the minimum length and the trailing checksum. It does not check
    * the start byte or that the length field agrees with length, which unpack does.
    */
   protected static boolean isBufferDataAPackage(byte[] buffer, int length) {
      boolean result = false;
      if(buffer != null) {
         if(buffer.length >= length) {
            if(length >= 4) {
               // The last byte is the checksum over everything after the start byte
               if(buffer[length - 1] == BluetoothUtil.sGetCheckSumFromArray(buffer, 1, length - 2)) {
                  result = true;
               }
            }
         }
      }

      return result;
   }

   /**
    * Returns null unless buffer holds at least length bytes, starts with
    * DEVICE_TO_HOST_DATA_START, declares a payload length consistent with length, and ends with a
    * correct checksum.
    */
   public static DataPackage unpack(byte[] buffer, int length) {
      DataPackage result = null;
      if(buffer != null && buffer.length >= length) {
         if(length < 4) {
            return null;
         }

         if(buffer[0] != -69) {
            return null;
         }

         byte cmd = buffer[1];
         // Both length bytes are passed even for a one-byte length; the header length below
         // decides how many were really used.
         int dataLength = BluetoothUtil.sConvertEBVDataToInt(buffer[2], buffer[3]);
         // The EBV length field takes one byte below 192 and two bytes from 192 on
         int headerLength;
         if(dataLength < 192) {
            headerLength = 3;
         } else {
            headerLength = 4;
         }

         // Header plus payload plus checksum must fill length exactly. A 5-byte payload with a
         // one-byte length needs 3 + 5 + 1 = 9.
         if(dataLength + headerLength + 1 != length) {
            return null;
         }

         byte[] data;
         if(dataLength < 0) {
            data = null;
            dataLength = 0;
         } else if(dataLength > 0) {
            data = new byte[dataLength];
         } else {
            data = null;
         }

         int position;
         if(dataLength >= 192) {
            position = 4;
         } else {
            position = 3;
         }

         // Copying advances position too, so afterwards it points at the checksum byte that
         // follows the payload.
         for(int index = 0; index < dataLength; ++position) {
            data[index] = buffer[position];
            ++index;
         }

         if(buffer[position] != BluetoothUtil.sGetCheckSumFromArray(buffer, 1, position - 1)) {
            return null;
         }

         result = new DataPackage(cmd, dataLength, data);
      }

      return result;
   }

   @Override
   protected DataPackage clone() {
      DataPackage copy;
      try {
         copy = (DataPackage)super.clone();
      } catch (CloneNotSupportedException e) {
         e.printStackTrace();
         copy = null;
      }

      return copy;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other == null) {
            result = false;
         } else {
            compare: {
               DataPackage dataPackage;
               try {
                  dataPackage = (DataPackage)other;
               } catch (Exception e) {
                  e.printStackTrace();
                  result = false;
                  break compare;
               }

               if(this.mCMD != dataPackage.mCMD) {
                  result = false;
               } else if(!Arrays.equals(this.mData, dataPackage.mData)) {
                  result = false;
               } else if(this.mLen != dataPackage.mLen) {
                  result = false;
               }
            }
         }
      }

      return result;
   }

   public int length() {
      // Counts the start byte, command and checksum (1 + 2) plus the EBV bytes and payload. A
      // 5-byte payload with a one-byte length gives 1 + (1 + 2) + 5 = 9, the same size pack()
      // allocates.
      return 1 + (BluetoothUtil.sGetEBVLength(this.mLen) + 2) + this.mLen;
   }

   public byte[] pack() {
      byte[] packet = null;
      // A null EBV result makes pack() return null rather than a frame.
      byte[] lengthBytes = BluetoothUtil.sGetDataByEBV(this.mLen);
      if(lengthBytes != null) {
         // Start byte, command, EBV length, data and checksum
         packet = BluetoothUtil.sArrayMemset(new byte[lengthBytes.length + 2 + this.mLen + 1], (byte)0);
         packet[0] = -86;
         packet[1] = this.mCMD;
         int position = 2;

         int index;
         for(index = 0; index < lengthBytes.length; ++position) {
            packet[position] = lengthBytes[index];
            ++index;
         }

         for(index = 0; index < this.mLen; ++position) {
            packet[position] = this.mData[index];
            ++index;
         }

         // The checksum covers position - 1 bytes from index 1, that is the command, length bytes
         // and payload, the same span unpack verifies.
         packet[position] = BluetoothUtil.sGetCheckSumFromArray(packet, 1, position - 1);
      }

      return packet;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("DataPackage [mCMD=");
      builder.append(this.mCMD);
      builder.append(", mLen=");
      builder.append(this.mLen);
      builder.append(", mData=");
      builder.append(Arrays.toString(this.mData));
      builder.append("]");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeByte(this.mCMD);
      parcel.writeInt(this.mLen);
      // Nothing follows the length when it is 0, matching CREATOR, which then reads no array.
      if(this.mLen > 0) {
         byte[] data = this.mData;
         parcel.writeByteArray(data);
      }
   }

   /**
    * Returns null for any value without a case. Value 0 has a name here but no CMD_ constant in
    * this class.
    */
   public static String changeCMDValueToCMDName(byte cmd) {
      String name;
      switch(cmd) {
      case 0:
         name = "isAllParamGetCmd";
         break;
      case 32:
         name = "PageStart";
         break;
      case 33:
         name = "PagePrint";
         break;
      case 34:
         name = "PageLine";
         break;
      case 35:
         name = "PageControl";
         break;
      case 37:
         name = "PageParam";
         break;
      case 38:
         name = "PageHeight";
         break;
      case 39:
         name = "PageWidth";
         break;
      case 40:
         name = "PageEnd";
         break;
      case 66:
         name = "GapType";
         break;
      case 67:
         name = "PrintDensity";
         break;
      case 68:
         name = "PrintSpeed";
         break;
      case 69:
         name = "GapLen";
         break;
      case 70:
         name = "PrintQuality";
         break;
      case 71:
         name = "MotorMode";
         break;
      case 72:
         name = "AutoPowerOffTime";
         break;
      case 73:
         name = "Language";
         break;
      case 79:
         name = "CommitParam";
         break;
      case 82:
         name = "CapGapType";
         break;
      case 87:
         name = "CapMotorMode";
         break;
      case 89:
         name = "CapLanguage";
         break;
      case 112:
         name = "IsPrintable";
         break;
      case 113:
         name = "PrinterDPI";
         break;
      case 114:
         name = "PrinterWidth";
         break;
      case 119:
         name = "BufferSize";
         break;
      case 120:
         name = "DeviceType";
         break;
      case 121:
         name = "DeviceName";
         break;
      case 122:
         name = "DeviceVersion";
         break;
      case 124:
         name = "SoftwareVersion";
         break;
      case 125:
         name = "DeviceBTInfo";
         break;
      default:
         name = null;
      }

      return name;
   }

   /**
    * Builds the payload from three cases. With no values and no data, the package carries only the
    * command. With values, each one is EBV-encoded and the encodings are joined in order, followed
    * by any data bytes. With data only, a copy of the data becomes the payload. For values {5, 7}
    * and data {9}, if each value encodes to one byte, the payload is 3 bytes: EBV(5), EBV(7), 9.
    * Returns null as soon as any value fails to encode.
    */
   public static DataPackage generateDataPackage(int[] values, byte cmd, byte[] data) {
      DataPackage result;
      if((values == null || values.length <= 0) && (data == null || data.length <= 0)) {
         result = new DataPackage(cmd, 0, null);
      } else if(values != null && values.length > 0) {
         // Each value is EBV-encoded and appended, followed by the raw data
         byte[] header = null;

         for(int valueIndex = 0; valueIndex < values.length; ++valueIndex) {
            if(header != null && header.length > 0) {
               byte[] encoded = BluetoothUtil.sGetDataByEBV(values[valueIndex]);
               if(encoded == null || encoded.length <= 0) {
                  return null;
               }

               int position = 0;
               byte[] joined = new byte[header.length + encoded.length];

               int index;
               for(index = 0; index < header.length; ++index) {
                  joined[position] = header[index];
                  ++position;
               }

               for(index = 0; index < encoded.length; ++index) {
                  joined[position] = encoded[index];
                  ++position;
               }

               header = joined;
            } else {
               header = BluetoothUtil.sGetDataByEBV(values[valueIndex]);
            }

            // After the first pass header is never null or empty here, so later passes always take
            // the appending branch.
            if(header == null) {
               return null;
            }

            if(header.length <= 0) {
               return null;
            }
         }

         if(data != null && data.length > 0) {
            int position = 0;
            byte[] joined = new byte[header.length + data.length];

            int index;
            for(index = 0; index < header.length; ++index) {
               joined[position] = header[index];
               ++position;
            }

            for(index = 0; index < data.length; ++position) {
               joined[position] = data[index];
               ++index;
            }

            header = joined;
         }

         result = new DataPackage(cmd, header.length, header);
      } else {
         // The caller's array is copied before use, so the caller and the package do not share the
         // same array.
         data = (byte[])data.clone();
         result = new DataPackage(cmd, data.length, data);
      }

      return result;
   }
}
