/*
 * Contract for a BaseView that exposes its ListView to callers.
 */
package com.talrivex.ui.contract;

import android.widget.ListView;

import com.talrivex.ui.BaseView;

public interface ListViewProvider extends BaseView {

	public ListView getListView();
}
