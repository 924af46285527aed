/*
 * Handles clicks on a ListView4C footer by asking the owner's loadDataListener, when one is set,
 * to load more data.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

class ListViewFooterClickListener implements View.OnClickListener {

    /**
     * An instance of type ListView4C.
     */
    final ListView4C owner;

    /**
     * Constructor.
     * @param owner ListView4C
     */
    ListViewFooterClickListener(ListView4C owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.loadDataListener != null)
        {
            // Called with the fixed arguments 0 and null on every click, whatever was clicked.
            owner.loadDataListener.onLoadMore(0, null);
        }
    }

}
