/*
 * Opens the SVO query picker for the frame detail's manufacturer field. It sends mFactorySpv's key
 * and value tags and the fixed server and operation_type extras.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class FrameDetailFactoryClickListener implements View.OnClickListener {
    final FrameDetailFragment fragment;

    FrameDetailFactoryClickListener(FrameDetailFragment frameDetailFragment) {
        fragment = frameDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.SVOQueryActivity");
        intent.putExtra("title", "生产厂商");
        intent.putExtra("keyNodeName", StringUtil.toText(fragment.mFactorySpv.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil
                .toText(fragment.mFactorySpv.getValueTag()));
        intent.putExtra("server", "9.0");
        intent.putExtra("operation_type", "factory_dialog");
        // Request code 575 separates manufacturer results from the 615 used by the model, panel
        // and U-order pickers. The result is delivered to the host activity.
        fragment.getActivity().startActivityForResult(intent, 575);
    }
}
