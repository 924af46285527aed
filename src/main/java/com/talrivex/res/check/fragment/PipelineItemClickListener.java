/*
 * Passes the tapped pipeline row's position, as is, to the presenter's onCountChanged. The row
 * views and id are unused, and mPresenter must implement CardViewListener.
 */
package com.talrivex.res.check.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.res.check.presenter.CardViewListener;

class PipelineItemClickListener implements AdapterView.OnItemClickListener {
    final PipelineFragment fragment;

    PipelineItemClickListener(PipelineFragment pipelineFragment) {
        fragment = pipelineFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        ((CardViewListener) fragment.mPresenter).onCountChanged(position);
    }
}
