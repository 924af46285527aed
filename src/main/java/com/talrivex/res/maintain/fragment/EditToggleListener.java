/*
 * Reads the fragment's mEditable flag at each click, not at attach time, so the flag's current
 * value decides between submitting and enabling editing.
 */
package com.talrivex.res.maintain.fragment;

import android.view.View;

/**
 * 可编辑时保存信息，否则切换为可编辑状态
 */
class EditToggleListener implements View.OnClickListener {
	final CurrentResFragment fragment;

	EditToggleListener(CurrentResFragment currentResFragment) {
		fragment = currentResFragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.mEditable) {
			// 可编辑状态，保存信息
			fragment.mPresenter.submit();
		} else {
			fragment.setEditable(true);
		}
	}
}
