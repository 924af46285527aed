/*
 * Holds a set of child presenters and sorts each one into a typed field by the class or interface
 * it implements, so the group can reach each role directly. The only work happens in
 * setChildPresenters, which fills those fields. Apart from attachActivity storing the activity,
 * the lifecycle hooks here do nothing.
 */
package com.talrivex.res.grid.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.res.grid.presenter.CustomerListView;
import com.talrivex.res.grid.presenter.ListMarker;
import com.talrivex.res.grid.presenter.PageableView;
import com.talrivex.res.grid.presenter.PageRefreshView;
import com.talrivex.res.grid.presenter.SelectableView;
import com.talrivex.res.grid.presenter.ServiceView;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.BasePresenter;

import java.util.List;

public class GridPresenterGroup extends BasePresenter implements ListMarker {

	private SelectableView listPresenter;
	private PageRefreshView infoPresenter;
	private CustomerListView pagePresenter;
	private PageableView detailPresenter;
	private ServiceView selectPresenter;
	private AddrInfoPresenter listItemPresenter;
	
	private Activity activity;
	private List<Presenter> childPresenters = null ;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	protected void putExtra(String key, String value) {

	}



	@Override
	public void attachActivity(Activity context) {
		activity = context;
	}

	@Override
	public void onAttachContext(Context context) {

	}

	@Override
	public void attachFragment(Fragment fragment) {

	}

	@Override
	public Msg getMsg() {
		return null;
	}
	/**
	 * Keeps the given list and walks it once, so the list must not be null. A later call
	 * overwrites only the fields whose roles appear in the new list and leaves the other fields
	 * set from earlier calls.
	 */
	public void setChildPresenters(List<Presenter> childPresenters) {
		this.childPresenters = childPresenters;
		for(Presenter presenter:this.childPresenters){
		
			// The chain is checked in order and stops at the first match. A presenter implementing
			// several of these types therefore fills only one field, and AddrInfoPresenter is
			// tested before any interface. When two presenters match the same branch, the later
			// one in the list wins.
			if(presenter instanceof AddrInfoPresenter){
				listItemPresenter = (AddrInfoPresenter) presenter;
			}else if(presenter instanceof PageableView){
				detailPresenter = (PageableView) presenter;
			}else if(presenter instanceof CustomerListView){
				pagePresenter = (CustomerListView) presenter;
			}else if(presenter instanceof PageRefreshView){
				infoPresenter = (PageRefreshView)presenter;
			}else if(presenter instanceof SelectableView){
				listPresenter = (SelectableView)presenter;
			}else if(presenter instanceof ServiceView){
				selectPresenter = (ServiceView) presenter;
			}
			
		}
	}
	

}
