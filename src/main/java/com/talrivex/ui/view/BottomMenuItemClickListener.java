/*
 * Forwards a click on one bottom-menu item to the fragment's menuClickListener, passing the item
 * captured at construction; clicks are ignored while that listener is null.
 */
package com.talrivex.ui.view;

import android.view.View;

/**
 * 底部工具条子项的单击事件监听器。
 *
 */
class BottomMenuItemClickListener implements View.OnClickListener {
    final BottomMenuFragment fragment;
    final MenuItem item;

    BottomMenuItemClickListener(BottomMenuFragment fragment, MenuItem item) {
        super();
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (fragment.menuClickListener != null) {
            fragment.menuClickListener.onMenuItemClick(item);
        }
    }

}
