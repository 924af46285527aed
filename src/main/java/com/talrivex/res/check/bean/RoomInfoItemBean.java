/*
 * Maps one row of the ORMLite table room_info_item: room_id and room_mc as text columns plus a
 * generated integer key, Serializable so a row can be passed whole.
 */
package com.talrivex.res.check.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "room_info_item")
public class RoomInfoItemBean implements Serializable{
	
	/**
	 * Read-only here; ORMLite sets it on insert.
	 */
	@DatabaseField(generatedId = true)
	private int generatedId;	
		
	@DatabaseField
	private String room_id;
	
	@DatabaseField
	private String room_mc;

	public int getGeneratedId() {
		return generatedId;
	}

	public String getRoom_id() {
		return room_id;
	}

	public String getRoom_mc() {
		return room_mc;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public void setRoom_mc(String room_mc) {
		this.room_mc = room_mc;
	}	
	
}
