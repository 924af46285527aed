package com.talrivex.res.asgn.activity;

import com.talrivex.ui.layout.widget.OnLoadMoreListener;

/**
 * 查询
 */
class TerminalOut4HBQueryCallback implements OnLoadMoreListener {

    final TerminalOut4HBFragment fragment;

    TerminalOut4HBQueryCallback(TerminalOut4HBFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Page number and params are ignored; every load-more reruns the fragment's full query, so the
     * listed terminals are dropped first, as the query handler appends.
     */
    @Override
    public void onLoadMore(int pageNumber, Object callbackParams) {
        fragment.terminalInfoList.clear();
        fragment.mAdapter.notifyDataSetChanged();
        fragment.query();
    }
}
