package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * 查询按钮.
 */
class LastAddrSearchListener implements View.OnClickListener
{

    /**
     * The Last addr activity.
     */
    private final LastAddrActivity activity;

    /**
     * Instantiates a new Last addr search listener.
     *
     * @param activity the last addr activity
     */
    LastAddrSearchListener(LastAddrActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The Object cast selects StringUtil's Object overload, so the editable text is turned
        // into a String before the search.
        this.activity.mPresenter.search(StringUtil.valueOf(this.activity.mSearchView.getText()));
    }
}
