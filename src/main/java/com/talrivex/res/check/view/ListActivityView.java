/*
 * Extends BaseView for a list screen that exposes its RmsListView, starts activities, opens a
 * batch dialog from string maps and sets its footer state.
 */
package com.talrivex.res.check.view;

import android.content.Intent;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.RmsListView;

import java.util.ArrayList;
import java.util.HashMap;

public interface ListActivityView extends BaseView {

	public RmsListView getListView();

	public void startAnActivity(Intent intent);

	public void showConnBatchModifyDialogView(
			ArrayList<HashMap<String, String>> list);

	@Override
	public void showAlertDialog(String blood);

	
	void setListFooterState(FooterBarState footerBarState);
}
