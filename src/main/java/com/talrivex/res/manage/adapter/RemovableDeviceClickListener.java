/*
 * On click, if the position is inside the list, passes that row's map to the callback's
 * showDetail, then removes the row and refreshes, so the callback gets the map before removal.
 */
package com.talrivex.res.manage.adapter;

import android.view.View;

class RemovableDeviceClickListener implements View.OnClickListener {
    final RemovableDeviceAdapter owner;
    final int position;

    RemovableDeviceClickListener(RemovableDeviceAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.items.size() > 0 && owner.items != null && position < owner.items.size()) {
            owner.callback.showDetail(owner.items.get(position));
            owner.items.remove(position);
            owner.notifyDataSetChanged();
        }
    }
}
