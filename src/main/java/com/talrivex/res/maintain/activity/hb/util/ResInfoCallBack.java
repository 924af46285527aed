/*
 * Lets a host learn which ResInfoView a picker click came from.
 */
package com.talrivex.res.maintain.activity.hb.util;

import android.view.View;

public interface ResInfoCallBack {
    public void onSelect(View v);
}
