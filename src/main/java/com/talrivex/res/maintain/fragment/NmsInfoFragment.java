/*
 * Shows a message from the presenter keyed by a value from the launching intent's extras: a
 * non-empty keyName extra first, otherwise barCode. When the fragment becomes visible with an
 * activity attached the key is read and passed to showMessage at once; otherwise isQueryLock
 * defers the same step to setEvents.
 */
package com.talrivex.res.maintain.fragment;

import android.os.Bundle;
import android.view.View;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.DetailCallback;
import com.talrivex.res.maintain.view.NmsInfoView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;

public class NmsInfoFragment extends BaseMvpFragment implements
		NmsInfoView {

	private boolean isQueryLock = false;
	// 重试关键字
	private String keyName;

	private DetailCallback mPresenter;

	@Override
	protected Presenter createPresenter() {
		return mPresenter;
	}

	@Override
	public View createView() {
		return getActivity().getLayoutInflater().inflate(
				R.layout.nms_info_fragment, null);
	}

	@Override
	protected void initView() {

	}

	@Override
	public void setEvents() {
		// 判断新增Fragment是否被用户可见，决定是否内部刷新在处理
		if (isQueryLock) {
			isQueryLock = false;
			Bundle bundle = getActivity().getIntent().getExtras();
			// Without extras keyName is left unchanged, yet showMessage below still runs.
			if (!StringUtil.isEmpty(bundle)) {
				if (!StringUtil.isEmpty(bundle.get("keyName"))) { // 联系电话
					keyName = bundle.getString("keyName", "");
				} else if (!StringUtil.isEmpty(bundle.get("barCode"))) { // 扫码获取的信息
					keyName = bundle.getString("barCode", "");
				}
			}
			mPresenter.showMessage(keyName);
		}

	}

	@Override
	public void setPresent(Presenter presenter) {
		mPresenter = (DetailCallback) presenter;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// 该刷新动作会被在两个地方触发
		// 1. 当其所属父Activity被创建时，该方法会被调用，但是并触发该方法的时候并没有设置Activity，A容错策略时：当Activity为空的时候不会清除内部数据
		// 2. 当从工单或者其他地方跳转到该Fragment时，由系统调用该方法，并激活
		if (isVisibleToUser) {
			if (getActivity() == null) {
				// 当Fragment前触发时所属Activity并未绑定，所以需要锁定该动作，延迟到绑定Activity时触发
				isQueryLock = true;
			} else {
				Bundle bundle = getActivity().getIntent().getExtras();
				if (!StringUtil.isEmpty(bundle)) {
					if (!StringUtil.isEmpty(bundle.get("keyName"))) { // 联系电话
						keyName = bundle.getString("keyName", "");
					} else if (!StringUtil.isEmpty(bundle.get("barCode"))) { // 扫码获取的信息
						keyName = bundle.getString("barCode", "");
					}
				}
				// Called on every visible hint with an activity, even when no key was found in the
				// extras.
				mPresenter.showMessage(keyName);
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

}
