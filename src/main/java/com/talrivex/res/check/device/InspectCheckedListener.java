/*
 * Records the inspect checkbox as "Y" or "N" in the filter parameters and clears the adopt
 * checkbox when inspect is unchecked. If adopt was checked, that change fires
 * AdoptCheckedListener, which sets "isSuccess" to "N".
 */
package com.talrivex.res.check.device;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class InspectCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final QrCodeCheckFilterPresenter owner;
    final CheckBox adoptBox;

    InspectCheckedListener(QrCodeCheckFilterPresenter owner, CheckBox adoptBox) {
        this.owner = owner;
        this.adoptBox = adoptBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        owner.putExtra("isCheck", isChecked ? "Y" : "N");
        // 未巡检时不能为已通过
        if (!isChecked) {
            adoptBox.setChecked(false);
        }

    }
}
