/*
 * Deletes one list row: it copies the row's resId and deviceType into the fragment, asks the
 * fragment to delete, then drops the row locally and refreshes the list.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;

class AddrCoverItemDeleteListener implements View.OnClickListener {
    final AddrCoverAdapter adapter;
    final int position;

    AddrCoverItemDeleteListener(AddrCoverAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.fragment.mListData.size() > 0){
            if(adapter.fragment.mDeviceNameAdapter != null){
                // The fields are set before deleteResCover so that call sees this row. The row is
                // then removed at once, without waiting for the server reply.
                adapter.fragment.deviceId = adapter.fragment.mListData.get(position).get("resId");
                adapter.fragment.subType = adapter.fragment.mListData.get(position).get("deviceType");
                adapter.fragment.deleteResCover();
                adapter.fragment.mListData.remove(position);
                adapter.fragment.mDeviceNameAdapter.notifyDataSetChanged();
            }
        }
    }
}
