package com.esri.core.map;

/**
 * Set of values specifying imagery data types: C128, C64, F32, F64, S16,
 * S8, S32, U1, U16, U2, U4, U32, U8 and Unknown. See documentation on
 * ImageServiceParameters#setPixelType
 * 
 */
public enum ImageServiceParameters$PIXEL_TYPE {
		/**
		 * C128
		 */
		C128,
		/**
		 * C64
		 */
		C64,
		/**
		 * F32
		 */
		F32,
		/**
		 * F64
		 */
		F64,
		/**
		 * S16
		 */
		S16,
		/**
		 * S32
		 */
		S32,
		/**
		 * S8
		 */
		S8,
		/**
		 * U1
		 */
		U1,
		/**
		 * U16
		 */
		U16,
		/**
		 * U2
		 */
		U2,
		/**
		 * U32
		 */
		U32,
		/**
		 * U4
		 */
		U4,
		/**
		 * U8
		 */
		U8,
		/**
		 * Unknown
		 */
		UNKNOWN,
	}
