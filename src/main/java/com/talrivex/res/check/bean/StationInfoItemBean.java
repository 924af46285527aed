/*
 * Maps one row of the ORMLite table station_info_item, with stationId, stationMc and stationBm as
 * text columns named after the fields; Serializable so a row can travel as one object.
 */
package com.talrivex.res.check.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "station_info_item")
public class StationInfoItemBean implements Serializable{
	
	/**
	 * Has only a getter; ORMLite assigns the value when the row is created, so it is 0 before
	 * that.
	 */
	@DatabaseField(generatedId = true)
	private int generatedId;
	
	@DatabaseField
	private String stationId;	
	
	@DatabaseField
	private String stationMc;
	
	@DatabaseField
	private String stationBm;

	public int getGeneratedId() {
		return generatedId;
	}

	public String getStationBm() {
		return stationBm;
	}

	public String getStationId() {
		return stationId;
	}

	public String getStationMc() {
		return stationMc;
	}

	public void setStationBm(String stationBm) {
		this.stationBm = stationBm;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public void setStationMc(String stationMc) {
		this.stationMc = stationMc;
	}

	
}
