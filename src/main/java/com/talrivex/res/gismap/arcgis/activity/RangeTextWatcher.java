/*
 * Caps the range field at activity.pageSize, the limit that LayerToggleListener sets to 1000 or
 * 2000.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * <p>
 *  监听范围内的数字变化
 * </p>
 *
 */
class RangeTextWatcher implements TextWatcher{
	final ArcgisActivity activity;
	RangeTextWatcher(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence text, int textStart, int textBefore,
			int textCount) {
			// 超过当前允许的最大范围时提示并重置为最大值
			if(ValueConverter.toInt(StringUtil.toStringValue(activity.rangeEdit.getText()))>activity.pageSize){
				AlertDialog.makeToast(activity, MsgType.INFO, "设置范围已达到最大值!").show();
				// Setting the text calls onTextChanged again, but the new value equals pageSize
				// and is not greater, so it stops after one pass.
				activity.rangeEdit.setText(activity.pageSize+"");
			}
	}
}
