/*
 * View contract for a route-configuration screen. Callers push MAC lists, table data and action
 * results into it, and ask it to build route item views and gather their values into a JsonMap.
 * They also open validation and list-choice dialogs through it and read back its widgets: the MAC
 * spinner, the selector views, a check box and the IPTV, router, ONT and home-gateway layouts.
 */
package com.talrivex.res.asgn.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.QrSpinnerSelectView;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.List;

public interface RouteConfigView extends BaseView {

	void setVisibility4TerminalType(String string);

	/**
	 * 刷新数据
	 */
	void refreshData(List<String> macDatas);

	void setData(String[][] data);

	/**
	 * Receives a result string together with the id of the action that produced it.
	 */
	void handleResult(String actionId, String resultStr);

	void ontValidateDialog(String title);

	void controlCheckMacView(String checkstate);

	/**
	 * 批量生成路由时，获取每条路由的数据
	 * 
	 * @param itemView
	 *            界面参数
	 * @param itemGroups
	 *            每条路由
	 * @param param
	 *            封装的数据
	 */
	void getViewData(View itemView, List<View> itemGroups, JsonMap param);

	/**
	 * 根据每条路由的数据生成每条路由的界面
	 */
	void createRouteView(Object tag);

	/**
	 * 根据下拉列表生成
	 * 
	 * @param title
	 *            列表名称
	 * @param items
	 *            列表值
	 */
	void genBackDialog(String title, List<String> items);

	QrSpinnerSelectView getOntMacSpinner();

	EditLabelText mOntSysEdit();

	SpinnerSelectView getFactoryView();

	SpinnerSelectView getTempeteView();

	CheckBox getCheckBox();

	ViewGroup getIPTVLayout();

	ViewGroup getRouterLayout();

	ViewGroup getOntLayout();

	ViewGroup getHomeGateway();

	int getItemClickEventRouteLayout();
}
