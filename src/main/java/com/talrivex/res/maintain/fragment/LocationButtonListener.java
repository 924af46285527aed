package com.talrivex.res.maintain.fragment;

import android.view.View;

import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;

class LocationButtonListener implements View.OnClickListener{
	final MarkInfoFragment fragment;
	LocationButtonListener(MarkInfoFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Fills the field as "latitud,longitud" only while GPS is on and a fix has come; otherwise
		// it shows an alert or a wait message instead.
		if (!LocationTracker.getInstance().isGpsEnabled()) {
			fragment.showAlertDialog("请先开启GPS服务！");
		} else if (0.0 == fragment.latitud) {
			AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO, "正在获取位置信息，请稍后！").show();
		} else {
			fragment.mEtLocation.setText("");
			fragment.mEtLocation.setText(fragment.latitud + "," + fragment.longitud);
		}
	}
}
