/*
 * Extends Presenter with port type, type change and integer progress callbacks, and redeclares
 * loadData, which Presenter already declares.
 */
package com.talrivex.res.asgn.listener;

import com.talrivex.ui.presenter.Presenter;

public interface ResAsgnPortCallback extends Presenter {
	
	public void onPortType(String json);
	
	public void onTypeChanged(String json);
	public void onProgress(int progress);
	@Override
	public void loadData();

}
