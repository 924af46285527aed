/*
 * Slides the pull-to-refresh header back to hidden. The background loop adds SCROLL_SPEED (-20) to
 * topMargin every 10 ms, and the UI thread applies each published step. When the loop ends, the
 * final hidden margin is applied and the owner's state becomes finished. The task reads and writes
 * the owner's headerParams, headerView, hiddenMargin and state.
 */
package com.talrivex.res.asgn.view;

import android.os.AsyncTask;

/**
 * 下拉回滚task
 */
class PullBackTask extends AsyncTask<Void, Integer, Integer> {
	final RefreshableView owner;

	PullBackTask(RefreshableView view) {
		owner = view;
	}

	protected Integer doInBackground(Void... params) {
		int topMargin = owner.headerParams.topMargin;
		while (true) {
			topMargin = topMargin + RefreshableView.SCROLL_SPEED;
			// Example: start 30, hiddenMargin -60 publishes 10, -10, -30 and -50, then -70 passes
			// the limit and -60 is returned.
			if (topMargin <= owner.hiddenMargin ) {
				topMargin = owner.hiddenMargin;
				break;
			}
			publishProgress(topMargin);
			owner.sleep(10);
		}
		return topMargin;
	}

	protected void onProgressUpdate(Integer... topMargin) {
		applyMargin(topMargin);
	}

	protected void applyMargin(Integer... topMargin) {
		owner.headerParams.topMargin = topMargin[0];
		owner.headerView.setLayoutParams(owner.headerParams);
	}

	protected void onPostExecute(Integer topMargin) {
		onAnimationDone(topMargin);
	}

	protected void onAnimationDone(Integer topMargin) {
		owner.headerParams.topMargin = topMargin;
		owner.headerView.setLayoutParams(owner.headerParams);
		owner.state = RefreshableView.STATUS_REFRESH_FINISHED;
	}
}
