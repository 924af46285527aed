/*
 * Starts the address query screen for the coverage address, passing the spinner's key and value
 * tags, a function code and a level range of 6 to 7. The result returns to the fragment under
 * request code 571.
 */
package com.talrivex.res.businesshall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CoverAddrClickListener implements View.OnClickListener {
    final MarketingInfoFragment fragment;

    CoverAddrClickListener(MarketingInfoFragment marketinginfofragment) {
        fragment = marketinginfofragment;
    }

    @Override
    public void onClick(View view) {
        // The intent names an action string rather than a class, so it goes to whichever activity
        // is registered for that action.
        Intent intent = new Intent("com.talrivex.ui.activity.AddrQueryActivity");
        Bundle bundle = new Bundle();
        bundle.putString("keyNodeName",
                fragment.mCoverAddrSpinner.getKeyTag().toString());
        bundle.putString("valueNodeName",
                fragment.mCoverAddrSpinner.getValueTag().toString());
        bundle.putString("funCode", "addrQuery4CPN");
        bundle.putInt("minLevel", 6);
        bundle.putInt("maxLevel", 7);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 571);
    }
}
