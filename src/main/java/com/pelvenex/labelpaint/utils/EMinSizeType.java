/*
 * Selects whether a barcode is kept as small as possible or scaled with the photo.
 */
package com.pelvenex.labelpaint.utils;

public enum EMinSizeType {
	/** 尽量缩小条码大小.*/
	TYPE_MIN,
	
	/** 跟随照片大小变换条码大小.*/
	TYPE_AUTO;
}
