/*
 * Holds the row's text view, found once per inflated list row so it can be reused.
 */
package com.talrivex.res.report.activity;

import android.widget.TextView;

/**
 * 
 * 列表控件
 * 
 */
public class ReportListViewHolder {
    TextView textView;
}
