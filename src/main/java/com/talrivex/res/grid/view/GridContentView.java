/*
 * Empty view contract that adds no methods to BaseView.
 */
package com.talrivex.res.grid.view;

import com.talrivex.ui.BaseView;

public interface GridContentView extends BaseView {

}
