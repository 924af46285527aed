/*
 * A check fragment whose lifecycle, view and result hooks all do nothing. Its one working member
 * stores each extra into the shared params map, and getMsg returns null, so it reports no message.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.ui.entity.Msg;

public class PlaceholderPresenter extends BaseCheckFragment {

	@Override
	public void onAttachContext(Context context) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void attachFragment(Fragment fragment) {
	}

	@Override
	protected void putExtra(String name, String value) {
		params.put(name, value);
	}

	@Override
	public void onResume() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	public Msg getMsg() {
		return null;
	}
}
