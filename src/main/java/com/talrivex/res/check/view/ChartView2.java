/*
 * Marker interface extending BaseView; it declares no members of its own.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;

public interface ChartView2 extends BaseView {
}
