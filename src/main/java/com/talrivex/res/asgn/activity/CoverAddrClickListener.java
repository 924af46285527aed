/*
 * Click handler that opens the address query screen and passes it the key and value node names
 * taken from the fragment's cover address spinner.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.QueryAddr6Activity;

class CoverAddrClickListener implements View.OnClickListener {

    CoverAddrClickListener(ResConfirmSXFragment fragment) {
        this.fragment = fragment;
    }

    final ResConfirmSXFragment fragment;

    @Override
    public void onClick(View v) {
        // The intent is built from an action string equal to the activity's class name, so it
        // resolves only if that activity declares this action in an intent filter.
        Intent intent = new Intent(QueryAddr6Activity.class.getName());
        Bundle bundle = new Bundle();
        bundle.putString("keyNodeName", fragment.mCoverAddrSpinner
                .getKeyTag().toString());
        bundle.putString("valueNodeName", fragment.mCoverAddrSpinner
                .getValueTag().toString());
        intent.putExtras(bundle);
        // The fragment starts it rather than the activity, so the result comes back to the
        // fragment under request code 571.
        fragment.startActivityForResult(intent, 571);
    }
}
