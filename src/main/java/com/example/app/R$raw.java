/*
 * Names two int constants, 0x7f070000 and 0x7f070001, in name order.
 */
package com.example.app;

public final class R$raw {
    	public static final int beep= 0x7f070000;
        public static final int config=0x7f070001;
    }
