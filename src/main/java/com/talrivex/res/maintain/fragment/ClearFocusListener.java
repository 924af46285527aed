/*
 * Click handler that asks the fragment's presenter for search results, then clears the fragment's
 * isFocus flag.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

class ClearFocusListener  implements View.OnClickListener{
	final OnlineUserFragment fragment;
	ClearFocusListener(OnlineUserFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		fragment.mPresenter.showSearchResult();
		fragment.isFocus = false;
	}
}
