/*
 * Extends Presenter with finish and clear hooks plus message and keyed dialog methods that take
 * JSON strings.
 */
package com.talrivex.res.asgn.listener;

import com.talrivex.ui.presenter.Presenter;

public interface ResAsgnResultCallback extends Presenter {

	public void onFinish();
	void  showMessage(String json);
	void clearResult();
	void showDialog(String key,String json);
	
}
