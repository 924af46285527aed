/*
 * Each check builds a fresh fragment, so returning to a tab never reuses that tab's earlier
 * instance or state.
 */
package com.talrivex.ui.activity;

import android.widget.RadioGroup;

import com.talrivex.ui.R;

/**
 * Switches the fragment shown on the home page when a tab is checked
 */
class HomeTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final HomeActivity activity;

	HomeTabCheckListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// 用户每更换一次按钮我们就做一次碎片事物的更换
		activity.transaction = activity.fragmentManager.beginTransaction();
		// Tabs are matched by view id; any other id keeps the previous fragment, which is then
		// replaced with itself.
		if (checkedId == activity.homeBtn.getId()) {
			// 选择了首页,展示首页程序片段
			activity.fragment = new MainFragment();
		} else if (checkedId == activity.settingBtn.getId()) {
			// 选择了设置,展示设置程序片段
			activity.fragment = new SettingsFragment();
		} else if (checkedId == activity.personalBtn.getId()) {
			// 选择了个人菜单,展示个人程序片段
			activity.fragment = new PersonalFragment();
		}
		// 把当前需要展示的程序片段添加上去
		activity.transaction.replace(R.id.content, activity.fragment);
		// A new transaction is opened on every change because a committed transaction cannot be
		// committed again.
		activity.transaction.commit();
	}

}
