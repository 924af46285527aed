package com.talrivex.ui.util;

/**
 * Maps scan codes to action strings; most are full activity class names and the last is a plain
 * name. getAction looks up the constant by its enum name, not by the name field. For example,
 * getAction("MAIN_TAIN") returns the ServManageActivity class name, while getAction("matintain")
 * throws IllegalArgumentException, as does a null code (as NullPointerException).
 */
public enum ScanActionEnum {
	RES_DETAILS_RMS_OLD("rmsOld","com.talrivex.res.check.activity.ResMoveFragmentActivity"),//RMS设备查询
	DEVICE_DETAILS_RMS("rms","com.talrivex.res.check.activity.DeviceInfoFragmentActivity"),//RMS设备查询
	DEVICE_DETAILS_GIS("gisResDevice","com.talrivex.res.check.activity.DeviceDetailActivity"),//GIS设备查询
	CIRCUIT_DETAILS_GIS("gisResCircuit","com.talrivex.res.check.activity.CircuitDetailActivity"),//GIS电路查询
	MAIN_TAIN("matintain","com.talrivex.res.maintain.activity.ServManageActivity"),//工单
	LINE_ARRANGE("LineArrange","com.talrivex.res.maintain.activity.LineArrangeActivity"), //光路修改
	ADDR6_MANAGE("addr6Manage","com.talrivex.res.grid.activity.Addr6DetailFragmentActivity"),//地址单元管理
	OPTICAL_TO_PO("opticalToPo","com.talrivex.res.check.activity.TJOpticalToPoActivity"),
	OPTICAL_PATH("opticalPath","rms_res_logic_conn"); //光路查询
	
	/**
	 * name holds the short code and action holds the target; getAction reads only action.
	 */
	String name;
	String action;
	private ScanActionEnum(String name,String action){
		this.name=name;
		this.action = action;
	}
	public static String getAction(String code){
		return ScanActionEnum.valueOf(code).action;
	}
}
