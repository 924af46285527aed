/*
 * Opens the resource spec picker for the chosen resource type, and shows a prompt instead while
 * the type spinner is blank. The result returns under request code 620, for which
 * QrCodeCheckFilterPresenter calls setViewVisibility on its view.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.SpinnerSelectView;

class ResSpecClickListener implements View.OnClickListener {
    final QrCodeCheckFilterPresenter owner;
    final SpinnerSelectView resTypeSpinner;
    final SpinnerSelectView resSpecSpinner;

    ResSpecClickListener(QrCodeCheckFilterPresenter owner, SpinnerSelectView resTypeSpinner, SpinnerSelectView resSpecSpinner) {
        this.owner = owner;
        this.resTypeSpinner = resTypeSpinner;
        this.resSpecSpinner = resSpecSpinner;
    }

    @Override
    public void onClick(View clickedView) {
        if (StringUtil.isBlank(this.resTypeSpinner.getValue())) {
            AlertDialog.makeToast(owner.activity, AlertDialog.MsgType.INFO, "请先选择资源类型!").show();
        } else {
            Intent intent = new Intent("com.talrivex.ui.activity.DeviceTypeQueryBy90DialogActivity");
            intent.putExtra("title", "资源规格");
            intent.putExtra("keyNodeName", StringUtil.valueOf(this.resSpecSpinner.getKeyTag()));
            intent.putExtra("valueNodeName", StringUtil.valueOf(this.resSpecSpinner.getValueTag()));
            // The chosen type's value is passed as resType, whereas ResTypeClickListener passes
            // the literal "TYPE" to the same picker.
            intent.putExtra("resType", this.resTypeSpinner.getValue());
            owner.activity.startActivityForResult(intent, 620);
        }
    }
}
