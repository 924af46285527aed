package com.talrivex.res.check.fragment;

import com.talrivex.res.check.presenter.CardViewListener;
import com.talrivex.ui.view.OnLoadCompleteListener;

class PipelineCompleteListener implements OnLoadCompleteListener {
    final PipelineFragment fragment;

    PipelineCompleteListener(PipelineFragment pipelineFragment) {
        fragment = pipelineFragment;
    }

    /**
     * Ignores responseCode and obj. Any completed load queries the pipe sections again.
     */
    @Override
    public void complete(int responseCode, Object obj) {
        ((CardViewListener) fragment.mPresenter).reload();
    }
}
