/*
 * Opens the SVO query picker for the frame model. This is refused with a toast until a
 * manufacturer value exists, because that value is sent as factory_id.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class FrameDetailModelClickListener implements View.OnClickListener {
    final FrameDetailFragment fragment;

    FrameDetailModelClickListener(FrameDetailFragment frameDetailFragment) {
        fragment = frameDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // An empty manufacturer value stops here with an info toast, so the model picker never
        // receives an empty factory_id.
        if (StringUtil.isEmpty(fragment.mFactorySpv.getValue())) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO,
                    "请先选择生产厂商!").show();
        } else {
            Intent intent = new Intent(
                    "com.talrivex.ui.activity.SVOQueryActivity");
            intent.putExtra("title", "型号");
            intent.putExtra("keyNodeName", StringUtil.toText(fragment.mModelSpv.getKeyTag()));
            intent.putExtra("valueNodeName", StringUtil
                    .toText(fragment.mModelSpv.getValueTag()));
            intent.putExtra("server", "9.0");
            // Same extras as the case detail's model picker except this res_spec_id, 208001
            // instead of 208101.
            intent.putExtra("res_spec_id", "208001");
            intent.putExtra("operation_type", "facilitymodel_dialog");
            intent.putExtra("factory_id", fragment.mFactorySpv.getValue());
            // The model result shares request code 615 with the dictionary pickers and returns to
            // the host activity.
            fragment.getActivity().startActivityForResult(intent, 615);
        }
    }
}
