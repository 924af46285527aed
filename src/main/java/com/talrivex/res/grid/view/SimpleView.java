package com.talrivex.res.grid.view;

import com.talrivex.ui.BaseView;

/**
 * Declares no methods; only BaseView applies.
 */
public interface SimpleView extends BaseView {
}
