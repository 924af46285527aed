/*
 * A ContextListAdapter for String items that adds nothing beyond passing the context to its
 * superclass constructor.
 */
package com.talrivex.ui.adapter;

import android.content.Context;

/**
 * 字符串展示用的上下文管理Adapter.
 */
public class StringContextAdapter extends ContextListAdapter<String> {

    /**
     * @param context
     *            Adapter执行时的上下文
     */
    public StringContextAdapter(Context context) {
        super(context);

    }

}
