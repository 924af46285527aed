package com.esri.core.map;

/**
 * PixelType is the primitive type of each pixel in each band of the mosaic.
 */
public enum PixelType {		
		/**
		 * C128 = -3
		 */
		C128("C128",-3),
		/**
		 * C64 = -2
		 */
		C64("C64",-2),
		/**
		 * Float 32-bit.
		 * 
		 * F32 = 9
		 */
		F32("F32",9),
		/**
		 * Float 64-bit.
		 * 
		 * F64 = 10
		 */
		F64("F64",10),
		/**
		 * Signed integer 16-bit.
		 * 
		 * S16 = 6
		 */
		S16("S16",6),
		/**
		 * Signed integer 32-bit.
		 * 
		 * S32 = 8
		 */
		S32("S32",8),
		/**
		 * Signed integer 8-bit.
		 * 
		 * S8 = 4
		 */
		S8("S8",4),
		/**
		 * Unsigned integer 1-bit.
		 * 
		 * U1 = 0
		 */
		U1("U1",0),
		/**
		 * Unsigned integer 16-bit.
		 * 
		 * U16 = 5
		 */
		U16("U16",5),
		/**
		 * Unsigned integer 2-bit.
		 * 
		 * U2 = 1
		 */
		U2("U2",1),
		/**
		 * Unsigned integer 32-bit.
		 * 
		 * U32 = 7
		 */
		U32("U32",7),
		/**
		 * Unsigned integer 4-bit.
		 * 
		 * U4 = 2
		 */
		U4("U4",2),
		/**
		 * Unsigned integer 8-bit.
		 * 
		 * U8 = 3
		 */
		U8("U8",3),
		/**
		 * UNKNOWN uses code -1 and the name "Unknown", and it is returned by the lookups like any
		 * other constant.
		 */
		UNKNOWN("Unknown",-1);

		private final String typeName;
		private final int code;

		private PixelType(String typeName, int code) {
			this.typeName = typeName;
			this.code = code;
		}
		
		/**
		 * Matches typeName exactly, such as "U8" or "Unknown", not "UNKNOWN". Null or unmatched
		 * input gives null.
		 */
		public static PixelType fromString(String s) {
			if (s != null) {
				for (PixelType rm : PixelType.values()) {
					if (s.equals(rm.typeName))
						return rm;
				}
			}
			return null;
		}
		
		/**
		 * Codes not listed give null, for example -4 or 11. The code is not the ordinal, so U8 is
		 * 3 even though it is declared thirteenth.
		 */
		public static PixelType fromValue(int val) {
			for (PixelType dt : PixelType.values()) {
				if (val == dt.code)
				return dt;
			}
			return null; 
			
	    }
		
		public int toInt(){
			return code;
		}

		@Override
		public String toString() {
			return typeName;
		}
	}
