package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talrivex.res.grid.presenter.DetailMarker;
import com.talrivex.res.grid.view.GridInfoView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;

import java.util.HashMap;
import java.util.Set;

/**
 * Shows grid details taken from the intent arguments.
 */
public class GridInfoPresenter extends BasePresenter implements DetailMarker {

	private Activity activity;
	private Context context;
	private GridInfoView infoView;

	private HashMap<String, Object> infoParams = new HashMap<String, Object>();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	@Override
	public void attachActivity(Activity context) {
		activity = context;
		this.context = context;
	}
	@Override
	public void readIntent(Intent args) {
		super.readIntent(args);
		  if (arguments != null) {
	            // Every argument is copied into infoParams unchanged, whatever its type.
	            Set<String> keys = arguments.keySet();
	            for (String key : keys) {
	                infoParams.put(key,arguments.get(key));
	            }
	            
	    }
	}

	@Override
	public Msg getMsg() {
		return null;
	}

	@Override
	public void attachView(BaseView view) {
		infoView = (GridInfoView) view;
        // The view is refreshed only when the intent carried at least one argument. Because
        // infoParams is filled in onCreate, bindView must run after it.
        if (infoParams!=null&&infoParams.size()>0){
        	infoView.refresh(infoParams);
        }
	}

	@Override
	protected void putExtra(String key, String value) {
		
	}

}
