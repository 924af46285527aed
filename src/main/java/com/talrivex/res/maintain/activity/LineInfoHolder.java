package com.talrivex.res.maintain.activity;

import android.view.View;

/**
 * Row data for LineInfoFragment: display texts plus the bound view, and the connection change
 * in progress.
 */
class LineInfoHolder {

  final LineInfoFragment fragment;
  String detail;
  String title;
  String subtitle;
  String label;
  View view;
  /** The connection picker being changed. */
  View selectView;
  String resType;
  /** Connection id and text before the change, restored on undo. */
  String oldConnId;
  String oldConnText;
  /** Connection id picked to replace oldConnId. */
  String newConnId;

  LineInfoHolder(LineInfoFragment fragment) {
    this.fragment = fragment;
  }
}
