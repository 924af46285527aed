/*
 * Shows custom details from a page built out of a cached description, falling back to a static
 * layout when no description is cached or the build yields nothing. A ServInfoDetailPresenter is
 * returned from createPresenter; loading runs through the inherited mPresenter when the page
 * becomes visible, or waits in isQueryLock for setEvents if no activity is attached.
 */
package com.talrivex.res.grid.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.impl.ServInfoDetailPresenter;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.presenter.Presenter;

import java.util.ArrayList;

public class Addr9CustomInfoFragment extends BaseMvpFragment {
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
		if (preferStore.contains("50000231")) {
			pageInfor = preferStore.getDecodedString("50000231");
		}

		// No cached entry means the static layout is inflated without calling PageBuilder.
		if ( pageInfor == null) {
			view = LayoutInflater.from(getActivity()).inflate(R.layout.addr9_custom_info_fragment, null);
		} else {
			try {
				view = PageBuilder.createPage(getActivity(),this,pageInfor, v_config);
			} catch (UIException e) {
				// A UIException leaves view null, which the check below turns into the static
				// layout.
				e.printStackTrace();
			}
			// fall back to the static layout when no page could be built
			if(view == null) {
				view = LayoutInflater.from(getActivity()).inflate(R.layout.addr9_custom_info_fragment, null);
			}
		}
		return view;
	}

	@Override
	protected Presenter createPresenter() {
		return new ServInfoDetailPresenter();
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
        // Nothing happens on hide; a show before attach only sets the flag.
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
