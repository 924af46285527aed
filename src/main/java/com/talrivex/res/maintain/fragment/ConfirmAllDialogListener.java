package com.talrivex.res.maintain.fragment;

import android.view.View;

import com.talrivex.ui.view.MessageDialog;

class ConfirmAllDialogListener implements View.OnClickListener{
	final OnlineUserFragment fragment;
	final MessageDialog dialog;
	ConfirmAllDialogListener(OnlineUserFragment fragment,MessageDialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		// The pull-wire state is reset before the list reloads. The dialog closes only after both
		// presenter calls return.
		fragment.mPresenter.showSearchResult();
		fragment.mPresenter.showEmpty();
		fragment.isFocus = false;
		dialog.dismiss();
	}
}
