package com.renvivel.labelpaint.utils;

/**
 * Read by EncodeHelper only when the format is DATA_MATRIX.
 */
public enum EMinSizeType
{
	/**
	 * 矩阵码（DATA_MATRIX）最小尺寸的取值方式：
	 * TYPE_MIN 不设定最小尺寸；
	 * TYPE_AUTO 取设定宽高中的较短边（不超过 144）作为最小尺寸。
	 */
	TYPE_MIN,
	TYPE_AUTO;
}
