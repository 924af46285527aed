/*
 * Presenter base whose only behavior comes at attach time: after the superclass attaches, it
 * writes each entry of arguments into the view field of that name, using "" when a value is
 * missing or not a String. The other overrides do nothing, and getMsg returns null.
 */
package com.talrivex.res.asgn.devicereception;

import android.app.Activity;
import android.content.Intent;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;

public class ResAsgnBaseActivity extends BasePresenter {


	@Override
	protected void putExtra(String key, String value) {

	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {


	}

	@Override
	public void attachActivity(Activity context) {
		
		super.attachActivity(context);
		
		if(viewController.getView() == null) return;
		if(arguments == null) return;
		for (String key : arguments.keySet()) {
			PageBuilder.setValueByName(viewController.getView(), key, arguments.getString(key, ""));
		}
	}
}
