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

	/**
	 * 按端口名称重新查询
	 * 
	 * @param portName
	 */
	void setPortName(String portName);

	/**
	 * 返回选中项
	 * 
	 * @param position
	 */
	void returnSelection(int position);
}
