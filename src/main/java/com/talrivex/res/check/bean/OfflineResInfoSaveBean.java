package com.talrivex.res.check.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "res_info_item")
public class OfflineResInfoSaveBean implements Serializable{

	/**
	 * ORMLite fills this key when the row is created; there is no setter, so a new instance reads
	 * 0 until then.
	 */
	@DatabaseField(generatedId = true)
	private int generatedId;
	
	@DatabaseField
	private String catalog;	
	
	@DatabaseField
	private String service_name;
	
	@DatabaseField
	private String interface_name;
	
	@DatabaseField
	private String module_name;
	
	/**
	 * params and json_params are separate columns, and nothing here keeps them in step.
	 */
	@DatabaseField
	private String params;
	
	@DatabaseField
	private String json_params;
	
	public String getCatalog() {
		return catalog;
	}


	public int getGeneratedId() {
		return generatedId;
	}


	public String getInterface_name() {
		return interface_name;
	}


	public String getJson_params() {
		return json_params;
	}


	public String getModule_name() {
		return module_name;
	}


	public String getParams() {
		return params;
	}


	public String getService_name() {
		return service_name;
	}


	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}


	public void setInterface_name(String interface_name) {
		this.interface_name = interface_name;
	}


	public void setJson_params(String json_params) {
		this.json_params = json_params;
	}


	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}


	public void setParams(String params) {
		this.params = params;
	}


	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	
	
	
	
}
