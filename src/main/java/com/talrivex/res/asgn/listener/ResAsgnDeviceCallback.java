/*
 * Extends Presenter with success and failure handlers taking a JSON string and a key, plus
 * submitModifyAddr.
 */
package com.talrivex.res.asgn.listener;

import com.talrivex.ui.presenter.Presenter;

public interface ResAsgnDeviceCallback extends Presenter{
	public void onSuccess(String json,String key);
	public void onFailure(String json,String key);
	public void submitModifyAddr();
}
