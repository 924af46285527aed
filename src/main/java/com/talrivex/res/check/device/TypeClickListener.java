/*
 * Opens the dictionary picker for the type field, passing the spinner's key and value tag names,
 * resSpecId as parameterID and a fixed parameterValue that differs from the property type and
 * usage pickers. The result returns under request code 615, and
 * FacilityNodeFragment.onActivityResult writes it into the tagged views.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class TypeClickListener implements View.OnClickListener {
	final FacilityNodeFragment owner;
	final SpinnerSelectView spinner;
	
	TypeClickListener(FacilityNodeFragment fragment, SpinnerSelectView selectView) {
		owner=fragment;
		spinner=selectView;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
			"com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
		intent.putExtra(
			"title",
			"类型");
		intent.putExtra(
			"keyNodeName", StringUtil.toStr(spinner.getKeyTag()));
		intent.putExtra(
			"valueNodeName",
			StringUtil.toStr(spinner.getValueTag()));
		intent.putExtra(
			"parameterID",
			owner.resSpecId);
		intent.putExtra(
			"parameterValue",
			"2010006");
		owner.fragment.getActivity().startActivityForResult(intent,
			615);
	}
}
