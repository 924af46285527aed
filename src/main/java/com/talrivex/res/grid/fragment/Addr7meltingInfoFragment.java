/*
 * Builds its page from a description cached in the page-info PreferenceStore and places it inside
 * the ScrollView of a static layout. The presenter is created here, while loading goes through the
 * inherited mPresenter: immediately when the page becomes visible with an activity attached,
 * otherwise deferred by isQueryLock until setEvents.
 */
package com.talrivex.res.grid.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.impl.FixedNetPresenter;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.presenter.Presenter;

import java.util.ArrayList;

public class Addr7meltingInfoFragment extends BaseMvpFragment{

	private FixedNetPresenter mAddr7MeltingInfoPresenter;
	private boolean isQueryLock;

	@Override
	protected void initView() {
		
	}

	@Override
	public View createView() {
		PreferenceStore preferStore = new PreferenceStore("com.talrivex.rms.pageinfo");
        String pageInfor  = null;
        View view = null;
        ArrayList<Variable> v_config = new ArrayList<Variable>();
        if(preferStore.contains("50000748")){
        	// Only read when the key exists; otherwise pageInfor stays null and is still handed to
        	// PageBuilder.
        	pageInfor = preferStore.getDecodedString("50000748");
        }
		view = LayoutInflater.from(getActivity()).inflate(R.layout.addr7_melting_info_fragment, null);
		try {
			ScrollView lyChild = (ScrollView) view.findViewById(R.id.sv_layout);
			// v_config is empty here, so no variables are supplied to the page builder.
			View page = PageBuilder.createPage(getActivity(), this,pageInfor,v_config);
			if(page != null){
				lyChild.addView(page);
			}
		} catch (UIException e) {
			// On a build failure the static layout is returned without the dynamic page.
			e.printStackTrace();
		}
		return view;
	}

	@Override
	protected Presenter createPresenter() {
		mAddr7MeltingInfoPresenter = new FixedNetPresenter();
		return mAddr7MeltingInfoPresenter;
	}

	@Override
	public void setEvents() {
		// run the query that was requested before the fragment was attached
		if (isQueryLock) {
			isQueryLock = false;
			mPresenter.loadData();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			if(getActivity() != null) {
				mPresenter.loadData();
			}else {
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
