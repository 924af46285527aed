/*
 * Property panel that always passes editable true, so createView builds an expandable panel under
 * the base group name 扩展属性; setController stores the listener setMode reads.
 */
package com.talrivex.res.check.view.dialogs;

import android.content.Context;

import com.talrivex.res.check.presenter.ViewListListener;
import com.talrivex.ui.expression.datameta.Variable;

import java.util.List;

public class ExtendPropertyView extends BasePropertyView {

	public ExtendPropertyView(Context context, String formId, List<Variable> variables) {
		super(context, formId, true, variables);
	}

	@Override
	public void showAlertDialog(String blood) {

	}

	@Override
	public void setController(ViewListListener controller) {
		this.controller = controller;
	}

	@Override
	public void setEvents() {
		
	}

}
