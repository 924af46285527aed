/*
 * Opens the SVO query picker for the shelf model, but only after a manufacturer is chosen. The
 * manufacturer's current value is sent along as factory_id.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class CaseDetailModelClickListener implements View.OnClickListener {
    final CaseDetailFragment fragment;

    CaseDetailModelClickListener(CaseDetailFragment caseDetailFragment) {
        fragment = caseDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // With no manufacturer value, only an info toast is shown and no picker opens. A user who
        // taps model first sees the prompt and must pick a manufacturer before trying again.
        if (StringUtil.isEmpty(fragment.mFactorySpv.getValue())) {
            AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.INFO,
                    "请先选择生产厂商!").show();
        } else {
            Intent intent = new Intent(
                    "com.talrivex.ui.activity.SVOQueryActivity");
            intent.putExtra("title", "机框型号");
            intent.putExtra("keyNodeName", StringUtil.toText(fragment.mModelSpv.getKeyTag()));
            intent.putExtra("valueNodeName", StringUtil
                    .toText(fragment.mModelSpv.getValueTag()));
            intent.putExtra("server", "9.0");
            // This res_spec_id differs from the frame model picker, which sends 208001 with
            // otherwise the same extras.
            intent.putExtra("res_spec_id", "208101");
            intent.putExtra("operation_type", "facilitymodel_dialog");
            // The manufacturer value is read at click time. Changing the manufacturer afterwards
            // doesn't affect a picker that is already open.
            intent.putExtra("factory_id", fragment.mFactorySpv.getValue());
            fragment.getActivity().startActivityForResult(intent, 615);
        }
    }
}
