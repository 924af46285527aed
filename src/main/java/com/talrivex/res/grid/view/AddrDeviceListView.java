/*
 * View contract exposing two Android ListViews, one for addresses and one for devices.
 */
package com.talrivex.res.grid.view;

import android.widget.ListView;

import com.talrivex.ui.BaseView;

public interface AddrDeviceListView extends BaseView{
	ListView getAddrListView();
	ListView getDeviceListView();
}
