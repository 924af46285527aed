/*
 * Receives the position of the row whose add-cover button was clicked.
 */
package com.talrivex.res.manage.adapter;

public interface OnAddCoverListener {
    void onAddCover(int position);
}
