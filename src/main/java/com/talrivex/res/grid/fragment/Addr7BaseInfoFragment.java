/*
 * Shows a building info page that PageBuilder builds from a stored page definition under a fixed
 * page key and places inside a scroll view. A footer offers actions that depend on the user's
 * province code. The presenter is bound to the content view in initView and loads data when the
 * page becomes visible, or at the next setEvents if that came before an activity was attached.
 */
package com.talrivex.res.grid.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.BuildingInfoView;
import com.talrivex.res.grid.presenter.impl.Addr7BaseInfoPresenterImpl;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.PageFooterBar4Text;

import java.util.ArrayList;

public class Addr7BaseInfoFragment extends BaseMvpFragment {
	private PageFooterBar4Text mFootBar;
    BuildingInfoView mAddr7BaseInfoPresenter;
    private boolean isQueryLock;
	@Override
	protected Presenter createPresenter() {
		mAddr7BaseInfoPresenter = new Addr7BaseInfoPresenterImpl();
		return mAddr7BaseInfoPresenter;
	}

	@Override
	public View createView() {
		// Fixed page key; if the cache lacks it, json stays null and is still passed to
		// PageBuilder.
		String pageId = "50000177"; 
		PreferenceStore ps = new PreferenceStore(
				"com.talrivex.rms.pageinfo");
		String json = null;
		if (ps.contains(pageId)) {
			json = ps.getDecodedString(pageId);
		}
		ArrayList<Variable> vars = new ArrayList<Variable>();
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.addr7_base_info_fragment, null);
		// A build failure is only logged and the scroll view is left empty.
		try {
			ScrollView sv = (ScrollView) view.findViewById(R.id.sv_layout);
			View pageView = null;
			pageView = PageBuilder.createPage(getActivity(), this, json, vars);
			if(pageView!=null){
				sv.addView(pageView);
			}
		} catch (UIException e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	protected void initView() {
		mFootBar = (PageFooterBar4Text) mContentView.findViewById(R.id.pfb4t);
		mAddr7BaseInfoPresenter.bindViews((ViewGroup) mContentView);

	}

	@Override
	public void setEvents() {
		// Province code "SX" gets only the left action, with its own listener; every other code
		// gets a different left listener plus the right-hand route action.
		if("SX".equalsIgnoreCase(SysUser.getProvinceCode())){
			mFootBar.setLeftText("定位", new Addr7BaseInfoClickListener(this), true);
		}else{
			mFootBar.setLeftText("定位", new Addr7BaseInfoSecondClickListener(this), true);
			mFootBar.setRightText("到这去", new Addr7BaseInfoRouteClickListener(this), true);
		}
		
		if (isQueryLock) {
			isQueryLock = false;
			mPresenter.loadData();
		}

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			if (getActivity() != null) {
				mPresenter.loadData();
			} else {
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);

	}

}
