/*
 * Opens the dictionary picker dialog for the case detail's panel number field. It passes
 * mPanelNumTypeSpv's key and value tags together with the case's parameterID and a parameterValue
 * of its own.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class CaseDetailPanelTypeClickListener implements View.OnClickListener {
    final CaseDetailFragment fragment;

    CaseDetailPanelTypeClickListener(CaseDetailFragment caseDetailFragment) {
        fragment = caseDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "所属面号");
        intent.putExtra("keyNodeName", StringUtil
                .toText(fragment.mPanelNumTypeSpv.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil
                .toText(fragment.mPanelNumTypeSpv.getValueTag()));
        intent.putExtra("parameterID", "208101");
        // The frame detail's panel picker uses a different pair (208001/10337). Copying a listener
        // between the case and frame screens therefore means changing both values.
        intent.putExtra("parameterValue", "10341");
        // Result returns via the host activity under request code 615. The fragment must still be
        // attached when clicked.
        fragment.getActivity().startActivityForResult(intent, 615);
    }
}
