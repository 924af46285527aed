/*
 * Grid item click handler that forwards parent, view, position and id unchanged to the fragment's
 * current photo presenter.
 */
package com.talrivex.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoInfoMvpFragment fragment;

	PhotoItemClickListener(PhotoInfoMvpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			fragment. mPhotoInfoPresenter.onItemClick(parent, view, position,id);
	}
}
