/*
 * Starts the activity whose action is HomeActivity's class name, clearing the current task so it
 * opens as the only activity in a new one.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;

class MenuHomeClickListener implements View.OnClickListener {
	final MenuFragment fragment;

	MenuHomeClickListener(MenuFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public void onClick(View view) {
		//首页
		Intent intent = new Intent(HomeActivity.class.getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		fragment.startActivity(intent);
	}

}
