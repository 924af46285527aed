/*
 * Settings fragment. onCreateView inflates fragment_set_up, then initView binds six clickable
 * views and builds an UpdateManager and the MosApp reference. registerListener then gives each
 * view a click listener constructed with this fragment.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.cache.MosApp;

public class SetUpFragment extends Fragment {

	private RelativeLayout relatup,relatmid, relatdown, changeUserRel, updatePwdRel;
	private ImageView exitMosIcon;
	UpdateManager updateManager;
	MosApp mosApp;
	protected void initView(View inflatedView){
		/* 跳转反馈意见 */
		relatup = (RelativeLayout) inflatedView.findViewById(R.id.set_up_layout);
		/* 跳转检测更新 */
		relatmid = (RelativeLayout) inflatedView.findViewById(R.id.set_up_layout_mid);
		/* 跳转到关于页面 */
		relatdown = (RelativeLayout) inflatedView.findViewById(R.id.set_up_layout_down);
		/* 退出系统 */
		exitMosIcon = (ImageView) inflatedView.findViewById(R.id.btn_exit_mos);
		/* 切换用户 */
		changeUserRel = (RelativeLayout) inflatedView.findViewById(R.id.set_up_chg_user);
		/* 修改密码 */
		updatePwdRel = (RelativeLayout) inflatedView.findViewById(R.id.set_up_update_pwd);
		/*检测更新*/
		updateManager = new UpdateManager("mobileService/login1",true,"com.talrivex.mainframework", getActivity());
		// The cast requires the application object to be a MosApp; any other Application type
		// throws ClassCastException here.
		mosApp = (MosApp) getActivity().getApplication();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View inflatedView =inflater.inflate(R.layout.fragment_set_up, container, false);
		// Order matters: registerListener attaches listeners to fields that initView sets, so
		// calling it first would hit null views.
		initView(inflatedView);
		registerListener();
		return inflatedView;
	}
	
	protected void registerListener() {
		relatup.setOnClickListener(new SetUpFragmentFeedBackClickListener(this));
		relatmid.setOnClickListener(new SetUpFragmentUpdateClickListener(this));
		relatdown.setOnClickListener(new SetUpFragmentAboutClickListener(this));
		exitMosIcon.setOnClickListener(new SetUpFragmentExitClickListener(this));
		changeUserRel.setOnClickListener(new SetUpFragmentLogoutClickListener(this));
		updatePwdRel.setOnClickListener(new SetUpFragmentUnopenedClickListener(this));
	}

}
