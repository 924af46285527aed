/*
 * Closes the fragment's current dialog on click; the null and isShowing checks make clicks with no
 * open dialog do nothing.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final MarketingInfoFragment fragment;

    DialogDismissListener(MarketingInfoFragment marketinginfofragment) {
        fragment = marketinginfofragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.mDialog != null && fragment.mDialog.isShowing()) {
            fragment.mDialog.dismiss();
        }
    }
}
