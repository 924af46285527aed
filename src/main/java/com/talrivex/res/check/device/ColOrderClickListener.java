/*
 * Opens a dictionary-lookup activity when the order-type spinner is tapped. It passes the
 * spinner's key and value tag names plus fixed query parameters, and starts the activity from the
 * presenter's activity with request code 582. ConnectorBatchAddPresenter.onActivityResult matches
 * that code and copies each returned extra into the form field of the same name.
 */
package com.talrivex.res.check.device;

import com.talrivex.ui.util.StringUtil;
import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

class ColOrderClickListener implements View.OnClickListener {
	final ConnectorBatchAddPresenter presenter;
	final SpinnerSelectView spinner;

	ColOrderClickListener(ConnectorBatchAddPresenter presenter,
			SpinnerSelectView ssv) {
		this.presenter = presenter;
		this.spinner = ssv;
	}

	@Override
	public void onClick(View view) {
		// 编排类型 用于点击查询字典 采码
		// 启动一个进行采码的Activity
		Intent intent = new Intent(
				"com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
		intent.putExtra("title", "业务类型");
		intent.putExtra("keyNodeName",
				StringUtil.toText(spinner.getKeyTag()));
		intent.putExtra("valueNodeName",
				StringUtil.toText(spinner.getValueTag()));
		intent.putExtra("parameterID", "207101");
		intent.putExtra("parameterValue", "20180413");
		// 调用父界面onActivityResult函数处理返回结果
		presenter.activity.startActivityForResult(intent,
				582);
	}
}
