/*
 * Click handler that calls the presenter's refreshView on every click and leaves the fragment's
 * isFocus flag set to true.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

class FocusListener  implements View.OnClickListener{
	final OnlineUserFragment fragment;
	FocusListener(OnlineUserFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		fragment.isFocus = false;
		// isFocus was set to false one line above, so this branch runs on each click.
		if (!fragment.isFocus) {
			fragment.mPresenter.refreshView();
		}
		fragment.isFocus = true;
	}
}
