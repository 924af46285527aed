/*
 * Shows an address info page whose layout comes from a stored page definition keyed by the
 * "uiCode" intent extra, with a footer offering two actions. An empty key gives a fallback error
 * view with a back button instead. The presenter gets the change listener when it is created, is
 * bound to the content view in initView, and loads data once the page is visible. A visibility
 * hint that arrives before an activity is attached is held in isQueryLock and served in setEvents.
 */
package com.talrivex.res.grid.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.AddrMapView;
import com.talrivex.res.grid.presenter.impl.AddrInfoListener;
import com.talrivex.res.grid.presenter.impl.AddrInfoPresenter;
import com.talrivex.res.grid.view.GridContentView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.PageFooterBar4Text;

import java.util.ArrayList;

public class Addr6BaseInfoFragment extends BaseMvpFragment implements
		GridContentView {
	public static final String UI_CODE = "uiCode";
	private PageFooterBar4Text mFootBar;
	AddrMapView mPresenter;
	/**
	 * Set when the page became visible with no activity attached; setEvents then runs the deferred
	 * load once.
	 */
	private boolean isQueryLock;
	/**
	 * Read only in createPresenter, so a listener set after the presenter is made is not passed on
	 * by this class.
	 */
	private AddrInfoListener mAddr6BaseInfoChangedListener;
	String pageId;

	/**
	 * Fallback screen: a full-size vertical layout with an error image, the centred message, and a
	 * button that finishes the hosting activity.
	 */
	private View defView(String strMsg) {
		LinearLayout ll = new LinearLayout(getActivity());
		ll.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_VERTICAL);
		ll.setBackgroundResource(R.drawable.background);
		ImageView iView = new ImageView(mActivity);
		iView.setImageResource(R.drawable.error_404);
		ll.addView(iView);
		TextView tView = new TextView(mActivity);
		tView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		tView.setText(strMsg);
		tView.setGravity(Gravity.CENTER);
		ll.addView(tView);
		Button btn = new Button(mActivity);
		btn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		btn.setBackgroundResource(R.drawable.feed_back_btn);
		btn.setText(R.string.back);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		ll.addView(btn);
		return ll;
	}

	@Override
	protected Presenter createPresenter() {
		mPresenter = new AddrInfoPresenter();
		mPresenter.bindPresenter(mAddr6BaseInfoChangedListener);
		return mPresenter;
	}

	@Override
	public View createView() {
		Bundle bundle = getActivity().getIntent().getExtras();
		// A missing key gives the empty default, which takes the error branch below.
		pageId = bundle.getString("uiCode", "");
		View view = null;
		ViewGroup layout;
		if (StringUtil.isEmpty(pageId)) {
			view = defView("界面打开失败,界面标识为空");
		} else {
			view = getActivity().getLayoutInflater().inflate(
					R.layout.addr6_fragment, null);
			layout = (ViewGroup) view.findViewById(R.id.layout);
			// If the cache lacks this id, json stays null and is still handed to PageBuilder.
			PreferenceStore ps = new PreferenceStore("com.talrivex.rms.pageinfo");
			String json = null;
			if (ps.contains(pageId)) {
				json = ps.getDecodedString(pageId);
			}
			ArrayList<Variable> vars = new ArrayList<Variable>();
			View pageView = null;
			// A build failure is only logged; pageView stays null and the container is returned
			// empty.
			try {
				pageView = PageBuilder.createPage(mActivity, this, json, vars);
			} catch (UIException e) {
				e.printStackTrace();
			}
			if (pageView != null) {
				layout.addView(pageView);
			}
		}
		return view;
	}

	@Override
	protected void initView() {

		mFootBar = (PageFooterBar4Text) mContentView.findViewById(R.id.pfb4t);
		mPresenter.bindViews((ViewGroup) mContentView);

	}

	public void setCommunityBaseInfoChangeListener(
			AddrInfoListener customChangeListener) {
		this.mAddr6BaseInfoChangedListener = customChangeListener;

	}

	@Override
	public void setEvents() {
		mFootBar.setLeftText("定位", new Addr6BaseInfoClickListener(this), true);
		mFootBar.setRightText("到这去", new Addr6BaseInfoRouteClickListener(this), true);
		
		// Clearing the flag before loading keeps a deferred request to one extra load.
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

	/**
	 * The cast throws ClassCastException unless the presenter is an AddrMapView.
	 */
	@Override
	public void setPresent(Presenter present) {
		this.mPresenter = (AddrMapView) present;
		
	}

}
