/*
 * Receives the position of the row whose cover-detail button was clicked.
 */
package com.talrivex.res.manage.adapter;

public interface OnCoverDetailListener {
    void onCoverDetail(int position);
}
