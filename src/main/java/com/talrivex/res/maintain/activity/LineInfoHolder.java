package com.talrivex.res.maintain.activity;

import android.view.View;

/**
 * Row data for LineInfoFragment: display texts plus the bound view.
 */
class LineInfoHolder {

  final LineInfoFragment fragment;
  String detail;
  String title;
  String subtitle;
  String label;
  View view;

  LineInfoHolder(LineInfoFragment fragment) {
    this.fragment = fragment;
  }
}
