/*
 * Default title-bar left-button listener that forwards a click to the host Activity's back
 * handling.
 */
package com.talrivex.ui.layout;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    /**
     * 引用
     */
    final TitleBarPage owner;

    /**
     * 构造函数
     * 
     * @param titleBarPage
     */
    BackButtonClickListener(TitleBarPage titleBarPage) {
        this.owner = titleBarPage;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        // Framework and support Fragment hosts are skipped; any other host is cast to Activity, so
        // a non-Activity host throws here.
        if (!(owner.getObject() instanceof Fragment || owner.getObject() instanceof android.support.v4.app.Fragment)) {
            ((Activity) owner.getObject()).onBackPressed();
        }
    }

}
