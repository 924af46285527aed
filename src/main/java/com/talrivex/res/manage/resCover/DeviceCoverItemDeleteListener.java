/*
 * Deletes one address row: it copies the row's addrUnitId into the fragment's addrId, asks the
 * fragment to delete, then removes the row locally and refreshes the list.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;

class DeviceCoverItemDeleteListener implements View.OnClickListener {
	final DeviceCoverAdapter adapter;
	final int position;

	DeviceCoverItemDeleteListener(DeviceCoverAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.fragment.mListData.size() > 0){
			if(adapter.fragment.mAddrNameAdapter != null){
				// addrId is set before deleteResCover so that call sees this row; the row is
				// removed without waiting for the reply.
				adapter.fragment.addrId = adapter.fragment.mListData.get(position).get("addrUnitId");
				adapter.fragment.deleteResCover();
				adapter.fragment.mListData.remove(position);
				adapter.fragment.mAddrNameAdapter.notifyDataSetChanged();
			}
		}
	}
}
