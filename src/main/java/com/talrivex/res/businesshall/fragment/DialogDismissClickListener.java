/*
 * Dismisses the MessageDialog given at construction when its view is clicked.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class DialogDismissClickListener implements View.OnClickListener {
	
	final AdvertBaseInfoFragment advertBaseInfoFragment;
	/**
	 * The dialog this listener closes; it is set once in the constructor and never replaced.
	 */
	final MessageDialog dialog;

	DialogDismissClickListener(AdvertBaseInfoFragment advertBaseInfoFragment, MessageDialog dialog) {
		super();
		this.advertBaseInfoFragment = advertBaseInfoFragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
