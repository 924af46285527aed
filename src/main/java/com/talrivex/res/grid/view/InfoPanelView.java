/*
 * View contract that builds and returns an Android View from a type and a name.
 */
package com.talrivex.res.grid.view;

import android.view.View;

import com.talrivex.ui.BaseView;

/**
 * 属性信息展示页面
 */
public interface InfoPanelView extends BaseView
{
   public View CreateInfoPanel(int InfoType,String InfoName);

}
