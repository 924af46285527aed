/*
 * Base for property panels built from a form id and a list of Variables. The constructor stores
 * its inputs, then createView builds an expandable panel when editable or a page from the form id
 * otherwise. setMode later toggles child editability and reads the controller's views, so
 * setController must be called first.
 */
package com.talrivex.res.check.view.dialogs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.check.presenter.ViewListListener;
import com.talrivex.res.check.view.ControllerView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePropertyView implements ControllerView {
	protected final Context context;
	protected View contentView;
	protected List<Variable> variables;
	protected ViewListListener controller;
	protected String formId;
	protected boolean editable = false;

	public BasePropertyView(Context context, String formId, boolean editable,
			List<Variable> variables) {
		this.variables = variables;
		this.context = context;
		this.formId = formId;
		this.editable = editable;
		// Runs last so createView sees every field; a subclass getGroupName is already called
		// here, before the subclass constructor body.
		createView();

	}

	public String getGroupName() {
		return "扩展属性";
	}

	/**
	 * add and modify enable children and show disables them, ignoring case; any other mode leaves
	 * them unchanged.
	 */
	@Override
	public void setMode(String mode) {
		if("add".equalsIgnoreCase(mode)){
			ViewUtils.setChildrenEditable((ViewGroup) getView(), true);
		}else if("show".equalsIgnoreCase(mode)){
			ViewUtils.setChildrenEditable((ViewGroup) getView(), false);
		}else if("modify".equalsIgnoreCase(mode)){
			ViewUtils.setChildrenEditable((ViewGroup) getView(), true);
		}
		// 控制器管理的视图始终设为不可编辑
		ArrayList<View> list = controller.getViews();
		if (list != null && list.size() > 0) {
			for (View v : list) {
				if (v instanceof EditableWidget) {
					((EditableWidget) v).setEditable(false);
				}
			}
		}
	}

	@Override
	public View createView() {
		if(editable){
			contentView = PageBuilder.createExpandPanel(context, getGroupName(),
					formId, variables);	
		}else{
			contentView = PageBuilder.createPageByCode(context, formId,	variables);
		}
		// Falls back to an empty wrap-content LinearLayout when PageBuilder returns null, so
		// getView and the ViewGroup cast in setMode still get a view.
		if (contentView == null) {
			contentView = new LinearLayout(this.context);
			contentView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		return contentView;
	}

	@Override
	public View getView() {
		return contentView;
	}
}
