/*
 * On click, if the position is within the list, reports it to the adapter's callback while the
 * item is still present, then removes that item and refreshes the list.
 */
package com.talrivex.res.manage.adapter;

import android.view.View;

class DeviceDeleteListener implements View.OnClickListener {
    final DeviceListAdapter owner;
    final int               position;

    DeviceDeleteListener(DeviceListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.items.size() > 0 && owner.items != null && position < owner.items.size()) {
            owner.callback.deleteResCover(position);
            owner.items.remove(position);
            owner.notifyDataSetChanged();
        }
    }
}
