/*
 * Holds one mipmap resource ID, ic_launcher, as a compile-time int constant.
 */
package com.talrivex.res.locationcollect;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f030000;
}
