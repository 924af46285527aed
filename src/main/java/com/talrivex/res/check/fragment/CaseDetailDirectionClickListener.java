/*
 * Opens the dictionary picker dialog for the case detail's direction field. It passes
 * mDirectionName's key and value tags and the parameter pair that selects which dictionary entries
 * are listed.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class CaseDetailDirectionClickListener implements View.OnClickListener {
    final CaseDetailFragment fragment;

    CaseDetailDirectionClickListener(CaseDetailFragment caseDetailFragment) {
        fragment = caseDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "槽道方向");
        intent.putExtra("keyNodeName", StringUtil.toText(fragment.mDirectionName.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil.toText(fragment.mDirectionName.getValueTag()));
        intent.putExtra("parameterID", "208101");
        // Only parameterValue differs from the sibling dictionary pickers, which share parameterID
        // 208101. Business status uses 10359, maintenance 10606 and panel 10341.
        intent.putExtra("parameterValue", "10344");
        // Launched through the activity with request code 615, the same code as the other
        // dictionary pickers. The activity therefore can't tell these results apart by code alone.
        fragment.getActivity().startActivityForResult(intent, 615);
    }
}
