/*
 * Opens the business-type dictionary picker for a spinner on the route management screen.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class BusinessTypeClickListener implements View.OnClickListener {
    final ORouteManageActivity activity;
    final SpinnerSelectView view;


    BusinessTypeClickListener(ORouteManageActivity activity, SpinnerSelectView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Starts the dictionary dialog by action string rather than by class; the fixed parameter
        // ID and value select which entries it lists.
        Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "业务类型");
        // The spinner's key and value tags, as strings, tell the dialog which node names to report
        // its choice under.
        intent.putExtra("keyNodeName", StringUtil.valueOf(view.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.valueOf(view.getValueTag()));
        intent.putExtra("parameterID", "502101");
        intent.putExtra("parameterValue", "2018033002");
        // The choice comes back to the activity's onActivityResult with request code 615.
        activity.startActivityForResult(intent, 615);
    }
}
