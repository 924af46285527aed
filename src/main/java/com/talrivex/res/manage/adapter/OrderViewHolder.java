/*
 * Caches an order row's four text views and its process button view.
 */
package com.talrivex.res.manage.adapter;

import android.view.View;
import android.widget.TextView;

class OrderViewHolder {
    public TextView orderNumView;
    public TextView workNumView;
    public TextView stsView;
    public TextView addrView;
    public View processView;
}
