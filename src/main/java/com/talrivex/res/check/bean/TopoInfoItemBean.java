/*
 * Plain in-memory holder, not mapped to any table, for a parent resource's id, name, spec id and
 * spec name together with the connection records gathered under it.
 */
package com.talrivex.res.check.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class TopoInfoItemBean implements Serializable{

	private String parentResId;
	private String parentResName;
	private String parentResSpecId;
	private String parentResSpecName;
	
	/**
	 * Never null: it starts empty, addData appends in call order, and getConnData returns this
	 * same list, so changes a caller makes to it show up here.
	 */
	private ArrayList<HashMap<String, String>> connData = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Duplicates and null maps are stored as given.
	 */
	public void addData(HashMap<String, String> data){
		connData.add(data);
	}
	
	public ArrayList<HashMap<String, String>> getConnData(){
		return connData;
	}

	public String getParentResId() {
		return parentResId;
	}

	public String getParentResName() {
		return parentResName;
	}

	public String getParentResSpecId() {
		return parentResSpecId;
	}

	public void setParentResId(String parentResId) {
		this.parentResId = parentResId;
	}

	public void setParentResName(String parentResName) {
		this.parentResName = parentResName;
	}

	public void setParentResSpecId(String parentResSpecId) {
		this.parentResSpecId = parentResSpecId;
	}

	public String getParentResSpecName() {
		return parentResSpecName;
	}

	public void setParentResSpecName(String parentResSpecName) {
		this.parentResSpecName = parentResSpecName;
	}
	
	
}
