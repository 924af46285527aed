/*
 * Opens the dictionary picker for the property type field. It reaches the spinner and owner
 * through the PropertyTypeClickListener that installed it, passes resSpecId as parameterID with a
 * fixed parameterValue, and uses request code 615 so the result is written back by tag.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class PropertyTypeItemClickListener implements View.OnClickListener {
	final PropertyTypeClickListener parentListener;
	
	PropertyTypeItemClickListener(PropertyTypeClickListener listener) {
		parentListener=listener;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				"com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
		intent.putExtra("title", "产权类型");
		intent.putExtra(
			"keyNodeName",
			StringUtil.toStr(parentListener.spinner.getKeyTag()));
		intent.putExtra(
			"valueNodeName",
			StringUtil.toStr(parentListener.spinner.getValueTag()));
		intent.putExtra(
			"parameterID",
			parentListener.owner.resSpecId);
		intent.putExtra(
			"parameterValue",
			"2010008");
		parentListener.owner.fragment.getActivity().startActivityForResult(
			intent,
			615);
	}
}
