/*
 * Extends Presenter with binding an AddrInfoListener, loading the address list and showing a
 * location, and redeclares loadData.
 */
package com.talrivex.res.grid.presenter;

import com.talrivex.res.grid.presenter.impl.AddrInfoListener;
import com.talrivex.ui.presenter.Presenter;

public interface AddrMapView extends Presenter {
    public void bindPresenter(AddrInfoListener addrInfoListener);
    @Override
    public void loadData();
    public void loadAddrList();
    public void showLocation();
}
