/*
 * Opens the dictionary picker dialog for the case detail's business status field. It passes the
 * dialog title, mBusiSts's key and value tags and a fixed parameterID/parameterValue pair in an
 * implicit intent.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class CaseDetailBusinessStatusClickListener implements View.OnClickListener {
    final CaseDetailFragment fragment;

    CaseDetailBusinessStatusClickListener(CaseDetailFragment caseDetailFragment) {
        fragment = caseDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "业务状态");
        intent.putExtra("keyNodeName", StringUtil.toText(fragment.mBusiSts.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.toText(fragment.mBusiSts.getValueTag()));
        intent.putExtra("parameterID", "208101");
        intent.putExtra("parameterValue", "10359");
        // The picker is started from the host activity, so its result reaches the activity's
        // onActivityResult, not the fragment's, under request code 615. The fragment must be
        // attached, or getActivity() returns null.
        fragment.getActivity().startActivityForResult(intent, 615);
    }
}
