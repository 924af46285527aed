/*
 * Opens the dictionary query dialog for category "4000013". It passes the trimmed key and value
 * tags of mSpvCarrierOperator as the extra names under which the chosen entry is returned.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.DictionaryQueryDialogActivity;
import com.talrivex.ui.util.ValueConverter;

class CompetitorCarrierClickListener implements android.view.View.OnClickListener {
	final CompetitorActivity activity;

	CompetitorCarrierClickListener(CompetitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The dialog is found by an action string equal to its class name, not by an explicit
		// component.
		Intent intent = new Intent(DictionaryQueryDialogActivity.class.getName());
		intent.putExtra("title", "\u6240\u5C5E\u8FD0\u8425\u5546");
		intent.putExtra("categoryId", "4000013");
		intent.putExtra("keyNodeName", ValueConverter.toTrimmedString(activity.mSpvCarrierOperator.getKeyTag()));
		intent.putExtra("valueNodeName", ValueConverter.toTrimmedString(activity.mSpvCarrierOperator.getValueTag()));
		// Request code 615 is the same one the other pickers on this screen use.
		activity.startActivityForResult(intent, 615);
	}
}
