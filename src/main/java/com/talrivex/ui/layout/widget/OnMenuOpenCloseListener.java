/*
 * Two callbacks, each given an int index, for a menu opening and closing.
 */
package com.talrivex.ui.layout.widget;

public interface OnMenuOpenCloseListener
{

    void onMenuOpened(int index);

    void onMenuClosed(int index);
}
