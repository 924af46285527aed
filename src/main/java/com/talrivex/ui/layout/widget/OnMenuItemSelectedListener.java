/*
 * Callback for picking an item, by index, from a SwipeMenu.
 */
package com.talrivex.ui.layout.widget;

import com.talrivex.ui.view.swipemenulistview.SwipeMenu;

public interface OnMenuItemSelectedListener
{

    boolean onMenuItemSelected(int index, SwipeMenu menu,
            int multi);
}
