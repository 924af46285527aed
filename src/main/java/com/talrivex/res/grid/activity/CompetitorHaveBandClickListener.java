/*
 * Opens the type dialog with the choices in R.array.is_have_band, for the mSpvHaveBand field.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.res.grid.R;
import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;

class CompetitorHaveBandClickListener implements android.view.View.OnClickListener {
	final CompetitorActivity activity;

	CompetitorHaveBandClickListener(CompetitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(TypeDialogActivity.class.getName());
		intent.putExtra("title", "\u662F\u5426\u6709\u5BBD\u5E26");
		intent.putExtra("arrayResId", R.array.is_have_band);
		// Unlike the dictionary pickers, these tags go through asString with no trimming.
		intent.putExtra("keyNodeName", StringUtil.asString(activity.mSpvHaveBand.getKeyTag()));
		intent.putExtra("valueNodeName", StringUtil.asString(activity.mSpvHaveBand.getValueTag()));
		// -1 is the value of Activity.RESULT_OK and is passed as the "resultCode" extra.
		intent.putExtra("resultCode", -1);
		// Request code 615 is shared with the dictionary pickers on this screen.
		activity.startActivityForResult(intent, 615);
	}
}
