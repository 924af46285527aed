/*
 * Runs the presenter's address query with the text typed into mQrScanSearchView and passes "name"
 * as the second argument; mPresenter must be an AddrQueryFragment or the cast fails.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;

import com.talrivex.res.manage.address.query.AddrQueryFragment;
import com.talrivex.ui.util.StringUtil;

class AddrCoverSearchClickListener implements View.OnClickListener {
    final AddrCoverDevListActivity activity;

    AddrCoverSearchClickListener(AddrCoverDevListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AddrQueryFragment fragment = (AddrQueryFragment) activity.mPresenter;
        fragment.queryAddr(StringUtil.asString(activity.mQrScanSearchView.getText()), "name");
    }
}
