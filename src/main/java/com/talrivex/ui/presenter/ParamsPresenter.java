package com.talrivex.ui.presenter;

import java.util.HashMap;

/**
 * 参数配置的presenter
 * 
 */
public interface ParamsPresenter extends Presenter {

	/**
	 * 将参数设置到adapter中的参数列表
	 * 
	 * @param map
	 */
	void setParams(HashMap<String, String> map);
}
