/*
 * Keeps a row's photo and caption views, so PhotoInfoAdapter looks them up only once per inflated
 * row.
 */
package com.talrivex.res.asgn.activity;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoViewHolder {
    ImageView photoView;

    TextView infoView;
}
