/*
 * Extends Presenter with reset, refresh and port transform hooks plus six actions, each taking a
 * key node name and a value node name.
 */
package com.talrivex.res.asgn.listener;

import com.talrivex.ui.presenter.Presenter;

public interface ResAsgnCallback extends Presenter {
	
	public void resetState();
	
	public void transformPort(String responseJson);
	
	public void notifyChange(String keyNodeName, String valueNodeName);
	public void openDeviceSelect(String keyNodeName, String valueNodeName);
	public void refresh();
	public void openPortInfo(String keyNodeName, String valueNodeName);
	public void queryResource(String keyNodeName, String valueNodeName);
	public void saveResult(String keyNodeName, String valueNodeName);
	public void confirmResource(String keyNodeName, String valueNodeName);

}
