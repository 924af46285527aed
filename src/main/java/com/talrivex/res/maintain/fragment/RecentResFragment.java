/*
 * Builds up to four expandable info panels into the containers base_info_layout,
 * phone_info_layout, broadband_info_layout and iptv_info_layout, each from a page layout JSON
 * cached under a template code. CreateInfoPanel picks the container and template for a tab index,
 * initLayoutView wraps the built page in a titled, collapsible module, and clearView empties all
 * four containers. Detail clicks and the query key taken from the activity's extras go to a
 * ButtonView presenter injected through setPresent. When the fragment becomes visible before an
 * activity is attached, isQueryLock defers the key lookup to setEvents.
 */
package com.talrivex.res.maintain.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.ButtonView;
import com.talrivex.res.maintain.view.InfoPanelView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;
import com.talrivex.ui.PageBuilder;

import java.util.ArrayList;

public class RecentResFragment extends BaseMvpFragment implements InfoPanelView{
	
	/**
	 * Set only through setPresent, which casts any Presenter to ButtonView; createPresenter just
	 * returns it.
	 */
	private ButtonView mPresenter;
	
	/**
	 * Set when the fragment becomes visible before it has an activity, so that setEvents does the
	 * key lookup later.
	 */
	private boolean isQueryLock;
	View view;
	private String keyName;

	/**
	 * Returns the module container added to the layoutResId container, or null when the page
	 * cannot be built.
	 */
	private View initLayoutView(int layoutResId, String templetCode,String title) {
		ViewGroup infoContainer = (ViewGroup) mContentView.findViewById(layoutResId);
		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View moduleContainer = layoutInflater.inflate(
				R.layout.pull_expend_view_4serv_manage, null);
		TextView titleTv = (TextView) moduleContainer.findViewWithTag("expand_title");
		titleTv.setText(title);
		LinearLayout content = (LinearLayout) moduleContainer.findViewWithTag("expand_content");
		// 给扩展布局模板添加展开收起的监听事件
		titleTv.setOnClickListener(new RecentResExpandListener(this));
		// Page layout JSON is cached per template code; if the code is not cached, createPage
		// receives null.
		PreferenceStore mPreferenceStore = new PreferenceStore("com.talrivex.rms.pageinfo");
		String layoutJson = null;
		//从缓存中获取页面布局
		if (mPreferenceStore.contains(templetCode)) {
			layoutJson = mPreferenceStore.getDecodedString(templetCode);
		}
		ArrayList<Variable> vars = new ArrayList<Variable>();
		try{
			// If createPage throws UIException, the stack trace is printed and null returned
			// before anything is added to content or infoContainer.
			View view = PageBuilder.createPage(mActivity, this, layoutJson, vars);
			// Only for template 50000330 under HB, HB_GK or HB_YX: the view with id 50000338 loses
			// its right image and click listener if it is a SpinnerSelectView.
			if("50000330".equalsIgnoreCase(templetCode)&&
					("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())||
							"HB".equalsIgnoreCase(SysUser.getProvinceCode()))){
				View moduleView = view.findViewById(ValueConverter.toInt("50000338"));
				if(moduleView instanceof SpinnerSelectView){
					((SpinnerSelectView) moduleView).setRightImageVisible(View.GONE);
					moduleView.setOnClickListener(null);
				}
			}
			if (view == null) {
				moduleContainer.setVisibility(View.GONE);
			}
			content.addView(view);
			// The module is appended rather than replacing earlier ones, so calling
			// CreateInfoPanel twice for one index stacks two panels until clearView runs.
			infoContainer.addView(moduleContainer);
			return moduleContainer;
		}catch (UIException e) {
			e.printStackTrace();
			return 	null;
		}
	}

