/*
 * Binds five names to consecutive int ids, 2131427328 to 2131427332, in listing order, each a
 * compile-time constant that callers compile into their own code.
 */
package com.talrivex.res.manage;

public final class R$bool {
    public static final int default_circle_indicator_centered = 2131427328;
    public static final int default_circle_indicator_snap = 2131427329;
    public static final int default_line_indicator_centered = 2131427330;
    public static final int default_title_indicator_selected_bold = 2131427331;
    public static final int default_underline_indicator_fades = 2131427332;
}
