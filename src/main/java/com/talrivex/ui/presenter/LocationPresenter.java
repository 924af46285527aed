package com.talrivex.ui.presenter;

import android.location.Location;

/**
 * 定位Presnter
 * 
 */
public interface LocationPresenter extends Presenter {

	/**
	 * 定位
	 */
	void locate();

	/**
	 * 设置缩放比列尺的级别
	 * 
	 * @param level
	 */
	void setZoom(int level);

	/**
	 * 停止定位
	 */
	void stopLocation();

	/**
	 * 定位位置改变
	 * 
	 * @param location
	 */
	void onLocationChanged(Location location);

	/**
	 * 更新百度地图地标名称
	 * 
	 * @param label
	 */
	void setLabel(String label);

	/**
	 * 设置百度地图的地址
	 * 
	 * @param address
	 */
	void setAddress(String address);

	/**
	 * 设置百度地图的标题
	 * 
	 * @param title
	 */
	void setTitle(String title);

	/** 按序列号查询 */
	void queryBySn(String sn);

	/** 按名称查询 */
	void searchByName(String name);

	/** 按地址（或资源）id查询 */
	void searchByAddress(String addressId);

	/** 按地址查询的下一页 */
	void queryByAddress();

	/** 当前位置周边查询的下一页 */
	void queryRange();

	/** 选中列表中的一项 */
	void onItemClick(int position);

}
