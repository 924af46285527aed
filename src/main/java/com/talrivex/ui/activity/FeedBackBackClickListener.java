/*
 * Passes a click to the feedback activity's onBackPressed, so the tap acts exactly like the system
 * back key.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

/*"返回"按钮监听器*/
class FeedBackBackClickListener implements OnClickListener {
    public FeedBackBackClickListener(FeedBackActivity activity) {
        super();

        this.activity = activity;
    }

    final private FeedBackActivity activity;

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
