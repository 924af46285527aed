/*
 * Holds the name text view of one campaign row; MarketingListAdapter keeps it in the row view's
 * tag.
 */
package com.talrivex.res.businesshall.activity;

import android.widget.TextView;

class MarketingListViewHolder {
    TextView textView;
}
