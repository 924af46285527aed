/*
 * When a port info load completes, calls the presenter's onFinish regardless of responseCode or
 * obj. The presenter must implement LoadingListener.
 */
package com.talrivex.res.check.fragment;

import com.talrivex.res.check.presenter.LoadingListener;
import com.talrivex.ui.view.OnLoadCompleteListener;

class PortInfoCompleteListener implements OnLoadCompleteListener {
    final PortInfoFragment fragment;

    PortInfoCompleteListener(PortInfoFragment portInfoFragment) {
        fragment = portInfoFragment;
    }

    @Override
    public void complete(int responseCode, Object obj) {
        ((LoadingListener) fragment.mPresenter).onFinish();
    }
}
