/*
 * Opens the table-backed combo picker for the project code field, passing the title and the
 * spinner's key and value tag names. It starts with request code 615, so the chosen values return
 * through FacilityNodeFragment.onActivityResult and are written by tag.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class FacilityNodeProjectCodeClickListener implements View.OnClickListener {
	final FacilityNodeFragment owner;
	final SpinnerSelectView spinner;
	
	FacilityNodeProjectCodeClickListener(FacilityNodeFragment fragment, SpinnerSelectView selectView) {
		owner=fragment;
		spinner=selectView;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				"com.talrivex.ui.activity.ComboByTableQueryActivity");
		intent.putExtra("titleName", "所属工程编码");
		intent.putExtra("keyNodeName", StringUtil.toStr(spinner.getKeyTag()));
		intent.putExtra("valueNodeName",
				StringUtil.toStr(spinner.getValueTag()));
		owner.fragment.getActivity().startActivityForResult(intent,
				615);
	}
}
