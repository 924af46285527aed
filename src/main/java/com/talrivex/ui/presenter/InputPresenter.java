package com.talrivex.ui.presenter;

/**
 * 输入ui的Presenter(如string/number)需要实现这样的接口
 * 
 */
public interface InputPresenter extends Presenter {

	/**
	 * 设置检验类型
	 * 
	 * @param type
	 */
	void setInputType(int type);

	/**
	 * 设置默认值
	 * 
	 * @param value
	 */
	void setValue(String value);
}
