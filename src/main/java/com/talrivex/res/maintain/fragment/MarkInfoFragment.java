/*
 * Collects location and modem details for a resource: initView looks up the edit fields and icons
 * and starts the shared LocationTracker with a listener bound to this fragment, and setEvents
 * wires the touch, scan, clear, focus, location and footer listeners. The presenter from
 * setPresent is refreshed whenever the fragment becomes visible; if no activity is attached yet,
 * isQueryLock defers that refresh to setEvents. Activity results reach the presenter only with
 * RESULT_OK.
 */
package com.talrivex.res.maintain.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.talrivex.res.maintain.R;
import com.talrivex.res.maintain.callback.LocationCallback;
import com.talrivex.res.maintain.view.MarkInfoView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.PageFooterBar4Text;

public class MarkInfoFragment extends BaseMvpFragment implements
		MarkInfoView {

	EditText mEtModem; // 猫手工编辑框

	EditText mEtLocation; // 内容展示及编辑框
	double latitud;
	double longitud;

	private LocationTracker mLocationManager;
	private View mFullLayout;
	private PageFooterBar4Text mPageFooterBar4Text;
	private ImageView mImgLocation; // 地图定位图标
	private ImageView mImgModem; // 手动输入猫按钮

	private boolean isQueryLock = false;

	/**
	 * Records the last hint passed to setUserVisibleHint, whether true or false.
	 */
	protected boolean mIsVisibleToUser = false;

	LocationCallback mPresenter;

	private View mModemView;

	@Override
	protected Presenter createPresenter() {
		return mPresenter;
	}

	@Override
	public View createView() {
		return getActivity().getLayoutInflater().inflate(
				R.layout.mark_info_fragment, null);
	}

	/**
	 * 递归查找获取焦点的EditText
	 * 
	 * @param v
	 * @return
	 */
	public EditText getFocusedChild2Et(ViewGroup v) {
		// Follows the chain of focused children downward and returns the first EditText on it;
		// returns null when the chain ends at a non-group view or has no focused child.
		if (null != v && v instanceof ViewGroup) {
			View v2 = v.getFocusedChild();
			if (null != v2 && v2 instanceof EditText) {
				return (EditText) v2;
			} else if (null != v2 && v2 instanceof ViewGroup) {
				return getFocusedChild2Et((ViewGroup) v2);
			}
		}
		return null;
	}

	@Override
	protected void initView() {
		mModemView = (View) mContentView.findViewById(R.id.layout_modem);
		mEtModem = (EditText) mContentView.findViewById(R.id.et_modem);
		mImgModem = (ImageView) mContentView.findViewById(R.id.image_modem);
		mEtLocation = (EditText) mContentView.findViewById(R.id.et_location);
		mImgLocation = (ImageView) mContentView.findViewById(R.id.image_location);

		mFullLayout = mContentView.findViewById(R.id.full_layout);

		// 底部文字脚注栏的控件ID
		mPageFooterBar4Text = (PageFooterBar4Text) mContentView
				.findViewById(33554467);

		mLocationManager = LocationTracker.getInstance();
		// Locating starts on each initView call, with results delivered to
		// MarkInfoLocationListener.
		mLocationManager.startLocating(new MarkInfoLocationListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled and other non-OK results are dropped without reaching the presenter.
		if (Activity.RESULT_OK == resultCode) {
			mPresenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void setEvents() {
		// 判断新增Fragment是否被用户可见，决定是否内部刷新在处理
		if (isQueryLock) {
			isQueryLock = false;
			mPresenter.refresh();
		}

		mFullLayout.setOnTouchListener(new FocusClearTouchListener(this));

		mModemView.findViewWithTag("image").setOnClickListener(
				new ScanLaunchListener(this));

		mImgModem.setOnClickListener(new ClearModemTextListener(this));

		// The location field cannot take focus, so it cannot be typed into directly.
		mEtLocation.setFocusable(false);

		mImgLocation.setOnClickListener(new LocationButtonListener(this));

		mEtModem.setOnFocusChangeListener(new ModemFocusListener(this));

		mPageFooterBar4Text.setMiddleText("确定",
				new LocateSubmitListener(this), true);
	}

	@Override
	public void setPresent(Presenter presenter) {
		mPresenter = (LocationCallback) presenter;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		mIsVisibleToUser = isVisibleToUser;
		// 该刷新动作会被在两个地方触发
		// 1. 当其所属父Activity被创建时，该方法会被调用，但是并触发该方法的时候并没有设置Activity，A容错策略时：当Activity为空的时候不会清除内部数据
		// 2. 当从工单或者其他地方跳转到该Fragment时，由系统调用该方法，并激活
		if (isVisibleToUser) {
			if (getActivity() != null) {
				mPresenter.refresh();
			} else {
				// Without an activity the refresh is deferred to setEvents through isQueryLock.
				isQueryLock = true;
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void showAlertDialog(String msg) {
	}
}
