package com.pelvenex.labelpaint.utils;

/** 条码的类型：<br>
    {@link #AZTEC}：Aztec 2D条码格式<br>
    {@link #CODABAR}： CODABAR 1D格式<br>
    {@link #CODE_39}： Code 39 1D格式<br>
    {@link #CODE_93}： Code 93 1D格式<br>
    {@link #CODE_128}： Code 128 1D格式<br>
    {@link #DATA_MATRIX}：Data Matrix 2D条码格式<br>
    {@link #EAN_8}： EAN-8 1D格式<br>
    {@link #EAN_13}： EAN-13 1D格式<br>
    {@link #ITF}：ITF (Interleaved Two of Five) 1D格式<br>
    {@link #MAXICODE}：MaxiCode 2D条码格式<br>
    {@link #PDF_417}：PDF417格式<br>
    {@link #QR_CODE}：QR Code 2D条码格式<br>
    {@link #RSS_14}：RSS 14<br>
    {@link #RSS_EXPANDED}：RSS EXPANDED<br>
    {@link #UPC_A}：UPC-A格式<br>
    {@link #UPC_E}：UPC-E格式<br>
    {@link #UPC_EAN_EXTENSION}：UPC/EAN extension格式 */
public enum EBarcodeType {
	/** Aztec（"二维码"）条码格式。*/
	AZTEC,

	/** CODABAR格式。*/
	CODABAR,

	/** Code 39 格式。*/
	CODE_39,

	/** Code 93 格式。*/
	CODE_93,

	/** Code 128格式。*/
	CODE_128,

	/** Data Matrix（标识“二维码”）条码格式。*/
	DATA_MATRIX,

	/** EAN-8格式。*/
	EAN_8,

	/** EAN-13格式。*/
	EAN_13,

	/** ITF （交叉25格式） (Interleaved Two of Five) 格式。*/
	ITF,

	/** ISBN格式。*/
	ISBN,

	/** MaxiCode 2D条码格式。*/
	MAXICODE,

	/** PDF417格式。*/
	PDF_417,

	/** QR（快速响应）条码格式。*/
	QR_CODE,

	/** RSS 14 格式。*/
	RSS_14,

	/** RSS EXPANDED格式。*/
	RSS_EXPANDED,

	/** UPC-A 1D格式。*/
	UPC_A,

	/** UPC-E 1D格式。*/
	UPC_E,

	/** UPC/EAN 扩展格式。*/
	UPC_EAN_EXTENSION,

	/** 自动选择最优化的一维条码格式。*/
	BARCODE_1D_AUTO,

	/** 无条码格式。*/
	NONE
}
