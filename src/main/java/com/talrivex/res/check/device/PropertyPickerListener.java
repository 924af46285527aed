/*
 * On click, opens a dictionary query dialog activity with a fixed title, filtered by the owner's
 * resSpecId as parameterID and a fixed parameterValue. It passes the spinner's key and value tags
 * as the node names to fill. The owner fragment's activity launches it for a result under request
 * code 615.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class PropertyPickerListener implements android.view.View.OnClickListener {

  final DeviceEditFragment owner;
  final SpinnerSelectView spinner;

  PropertyPickerListener(DeviceEditFragment fragment, SpinnerSelectView view) {
    this.owner = fragment;
    this.spinner = view;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent("com.talrivex.ui.activity.DictionaryQueryBy90DialogActivity");
    intent.putExtra("title", "产权性质");
    intent.putExtra("keyNodeName", StringUtil.nullToEmpty(this.spinner.getKeyTag()));
    intent.putExtra("valueNodeName", StringUtil.nullToEmpty(this.spinner.getValueTag()));
    intent.putExtra("parameterID", owner.resSpecId);
    intent.putExtra("parameterValue", "50600221");
    owner.fragment.getActivity().startActivityForResult(intent, 615);
  }
}
