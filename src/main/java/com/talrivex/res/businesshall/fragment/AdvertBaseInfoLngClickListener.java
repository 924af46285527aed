/*
 * Behaves exactly like AdvertBaseInfoLatClickListener: the clicked view reaches the presenter's
 * fillLocation only while AdvertBaseInfoFragment.isEditable is true.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

class AdvertBaseInfoLngClickListener implements View.OnClickListener{
	
	final AdvertBaseInfoFragment advertBaseInfoFragment;
	
	 AdvertBaseInfoLngClickListener(AdvertBaseInfoFragment advertBaseInfoFragment){
		this.advertBaseInfoFragment = advertBaseInfoFragment;
	}

	@Override
	public void onClick(View v) {
		if (advertBaseInfoFragment.isEditable) {
			advertBaseInfoFragment.mPresenter.fillLocation(v);
		}
	}

}
