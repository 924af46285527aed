package com.talrivex.res.grid.activity;

import android.view.View;

class ResCoverBatchSubmitClickListener implements View.OnClickListener {

	final ResCoverBatchActivity activity;

	ResCoverBatchSubmitClickListener(ResCoverBatchActivity resCoverBatchActivity) {
		this.activity = resCoverBatchActivity;
	}

	@Override
	public void onClick(View v) {
		// Both tags of devSelectSpv must already be set. A null tag throws NullPointerException
		// here, before the device linkage screen opens.
		activity.mResCoverBatchPresenter.startDeviceLink(activity.devSelectSpv.getKeyTag().toString(), activity.devSelectSpv.getValueTag().toString());
	}

}
