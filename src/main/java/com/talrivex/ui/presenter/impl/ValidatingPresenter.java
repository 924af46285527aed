package com.talrivex.ui.presenter.impl;

import com.talrivex.ui.presenter.Presenter;

/**
 * 支持校验的presenter
 * 
 */
public interface ValidatingPresenter extends Presenter {

	/**
	 * 参数合法性检查
	 * 
	 * @param val
	 * @return 根据需要将当前参数改为合法
	 */
	boolean validate(String val);

	/**
	 * 不合法时显示错误信息
	 * 
	 * @param what
	 * @param msg
	 */
	void showError(int what, String msg);

	/**
	 * Redeclared from Presenter without changing its contract.
	 */
	@Override
	void onDestroy();

	/**
	 * 该输入项的值是否与上次查询时不同
	 * 
	 * @param tag
	 * @return
	 */
	boolean isChanged(String tag);

	/**
	 * 按请求码查询校验条码
	 * 
	 * @param requestCode
	 * @param barCode
	 */
	void checkBarCode(int requestCode, String barCode);

	/**
	 * 提交
	 */
	void submit();
}
