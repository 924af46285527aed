package com.talrivex.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.talrivex.ui.exception.UIException;

/**
 * 页面元素接口,任何继承该接口创建的UI对象,将支持到UI引擎中
 */
public interface PageItem {
	
	/**
	 * 获取元素的UI对象
	 */
	public ViewGroup getView();
	
	/**
	 * 设置元素的对象对象
	 * @param obj
	 */
	public void setObject(Object obj);
	
	/**
	 * This is the counterpart of setObject. The interface puts no type restriction on the object.
	 */
	public Object getObject();
	
	/**
	 * 渲染元素
	 * @param context
	 * @throws UIException
	 */
	public void render(Context context) throws UIException;

}
