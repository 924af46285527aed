/*
 * Opens the failure-cause popup at the clicked text view's measured width. While resWaitData is
 * empty it queries the causes first, and ResWaitListCallback shows the popup when they arrive.
 * Otherwise it shows the popup at once through handler message 1.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.TextView;

class ResWaitPopClickListener implements View.OnClickListener {
    final WoList4HBFragment fragment;
    final TextView textView;

    ResWaitPopClickListener(WoList4HBFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        this.fragment.mResWaitPop.setWidth(this.textView.getMeasuredWidth());
        if (this.fragment.resWaitData.size() < 1) {
            this.fragment.queryResWaitFailCause();//资源待配失败原因
        } else {
            this.fragment.mHandler.sendEmptyMessage(1);
        }
    }
}
