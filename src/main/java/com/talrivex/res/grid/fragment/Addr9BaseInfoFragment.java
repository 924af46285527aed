/*
 * Shows base details either from a page built dynamically out of a cached description or from a
 * static layout; a built page becomes the whole view rather than a child of it. An
 * Addr9DetailPresenter is created but not kept in a field; loading uses the inherited mPresenter
 * when the page turns visible, or is deferred through isQueryLock to setEvents if no activity is
 * attached.
 */
package com.talrivex.res.grid.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.impl.Addr9DetailPresenter;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.presenter.Presenter;

import java.util.ArrayList;

public class Addr9BaseInfoFragment extends BaseMvpFragment{
	private boolean isQueryLock;

	@Override
	protected void initView() {

	}

	@Override
	public View createView() {
		PreferenceStore preferStore = new PreferenceStore("com.talrivex.rms.pageinfo");
		String pageInfor = null;
		View view = null;
		ArrayList<Variable> v_config = new ArrayList<Variable>();
		if (preferStore.contains("50000230")) {
			pageInfor = preferStore.getDecodedString("50000230");
		}

		// A missing cache entry skips PageBuilder entirely and inflates the static layout.
		if ( pageInfor == null) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.addr9_base_info_fragment, null);
		} else {
			try {
				// An empty config list is passed, so the page gets no extra variables.
				view = PageBuilder.createPage(getActivity(),this,pageInfor, v_config);
			} catch (UIException e) {
				e.printStackTrace();
			}
			// fall back to the static layout when no page could be built
			if(view == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.addr9_base_info_fragment, null);
			}

		}
		return view;
	}

	@Override
	protected Presenter createPresenter() {
		return new Addr9DetailPresenter();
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
			// Visible before attach: remember the request instead of loading without an activity.
			if(getActivity() != null) {
				mPresenter.loadData();
			}else {
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