	@Override
	public View CreateInfoPanel(int tabIndex,String panelTitle) {
		View tabView = null;
		// Indexes 0 to 3 pick a container and template, and any other index returns null without
		// building anything; for example, index 2 builds into broadband_info_layout with template
		// 50000147.
		switch (tabIndex) {
		case 0:
			tabView = initLayoutView(R.id.base_info_layout, "50000330", panelTitle);
			break;
		case 1:
			tabView = initLayoutView(R.id.phone_info_layout, "50000137", panelTitle);
			break;
		case 2:
			tabView = initLayoutView(R.id.broadband_info_layout, "50000147", panelTitle);
			break;
		case 3:
			// Index 3 uses template 50000774 for HB, HB_GK and HB_YX and template 50000161
			// otherwise, both in iptv_info_layout.
			if("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())
					||"HB".equalsIgnoreCase(SysUser.getProvinceCode())){
				tabView = initLayoutView(R.id.iptv_info_layout, "50000774", panelTitle);
			}else{
				tabView = initLayoutView(R.id.iptv_info_layout, "50000161", panelTitle);
			}
			
			break;
		default:
			break;
		}
		return tabView;
	}

	

	@Override
	public void clearView() {
		// Removes every panel from the four containers that CreateInfoPanel fills, so the panels
		// can be rebuilt without duplicates.
		LinearLayout baseInfo = (LinearLayout) mContentView.findViewById(R.id.base_info_layout);
		LinearLayout phoneInfo = (LinearLayout) mContentView.findViewById(R.id.phone_info_layout);
		LinearLayout broadbandInfo = (LinearLayout) mContentView.findViewById(R.id.broadband_info_layout);
		LinearLayout iptvInfo = (LinearLayout) mContentView.findViewById(R.id.iptv_info_layout);
		baseInfo.removeAllViews();
		phoneInfo.removeAllViews();
		broadbandInfo.removeAllViews();
		iptvInfo.removeAllViews();
	}

	@Override
	protected Presenter createPresenter() {
		return mPresenter;
	}

	@Override
	public View createView() {
		// The four info containers looked up later come from this layout.
		return getActivity().getLayoutInflater().inflate(R.layout.current_res_fragment, null);
	}

	@Override
	protected void initView() {
	}

	/**
	 * These three methods each forward the view to a differently named presenter method:
	 * onDetailClick, onLineClick and onInfoClick.
	 */
	public void onObd2DetailClick(View view){
		mPresenter.onDetailClick(view);
	}
	
	public void onObdDetailClick(View view){
		mPresenter.onLineClick(view);
	}
	
	public void onOdpDetailClick(View view) {
		mPresenter.onInfoClick(view);
	}
	
	@Override
	public void setEvents() {
		// Runs the lookup deferred by setUserVisibleHint once, clearing the flag first. keyName
		// wins over barCode: with both extras present, only setAccNbr is called.
		if (isQueryLock) {
			isQueryLock = false;
			Intent intent = getActivity().getIntent();
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				if(!StringUtil.isEmpty(bundle.get("keyName"))){
					keyName=bundle.getString("keyName", "");
					mPresenter.setAccNbr(keyName);
				}else if(!StringUtil.isEmpty(bundle.get("barCode"))){
					keyName=bundle.getString("barCode", "");
					mPresenter.setSn(keyName);
				}
			}
		}
	}

	@Override
	public void setPresent(Presenter presenter) {
		this.mPresenter = (ButtonView) presenter;
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			if (getActivity() != null) {
				Intent intent = getActivity().getIntent();
				Bundle bundle = intent.getExtras();
				// Same key lookup as setEvents when the activity is already attached; otherwise
				// the lookup is deferred through isQueryLock.
				if(!StringUtil.isEmpty(bundle)){
					if(!StringUtil.isEmpty(bundle.get("keyName"))){
						keyName=bundle.getString("keyName", "");
						mPresenter.setAccNbr(keyName);
					}else if(!StringUtil.isEmpty(bundle.get("barCode"))){
						keyName=bundle.getString("barCode", "");
						mPresenter.setSn(keyName);
					}
				}
				
			} else {
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
