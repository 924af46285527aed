/*
 * Opens the dictionary picker for 未通过原因 on the QR code check page. Unlike the device spinner
 * listeners, it reads the fragment's own failReasonSpinner and sends a fixed parameterID, an empty
 * parameterValue and dictionaryType sysDictionary.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class FailReasonClickListener implements View.OnClickListener {
    final QrCodeCheckFragment fragment;

    FailReasonClickListener(QrCodeCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "未通过原因");
        // failReasonSpinner is set in QrCodeCheckFragment.initViews, so this listener only works
        // after that call.
        intent.putExtra("keyNodeName", StringUtil.toSafeString(fragment.failReasonSpinner.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.toSafeString(fragment.failReasonSpinner.getValueTag()));
        intent.putExtra("parameterID", "2018030504");
        intent.putExtra("parameterValue", "");
        intent.putExtra("dictionaryType", "sysDictionary");
        // QrCodeCheckFragment.onActivityResult handles 615 by writing each returned extra into the
        // view of the same name.
        fragment.activity.startActivityForResult(intent, 615);
    }
}
