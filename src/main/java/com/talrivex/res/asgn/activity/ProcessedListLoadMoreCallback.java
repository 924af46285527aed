/*
 * Load-more hook for the processed order list; each completion callback makes the fragment run
 * queryMore, and both callback arguments are ignored.
 */
package com.talrivex.res.asgn.activity;

import com.talrivex.ui.view.OnLoadCompleteListener;

class ProcessedListLoadMoreCallback implements OnLoadCompleteListener {

    final UpdateOrderProcessedList4SXFragment fragment;
    ProcessedListLoadMoreCallback(final UpdateOrderProcessedList4SXFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void complete(int arg0, Object arg1) {
        fragment.queryMore();
    }
}
