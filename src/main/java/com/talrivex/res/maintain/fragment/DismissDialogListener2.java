/*
 * Click handler whose only action is to dismiss the dialog passed to its constructor.
 */
package com.talrivex.res.maintain.fragment;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2  implements View.OnClickListener{
	final OnlineUserFragment fragment;
	final Dialog dialog;
	DismissDialogListener2(OnlineUserFragment fragment,Dialog dialog){
		this.fragment = fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
