/*
 * Opens the dictionary picker dialog for the case detail's maintenance status field. It sends
 * mMaintSts's key and value tags with parameterID 208101 and its own parameterValue.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class CaseDetailMaintenanceStatusClickListener implements View.OnClickListener {
    final CaseDetailFragment fragment;

    CaseDetailMaintenanceStatusClickListener(CaseDetailFragment caseDetailFragment) {
        fragment = caseDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "维护状态");
        intent.putExtra("keyNodeName", StringUtil.toText(fragment.mMaintSts.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.toText(fragment.mMaintSts.getValueTag()));
        intent.putExtra("parameterID", "208101");
        intent.putExtra("parameterValue", "10606");
        // The result goes to the host activity, not the fragment, under request code 615. If no
        // installed activity handles the intent's action, startActivityForResult throws
        // ActivityNotFoundException.
        fragment.getActivity().startActivityForResult(intent, 615);
    }
}
