/*
 * Passes each list item click, with its parent, view, position and id unchanged, to the advert
 * list activity's presenter. The listener keeps no state of its own.
 */
package com.talrivex.res.businesshall.activity;

import android.view.View;
import android.widget.AdapterView;

class AdvertListItemClickListener implements AdapterView.OnItemClickListener {
    final AdvertListActivity activity;

    AdvertListItemClickListener(AdvertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        activity.mPresenter.onItemClick(parent, view, position, id);

    }
}
