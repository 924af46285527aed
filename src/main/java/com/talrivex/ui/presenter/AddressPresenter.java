package com.talrivex.ui.presenter;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

/**
 * 用于地址选择的presnter接口
 * 
 */
public interface AddressPresenter extends Presenter {

	/**
	 * 查询
	 */
	void query();

	/**
	 * 向上一级查询
	 */
	void goBack();

	/**
	 * 向下一级查询
	 */
	void nextLevel();

	/**
	 * 确认当前选择
	 */
	void confirm();

	/**
	 * 获取当前级别
	 * 
	 * @return
	 */
	int getLevel();

	/**
	 * 获取最小级别
	 * 
	 * @return
	 */
	int getMinLevel();

	/**
	 * 
	 * 获取最大级别
	 * 
	 * @return
	 */
	int getMaxLevel();

    /**
     * 搜索
     * 
     * @param param 搜索条件
     */
	void search(String param);

    /**
     * 地图移动之后，设置中心点
     * 
     * @param latlng 地图中心点
     */
	void setCenter(LatLng latlng);

    /**
     * 地图移动之后，通知地图状态
     * 
     * @param mapStatus 地图移动后的状态
     */
	void onMapStatusChanged(MapStatus mapStatus);

    /**
     * 若是在地址查询界面，选中某个地址时将如此通知
     * 
     * @param index 选中项的索引号
     */
	void selectItem(int index);

	/**
	 * 当前查询的中心点
	 */
	LatLng getCurrentPosition();

	/**
	 * 定位得到的本人位置
	 */
	LatLng getMyPosition();
}
