/*
 * Holds one parent resource, given by its id, name and type, with a list of connection rows, each
 * a string-to-string map. The constructor creates the list, so addData works on a new bean without
 * a null check. getConnData returns that same list, so any change a caller makes to it changes the
 * bean's contents.
 */
package com.talrivex.ui.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class RouteInfoItemBean implements Serializable {
	private String parentResId;
	private String parentResName;
	private String parentResType;
	private ArrayList<HashMap<String, String>> connData;

	public RouteInfoItemBean() {
		connData = new ArrayList<HashMap<String, String>>();
	}

	public void addData(HashMap<String, String> map) {
		this.connData.add(map);
	}

	public ArrayList<HashMap<String, String>> getConnData() {
		return connData;
	}

	public String getParentResId() {
		return parentResId;
	}

	public String getParentResName() {
		return parentResName;
	}

	
	public String getParentResType() {
		return parentResType;
	}

	public void setParentResId(String parentResId) {
		this.parentResId = parentResId;
	}

	public void setParentResName(String parentResName) {
		this.parentResName = parentResName;
	}

	
	
	public void setParentResType(String parentResType) {
		this.parentResType = parentResType;
	}

}
