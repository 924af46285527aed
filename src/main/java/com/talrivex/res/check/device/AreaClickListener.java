/*
 * Opens the type picker for the area spinner, passing the spinner's key and value tags so the
 * picker knows which page nodes to fill, and waits for a result under request code 619.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.activity.TypeDialogActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class AreaClickListener implements View.OnClickListener {
    final QrCodeCheckFilterPresenter owner;
    final SpinnerSelectView areaSpinner;

    AreaClickListener(QrCodeCheckFilterPresenter owner, SpinnerSelectView areaSpinner) {
        this.owner = owner;
        this.areaSpinner = areaSpinner;
    }

    @Override
    public void onClick(View clickedView) {
        Intent intent = new Intent(TypeDialogActivity.class.getName());
        intent.putExtra("keyNodeName", StringUtil.valueOf(areaSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(areaSpinner.getValueTag()));
        // Request code 619 is the case in which QrCodeCheckFilterPresenter.onActivityResult also
        // merges the returned extras into the stored "custom" preference.
        intent.putExtra("resultCode", 619);
        owner.activity.startActivityForResult(intent, 619);
    }
}
