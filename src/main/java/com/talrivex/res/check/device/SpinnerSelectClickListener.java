/*
 * Opens a dictionary query dialog activity for picking the upstream device port. It passes the
 * spinner's key and value tags and the fragment's parentResName as query parameters.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

/**
 * 选择上联设备端口
 * 
 */
class SpinnerSelectClickListener implements View.OnClickListener {

	final ResParentFragment fragment;
	final SpinnerSelectView spinner;
	
	SpinnerSelectClickListener(ResParentFragment fragment, SpinnerSelectView spinner) {
		this.fragment = fragment;
		this.spinner = spinner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
		intent.putExtra("title", "上联设备端口");
		intent.putExtra("keyNodeName", StringUtil.asString(spinner.getKeyTag()));
		intent.putExtra("valueNodeName", StringUtil.asString(spinner.getValueTag()));
		intent.putExtra("parameterID", fragment.parentResName);
		intent.putExtra("parameterValue", "71710");
		// Because the host activity starts the request, the picked value comes back through that
		// activity's onActivityResult under request code 615, not through this fragment.
		fragment.fragment.getActivity().startActivityForResult(intent, 615);
	}
}
