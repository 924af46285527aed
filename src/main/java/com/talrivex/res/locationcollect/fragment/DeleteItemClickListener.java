/*
 * Removes one row from the location list when that row's delete icon is tapped.
 */
package com.talrivex.res.locationcollect.fragment;

import android.view.View;

/**
 * 列表项删除按钮
 *
 */
class DeleteItemClickListener implements View.OnClickListener {

    final LocationListAdapter adapter;
    /**
     * Row index captured when the row was bound; notifyDataSetChanged rebinds the rows, so later
     * rows pick up their shifted indices.
     */
    final int position;

    DeleteItemClickListener(LocationListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.mListData.size() > 0 && adapter.fragment.mResTypeAdapter != null) {
            adapter.fragment.mListData.remove(this.position);
            adapter.fragment.mResTypeAdapter.notifyDataSetChanged();
        }
    }
}
