/*
 * Forwards a click to the presenter's fillLocation with the clicked view, but only while the
 * owning AdvertBaseInfoFragment has isEditable set; otherwise the click is ignored.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

/**
 * 广告基础信息点击监听器
 *
 */
class AdvertBaseInfoLatClickListener implements View.OnClickListener{
	final AdvertBaseInfoFragment advertBaseInfoFragment;
	
	 AdvertBaseInfoLatClickListener(AdvertBaseInfoFragment advertBaseInfoFragment) {
		this.advertBaseInfoFragment = advertBaseInfoFragment;
	}

	@Override
	public void onClick(View v) {
		if (advertBaseInfoFragment.isEditable) {
			advertBaseInfoFragment.mPresenter.fillLocation(v);
		}
	}

}
