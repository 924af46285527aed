/*
 * Holds the four row widgets that CheckFixListAdapter looks up once per inflated row, so a reused
 * row skips the findViewById calls.
 */
package com.talrivex.res.check.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CheckFixItemViewHolder {
	final CheckFixListAdapter owner;
	
    //名称
    TextView nameView;
    //员工编号
    TextView staffIdView;
    //日期
    TextView dateView;
    //图片
    ImageView detailImage;
    
    CheckFixItemViewHolder(CheckFixListAdapter adapter) {
    	owner = adapter;
    }
}
