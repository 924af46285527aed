/*
 * Caches a list row's TextView; DictionaryQueryAdapter keeps it in each row's tag.
 */
package com.talrivex.ui.activity;

import android.widget.TextView;

class ViewHolder {
	TextView text;

}
