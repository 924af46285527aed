package com.talrivex.res.grid.activity;

import android.view.View;

class ResCoverBatchQueryClickListener implements View.OnClickListener {

	final ResCoverBatchActivity activity;

	ResCoverBatchQueryClickListener(ResCoverBatchActivity resCoverBatchActivity) {
		this.activity = resCoverBatchActivity;
	}

	@Override
	public void onClick(View v) {
		// Passes the activity's ids as they are at click time. Nothing is checked before the
		// query.
		activity.mResCoverBatchPresenter.submit(activity.soNbr, activity.addrId, activity.localNetId, activity.areaId);
	}

}
