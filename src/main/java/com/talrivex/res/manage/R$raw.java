/*
 * Int ids for two raw files, 0x7f070000 and 0x7f070001.
 */
package com.talrivex.res.manage;

public final class R$raw {
	public static final int beep = 0x7f070000;//二维码扫描音频
	public static final int config = 0x7f070001;
}
