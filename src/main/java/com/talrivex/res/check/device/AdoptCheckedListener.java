/*
 * Keeps the filter's "isSuccess" parameter in step with the adopt checkbox, and turns the inspect
 * checkbox on whenever adopt is checked, so a passed result never stands without an inspection.
 */
package com.talrivex.res.check.device;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class AdoptCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final QrCodeCheckFilterPresenter owner;
    final CheckBox inspectBox;

    AdoptCheckedListener(QrCodeCheckFilterPresenter owner, CheckBox inspectBox) {
        this.owner = owner;
        this.inspectBox = inspectBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        owner.putExtra("isSuccess", isChecked ? "Y" : "N");
        // 已通过意味着已巡检
        if (isChecked) {
            this.inspectBox.setChecked(true);
        }

    }
}
