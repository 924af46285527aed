package com.talrivex.res.manage.activity.addEntryResources;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the search box: the clear button shows only while there is text, and each change goes
 * to the callback set through setTextChangedListener, if any.
 */
class SearchTextWatcher implements TextWatcher {
	final AddEntryResourceActivity activity;

	SearchTextWatcher(AddEntryResourceActivity act) {
		activity = act;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.mImgDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		if (activity.textChangedListener != null) {
			activity.textChangedListener.onTextChanged(s);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
