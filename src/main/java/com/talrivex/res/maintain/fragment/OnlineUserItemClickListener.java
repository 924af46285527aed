/*
 * List item handler that passes the adapter view, item view, position and id unchanged to the
 * presenter's onItemClick.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;
import android.widget.AdapterView;

class OnlineUserItemClickListener implements AdapterView.OnItemClickListener{
	final OnlineUserFragment fragment;
	OnlineUserItemClickListener(OnlineUserFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
		fragment.mPresenter.onItemClick(adapterView,view,position,id);
	}
}
