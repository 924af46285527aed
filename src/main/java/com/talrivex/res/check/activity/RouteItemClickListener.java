/*
 * Passes a tapped route-list position to the presenter's openOpticalToPo. The activity's
 * mPresenter must be a LogicConnListFragment, or the cast throws ClassCastException.
 */
package com.talrivex.res.check.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.res.check.device.LogicConnListFragment;

class RouteItemClickListener implements AdapterView.OnItemClickListener {
    final ORouteManageActivity activity;

    RouteItemClickListener(ORouteManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((LogicConnListFragment) activity.mPresenter).openOpticalToPo(position);
    }
}
