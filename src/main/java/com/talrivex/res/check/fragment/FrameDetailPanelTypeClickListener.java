/*
 * Opens the dictionary picker dialog for the frame's single/double panel field. It passes
 * mPanelNumTypeSpv's key and value tags with the frame's parameterID 208001 and this field's
 * parameterValue.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class FrameDetailPanelTypeClickListener implements View.OnClickListener {
    final FrameDetailFragment fragment;

    FrameDetailPanelTypeClickListener(FrameDetailFragment frameDetailFragment) {
        fragment = frameDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "单/双面");
        intent.putExtra("keyNodeName", StringUtil
                .toText(fragment.mPanelNumTypeSpv.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil
                .toText(fragment.mPanelNumTypeSpv.getValueTag()));
        intent.putExtra("parameterID", "208001");
        intent.putExtra("parameterValue", "10337");
        // The result returns to the host activity's onActivityResult under request code 615. The
        // fragment must be attached, or getActivity() is null.
        fragment.getActivity().startActivityForResult(intent, 615);
    }
}
