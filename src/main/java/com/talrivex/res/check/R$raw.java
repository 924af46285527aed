/*
 * Raw resource IDs as int constants, all sharing type byte 0x07.
 */
package com.talrivex.res.check;

public final class R$raw {
	public static final int beep=0x7f070000;
	public static final int config=0x7f070001;
}
