/*
 * Extends Presenter with onLoad and onDone plus message and keyed result callbacks that take JSON
 * strings.
 */
package com.talrivex.res.asgn.listener;

import com.talrivex.ui.presenter.Presenter;

public interface ResAsgnQueryCallback extends Presenter {
	public void onLoad();
	public void onMessage(String jsons);
	public void onResult(String key,String json);
	
	public void onDone();
		
}
