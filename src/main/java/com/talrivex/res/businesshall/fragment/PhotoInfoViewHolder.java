/*
 * Holds a photo cell's image and caption views so getView does not look them up again on recycled
 * views.
 */
package com.talrivex.res.businesshall.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoInfoViewHolder{
	ImageView imageView;
	TextView textView;
}
