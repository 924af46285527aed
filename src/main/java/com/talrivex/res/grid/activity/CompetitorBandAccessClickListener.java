/*
 * Opens the dictionary query dialog for category "4000014". It passes the trimmed key and value
 * tags of mSpvBandAccessMode as the extra names under which the choice should come back.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.DictionaryQueryDialogActivity;
import com.talrivex.ui.util.ValueConverter;

class CompetitorBandAccessClickListener implements android.view.View.OnClickListener {
	final CompetitorActivity activity;

	CompetitorBandAccessClickListener(CompetitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The string constructor sets the intent's action to the class name, so the dialog is
		// reached only if it is registered under that action.
		Intent intent = new Intent(DictionaryQueryDialogActivity.class.getName());
		intent.putExtra("title", "\u5BBD\u5E26\u63A5\u5165\u65B9\u5F0F");
		intent.putExtra("categoryId", "4000014");
		intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(activity.mSpvBandAccessMode.getKeyTag()));
		intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(activity.mSpvBandAccessMode.getValueTag()));
		// Request code 615 is shared with the other pickers on this screen, so it alone does not
		// tell which field a result belongs to.
		activity.startActivityForResult(intent, 615);
	}
}
