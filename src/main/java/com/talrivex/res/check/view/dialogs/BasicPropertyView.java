/*
 * Property panel whose group name 基础属性 is passed to PageBuilder when editable; setController
 * stores the listener that the base setMode reads.
 */
package com.talrivex.res.check.view.dialogs;

import android.content.Context;

import com.talrivex.res.check.presenter.ViewListListener;
import com.talrivex.ui.expression.datameta.Variable;

import java.util.List;

public class BasicPropertyView extends BasePropertyView {

	public BasicPropertyView(Context context, String formId, boolean editable,
			List<Variable> variables) {
		super(context, formId, editable, variables);
	}

	public BasicPropertyView(Context context, List<Variable> variables) {
		// Short form that uses a fixed form id and editable true, so createView builds an
		// expandable panel.
		super(context, "40005396", true, variables);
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

	@Override
	public String getGroupName() {
		return "基础属性";
	}

}
