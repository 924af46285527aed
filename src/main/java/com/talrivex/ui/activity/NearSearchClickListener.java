/*
 * Starts a nearby-resource query from the text in the near search view. When that text is empty,
 * it shows a short toast asking for a location first.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;

class NearSearchClickListener implements View.OnClickListener {
    final DeviceListManagerActivity activity;

    NearSearchClickListener(DeviceListManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final String locationInfo = StringUtil.getTrimmedText(activity.mNearSearchView.getText());
        if (StringUtil.isEmpty(locationInfo)) {
            Toast.makeText(activity.getApplicationContext(), "取得位置信息后查询附近资源", Toast.LENGTH_SHORT).show();
        } else {
            // The text goes to the presenter before queryRange, so the range query runs on this
            // input.
            activity.mPresenter.onTextInput(locationInfo);
            activity.mPresenter.queryRange();
        }
    }
}
