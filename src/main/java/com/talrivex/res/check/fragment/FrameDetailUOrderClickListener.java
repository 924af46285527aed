/*
 * Opens the dictionary picker dialog for the frame's U-position order field. It passes
 * mUorderSpv's key and value tags and the frame's parameterID with this field's parameterValue.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

class FrameDetailUOrderClickListener implements View.OnClickListener {
    final FrameDetailFragment fragment;

    FrameDetailUOrderClickListener(FrameDetailFragment frameDetailFragment) {
        fragment = frameDetailFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                "com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
        intent.putExtra("title", "U位顺序");
        intent.putExtra("keyNodeName", StringUtil.toText(fragment.mUorderSpv.getKeyTag()));
        intent.putExtra("valueNodeName", StringUtil
                .toText(fragment.mUorderSpv.getValueTag()));
        intent.putExtra("parameterID", "208001");
        intent.putExtra("parameterValue", "10605");
        // Launched from the activity with request code 615, like the other frame dictionary
        // pickers, so the result is not delivered to this fragment directly.
        fragment.getActivity().startActivityForResult(intent, 615);
    }
}
