/*
 * Opens the type dialog for the cover detail screen and passes it the spinner's key and value tags
 * as strings. The level's request code goes both as the resultCode extra and as the request code.
 * That lets onActivityResult recognise the dialog's answer and read addrLevleId from it.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;

class TypeDialogClickListener implements android.view.View.OnClickListener{
	final CoverDetailActivity activity;
	TypeDialogClickListener(CoverDetailActivity act){
		activity=act;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				TypeDialogActivity.class);
		intent.putExtra(
				"keyNodeName",
				StringUtil.asString(activity.mFilter.getKeyTag()));
		intent.putExtra(
				"valueNodeName",
				StringUtil.asString(activity.mFilter.getValueTag()));
		intent.putExtra("resultCode",activity.requestCode);
		activity.startActivityForResult(intent, activity.requestCode);
	}
	
}
