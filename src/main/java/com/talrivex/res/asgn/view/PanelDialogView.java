/*
 * View contract that builds dialogs by type and index and exposes a panel view.
 */
package com.talrivex.res.asgn.view;

import android.view.View;

import com.talrivex.ui.BaseView;

public interface PanelDialogView extends BaseView {
	void genDialog(String infoType, int i);

	View getPanelView();
}
