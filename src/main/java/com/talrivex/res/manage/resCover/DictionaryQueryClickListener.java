/*
 * Title-button handler for the address list screen. It opens the dictionary query dialog through
 * an implicit intent action. The extras name the key and value fields, the dictionary category and
 * the dialog title. The pick comes back to that screen's onActivityResult with request code 581.
 */
package com.talrivex.res.manage.resCover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 地址级别
 */
class DictionaryQueryClickListener implements OnClickListener {
	final AddrCoverDevListActivity activity;
	
	DictionaryQueryClickListener(AddrCoverDevListActivity addrCoverDevListActivity) {
		this.activity = addrCoverDevListActivity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryDialogActivity");
		Bundle extras = new Bundle();
		extras.putString("keyNodeName", "key");
		extras.putString("valueNodeName", "value");
		extras.putString("categoryId", "2015111201");
		// The same 581 is passed to startActivityForResult below, so the dialog's result code and
		// the request code match.
		extras.putInt("resultCode", 581);
		extras.putString("title", "地址级别");
		intent.putExtras(extras);
		activity.startActivityForResult(intent,581);
	}
}
