/*
 * Leaves the guide screen for MainLoginActivity with isNeedDown set to true, and finishes the
 * guide so back does not return to it.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MosGuideNextListener implements View.OnClickListener {
	final MosGuideActivity activity;

	MosGuideNextListener(MosGuideActivity mosGuideActivity) {
		this.activity = mosGuideActivity;
	}

	@Override
	public void onClick(View view) {
		// 跳转至登陆页面
		Intent intent = new Intent(activity, MainLoginActivity.class);
		Bundle b = new Bundle();
		b.putBoolean("isNeedDown", true);
		intent.putExtras(b);
		activity.startActivity(intent);
		activity.finish();
	}

}
