/*
 * Dialog button handler that asks the presenter for search results, clears the fragment's isFocus
 * flag, and then dismisses the dialog it was built with.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ConfirmDialogListener  implements View.OnClickListener{
	final OnlineUserFragment fragment;
	final MessageDialog dialog;
	ConfirmDialogListener(OnlineUserFragment fragment,MessageDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		fragment.mPresenter.showSearchResult();
		fragment.isFocus = false;
		// Dismissal comes last, after the presenter call and the flag reset.
		dialog.dismiss();
	}
}
