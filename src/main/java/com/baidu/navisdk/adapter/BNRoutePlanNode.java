/*
 * Holds one route point: longitude, latitude, name, description and coordinate system, plus a
 * district ID; the getters return the stored values unchanged. It is Serializable, and it is the
 * type BNRouteGuideManager.resetEndNodeInNavi accepts as the new destination.
 */
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable{
	/**
	 * Kept fixed so that serialized nodes can still be read back while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 9060527069391618394L;

	/**
	 * 坐标点的模式信息
	 */
	public enum CoordinateType {
		GCJ02,
		BD09_MC, 
		WGS84,
		BD09LL,
	}
	public final static int FROM_MAP_POINT = 4;
	final static int mFrom = FROM_MAP_POINT;
	String	mName;
	String	mDescription;
	double	mLongitude;
	double	mLatitude;	
	/**
	 * Neither constructor sets this, so it stays 0 unless other code in the package assigns it.
	 */
	int mDistrictID = 0;
	CoordinateType mCoordinateType = CoordinateType.GCJ02;

	/**
	 * 构造函数
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param name
	 *            对坐标点的名称描述
	 * @param description
	 *            对坐标点的详细描述
	 */
	public BNRoutePlanNode(double longitude, double latitude,
						   String name, String description) {
		// The four-argument form defaults the coordinate system to GCJ02.
		this(longitude, latitude, name, description, CoordinateType.GCJ02);
	}
	
	public BNRoutePlanNode(double longitude, double latitude,
			String name, String description, CoordinateType coType){
		mLongitude = longitude;
		mLatitude = latitude;
		// A null name or description becomes "" so the getters never return null; non-null strings
		// are copied into new String objects.
		if (name == null)
			mName = "";
		else
			mName = new String(name);
		if (description == null)
			mDescription = "";
		else
			mDescription = new String(description);
		// coType is stored as passed, with no null check.
		mCoordinateType = coType;
	}

	/**
	 * 得到所使用的坐标系
	 * @return
	 */
	public CoordinateType getCoordinateType(){
		return mCoordinateType;
	}
	
	/**
	 * 得到对坐标点的详细描述
	 * @return
	 */
	public String getDescription(){
		return mDescription;
	}
	
	/**
	 * 得到所在地的区划ID
	 * @return
	 */
	public int getDistrictID(){
		return mDistrictID;
	}
	
	/**
	 * 得到纬度
	 * @return
	 */
	public double getLatitude(){
		return mLatitude;
	}
	
	/**
	 * 得到经度
	 * @return
	 */
	public double getLongitude(){
		return mLongitude;
	}
	
	/**
	 * 得到对坐标点的描述名称
	 * @return
	 */
	public String getName(){
		return mName;
	}

	
}
