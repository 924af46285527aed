package com.talrivex.ui.adapter;

import android.widget.TextView;

/**
 * 标签ViewHodler.
 */
public class LabelHolder {
    /**
     * 标签名称.
     */
    public TextView label;
}
