/*
 * Launches a dictionary picker through an implicit intent action so the user can choose a port
 * business status. The choice comes back through ModifyPortActivity's onActivityResult.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class PortBusinessStatusClickListener implements View.OnClickListener {
    PortBusinessStatusClickListener(final ModifyPortActivity activity) {
        this.activity = activity;
    }

    /**
     * Same picker as maintain status, differing only in title, spinner tags and parameterValue. It
     * also uses request code 615.
     */
    public void onClick(View v) {
        // Some activity must declare this action in an intent filter, or starting it throws
        // ActivityNotFoundException.
        Intent intent2 = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent2.putExtra("title", "业务状态");
        // The spinner's key and value tags tell the picker which node names to read.
        intent2.putExtra("keyNodeName", StringUtil
                .objToString(activity.mBusiStsSpv.getKeyTag()));
        intent2.putExtra("valueNodeName", StringUtil
                .objToString(activity.mBusiStsSpv.getValueTag()));
        // Fixed identifiers that select the dictionary list to show.
        intent2.putExtra("parameterID", "206001");
        intent2.putExtra("parameterValue", "10324");
        activity.startActivityForResult(intent2, 615);
    }

    final ModifyPortActivity activity;
}
