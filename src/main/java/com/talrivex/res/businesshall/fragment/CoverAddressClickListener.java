/*
 * Opens CoverAddressActivity from the cover-info fragment through the fragment's own
 * startActivityForResult with request code 2, so the result is delivered to CoverInfoFragment's
 * onActivityResult.
 */
package com.talrivex.res.businesshall.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.businesshall.activity.CoverAddressActivity;

class CoverAddressClickListener implements View.OnClickListener {
	
	final CoverInfoFragment coverInfoFragment;

	CoverAddressClickListener(CoverInfoFragment coverInfoFragment) {
		this.coverInfoFragment = coverInfoFragment;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(coverInfoFragment.getActivity(), CoverAddressActivity.class);
		coverInfoFragment.startActivityForResult(intent, 2);
	}

}
