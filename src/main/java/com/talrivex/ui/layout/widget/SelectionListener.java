/*
 * Callback notified with an item position on selection and on deselection.
 */
package com.talrivex.ui.layout.widget;

public interface SelectionListener {

    public void onSelect(int position);
    public void onDeselect(int position);
}
