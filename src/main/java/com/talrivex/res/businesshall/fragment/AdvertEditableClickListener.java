/*
 * Passes the clicked view to the presenter's selectAdvertType, guarded by
 * AdvertBaseInfoFragment.isEditable so a read-only form ignores the click.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

class AdvertEditableClickListener implements View.OnClickListener{
	
	final AdvertBaseInfoFragment advertBaseInfoFragment;
	
	 AdvertEditableClickListener(AdvertBaseInfoFragment advertBaseInfoFragment){
		this.advertBaseInfoFragment = advertBaseInfoFragment;
	}

	@Override
	public void onClick(View view) {
		if (advertBaseInfoFragment.isEditable) {
			advertBaseInfoFragment.mPresenter.selectAdvertType(view);
		}
	}

}
