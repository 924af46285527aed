/*
 * Click listener whose onClick does nothing, for subclasses to override.
 */
package com.talrivex.ui.base;

import android.view.View;

/**
 * 点击监听的基类；子类在 onClick 中先调用 super.onClick
 */
public class BaseClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
    }
}
