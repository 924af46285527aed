/*
 * Caches a cover-address row's text view and delete icon between getView calls.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;
import android.widget.TextView;

class CoverInfoViewHolder{
	TextView textView;
	View view;
}
