/*
 * Opens a query screen by implicit intent action when the bound spinner is clicked. It passes a
 * fixed title, the owner's resSpecId and the spinner's key and value tags, which name the fields
 * the picked entry belongs to. The owner fragment's activity starts it for a result under request
 * code 616, so the reply reaches that activity's onActivityResult and not this listener.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.SpinnerSelectView;

class ProjectPeriodPickerListener implements android.view.View.OnClickListener {
  final DeviceEditFragment owner;
  final SpinnerSelectView spinner;

  ProjectPeriodPickerListener(DeviceEditFragment fragment, SpinnerSelectView view) {
    this.owner = fragment;
    this.spinner = view;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent("com.talrivex.ui.activity.SVOQueryActivity");
    intent.putExtra("title", "工程期别");
    intent.putExtra("keyNodeName", StringUtil.nullToEmpty(this.spinner.getKeyTag()));
    intent.putExtra("valueNodeName", StringUtil.nullToEmpty(this.spinner.getValueTag()));
    intent.putExtra("server", "9.0");
    intent.putExtra("res_spec_id", owner.resSpecId);
    intent.putExtra("operation_type", "projectInfo_dialog");
    owner.fragment.getActivity().startActivityForResult(intent, 616);
  }
}
