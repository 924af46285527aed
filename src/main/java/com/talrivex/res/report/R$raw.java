/*
 * Holds int IDs of raw resources, which are opened through Resources.openRawResource.
 */
package com.talrivex.res.report;

public final class R$raw {
    public static final int beep = 2131165184;
    public static final int config = 2131165185;

    public R$raw() {
    }
}
