/*
 * Logs the row position on every touch. Returning false leaves the event unconsumed, so the row's
 * normal click handling still runs.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TypeItemTouchListener implements View.OnTouchListener {
    final TypeListAdapter adapter;
    final int position;

    TypeItemTouchListener(TypeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("typeitem", ""+position);
        return false;
    }
}
