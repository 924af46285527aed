/*
 * Click handler for a back button; every click calls the held map activity's onBackPressed, so the
 * activity's own back handling decides the outcome.
 */
package com.talrivex.res.gismap.activity.arcgis;

import android.view.View;

/**
 * 点击返回按钮，退出当前页面。
 */
class BackClickListener implements View.OnClickListener {

    final TJShowMyLocationActivity activity;

    /**
     * 构造方法
     * 
     * @param activity 地图页面对象
     */
    BackClickListener(TJShowMyLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
