/*
 * Plain holder for a single label TextView.
 */
package com.talrivex.res.check.activity;

import android.widget.TextView;

class PipePoreViewHolder{
	TextView label;
}
