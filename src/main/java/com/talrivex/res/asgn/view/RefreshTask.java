package com.talrivex.res.asgn.view;

import android.os.AsyncTask;

/**
 * 刷新task
 */
class RefreshTask extends AsyncTask<Void, Integer, Void> {
	final RefreshableView owner;

	RefreshTask(RefreshableView view) {
		owner = view;
	}

	/**
	 * The margin steps 20 px every 10 ms down to 0. Example: from 45, it publishes 25 and 5, then
	 * 0.
	 */
	protected Void doInBackground(Void... params) {
		int topMargin = owner.headerParams.topMargin;
		while (true) {
			topMargin = topMargin + RefreshableView.SCROLL_SPEED;
			if (topMargin <= 0) {
				topMargin = 0;
				break;
			}
			publishProgress(topMargin);
			owner.sleep( 10);
		}
		// The state is set on the UI thread when 0 is published, so refreshHeaderState swaps the
		// arrow for the progress bar.
		publishProgress(0);
		if (owner.listener != null) {
			// The handler belongs to the view's thread, so onRefresh runs there rather than on
			// this worker thread.
			owner.handler.sendEmptyMessage(1);
		}
		return null;
	}

	protected void onProgressUpdate(Integer... topMargin) {
		if (topMargin[0] == 0) {
			owner.state = RefreshableView.STATUS_REFRESHING;
		}
		applyRefreshMargin(topMargin);
	}

	/**
	 * Runs on the UI thread after the onRefresh message was queued, so the refresh ends once
	 * onRefresh has run.
	 */
	protected void onPostExecute(Void result) {
		owner.finishRefresh();
	}

	protected void applyRefreshMargin(Integer... topMargin) {
		owner.refreshHeaderState();
		owner.headerParams.topMargin = topMargin[0];
		owner.headerView.setLayoutParams(owner.headerParams);
	}
}
