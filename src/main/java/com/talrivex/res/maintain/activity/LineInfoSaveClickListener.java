/*
 * Saves the line info on click only when a change is pending, meaning ctrInfo and its view are
 * both set; otherwise shows an info toast saying nothing changed.
 */
package com.talrivex.res.maintain.activity;

import android.view.View;

import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class LineInfoSaveClickListener implements View.OnClickListener {

  final LineInfoFragment fragment;

  LineInfoSaveClickListener(LineInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    
    if (fragment.ctrInfo != null && fragment.ctrInfo.view != null) {
      fragment.saveInfo();
    } else {
      AlertDialog.makeToast(fragment.context, MsgType.INFO, "没有进行任何更改").show();
    }
  }
}
