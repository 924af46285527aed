/*
 * Selects print mode 1 from a popup menu. It dismisses the popup and creates the owner's RenviVel
 * on first use, keeping it for later clicks.
 */
package com.talrivex.res.check.device;

import android.view.View;
import android.widget.PopupWindow;

import com.renvivel.renvivel.RenviVel;

/**
 *下拉菜单点击监听器 
 */
class RenviVelSelectClickListener implements View.OnClickListener {

	final DevicePrintPresenter owner;
	final PopupWindow popup;
	
	RenviVelSelectClickListener(DevicePrintPresenter owner, PopupWindow popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
    public void onClick(View v) {
		popup.dismiss();
		//创建对象
		if (owner.renviVel == null) {
			owner.renviVel = new RenviVel();
		}
		owner.printType = 1;
	}

}
