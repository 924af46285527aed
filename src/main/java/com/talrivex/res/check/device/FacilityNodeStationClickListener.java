/*
 * Opens the station query picker for the owning-station field, passing the spinner's key and value
 * tag names. Request code 615 routes the result to FacilityNodeFragment.onActivityResult, which
 * writes each returned extra into the view with the matching tag.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class FacilityNodeStationClickListener implements View.OnClickListener {
	final FacilityNodeFragment owner;
	final SpinnerSelectView spinner;
	
	FacilityNodeStationClickListener(FacilityNodeFragment fragment, SpinnerSelectView selectView) {
		owner=fragment;
		spinner=selectView;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
			"com.talrivex.ui.activity.SVOQueryActivity");
		intent.putExtra("title", "所属局站");
		intent.putExtra(
			"keyNodeName", StringUtil.toStr(spinner.getKeyTag()));
		intent.putExtra(
			"valueNodeName",
			StringUtil.toStr(spinner.getValueTag()));
		// server and operation_type are fixed for this field rather than taken from the spinner.
		intent.putExtra(
			"server",
			"9.0");
		intent.putExtra(
			"operation_type",
			"101002_dialog");
		owner.fragment.getActivity().startActivityForResult(intent,
			615);
	}
}
