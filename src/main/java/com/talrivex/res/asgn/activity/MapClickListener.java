package com.talrivex.res.asgn.activity;

import android.os.Handler;

/**
 * The fragment's message handler (mHandler). Nothing in this part posts messages to it, so it
 * only binds to the main looper for the fragment.
 */
class MapClickListener extends Handler {
    final ResConfirmSXFragment fragment;

    MapClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }
}
