/*
 * Receives the position of the row whose next-address button was clicked.
 */
package com.talrivex.res.manage.adapter;

public interface OnNextAddrListener {
    void onNextAddr(int position);
}
