/*
 * Starts the screen for one menu entry by using its menuCode as the intent action. The entry
 * "home" also gets the extra loginMain set to rms.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.talrivex.ui.models.MenuEntry;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class MenuItemClickListener implements View.OnClickListener {
	final MenuAdapter adapter;
	final MenuEntry item;

	MenuItemClickListener(MenuAdapter menuAdapter, MenuEntry menuEntry) {
		this.adapter = menuAdapter;
		this.item = menuEntry;
	}

	@Override
	public void onClick(View v) {
		try {
			if ("home".equals(item.menuCode)) {
				// 首页
				Intent intent = new Intent(item.menuCode);
				Bundle bundle = new Bundle();
				bundle.putString("loginMain", "rms");
				intent.putExtras(bundle);
				adapter.fragment.startActivity(intent);
			} else {
				Intent intent = new Intent(item.menuCode);
				adapter.fragment.startActivity(intent);
			}

		} catch (Exception e) {
			Log.v("TitleBarView", "没有找到对应的action");
			AlertDialog.makeToast(adapter.fragment.getActivity(), MsgType.ERROR, "菜单配置错误,请联系管理员").show();
		}
	}

}
