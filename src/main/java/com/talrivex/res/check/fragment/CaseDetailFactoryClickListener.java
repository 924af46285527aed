/*
 * Opens the SVO query picker for the case detail's manufacturer field. The implicit intent carries
 * mFactorySpv's key and value tags plus fixed server and operation_type extras.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class CaseDetailFactoryClickListener implements View.OnClickListener {
    final CaseDetailFragment fragment;

    CaseDetailFactoryClickListener(CaseDetailFragment caseDetailFragment) {
        fragment = caseDetailFragment;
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
        // Uses request code 575, not the 615 of the other pickers here, so the host activity's
        // onActivityResult receives manufacturer results under their own code. getActivity() must
        // be non-null.
        fragment.getActivity().startActivityForResult(intent, 575);
    }
}
