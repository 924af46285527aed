/*
 * On every completed load, whatever the request code or result, reruns the address query of the
 * activity's presenter; the presenter must be an AddrQueryFragment or the cast fails.
 */
package com.talrivex.res.manage.resCover;

import com.talrivex.res.manage.address.query.AddrQueryFragment;
import com.talrivex.ui.view.OnLoadCompleteListener;

class AddrCoverRefreshCallback implements OnLoadCompleteListener {
    final AddrCoverDevListActivity activity;

    AddrCoverRefreshCallback(AddrCoverDevListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void complete(int requestCode, Object result) {
        AddrQueryFragment fragment = (AddrQueryFragment) activity.mPresenter;
        fragment.doQuery();
    }

}
