/*
 * Shows a device information page built from a stored page description, with a footer of mark,
 * unmark, save and correction actions and latitude/longitude fields filled from the device
 * location. createView builds the page or a fallback error page, initView wires the footer, port
 * grid and coordinate widgets, and setEvents then fills the footer's three buttons. Location
 * callbacks write the package-visible latitude and longitude fields, which SaveClickListener later
 * passes to the presenter.
 */
package com.talrivex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.LocationView;
import com.talrivex.ui.R;
import com.talrivex.ui.ResettableView;
import com.talrivex.ui.adapter.DeviceInfoAdapter;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.layout.widget.LabelText4C;
import com.talrivex.ui.layout.widget.SpinnerSelectView4C;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.DeviceSelectListener;
import com.talrivex.ui.presenter.impl.PortLabelPresenter;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.PageFooterBar4Text;

import java.util.ArrayList;

/**
 * 资源包含基本信息及端口页面Fragment
 */
public class DeviceBaseInfoFragment extends BaseMvpFragment implements ResettableView{
	private boolean isQueryLock;
	private PageFooterBar4Text mPageFooterBar4Text;
	
	private DeviceSelectListener mDeviceBaseInfoChangedListener;
	/**
	 * Package-private so the click listeners and callbacks in this package can reach it; set by
	 * createPresenter or replaced by setPresent.
	 */
	LocationView mPresenter;

	private GridView mGridView;
	private LinearLayout mLayoutPort;
	private LabelText4C portSum, portUseSum, portFreeSum;
	
	/**
	 * Looked up in initView; either may be null if the page built for pageId has no view with that
	 * id.
	 */
	SpinnerSelectView4C lng, lat;
	private String pageId; //页面ID
	View view;

	/**
	 * 页面id
	 */
	public static final String UI_CODE = "uiCode";
	LocationTracker mLocationManager;
	/**
	 * Last fix from any location callback; both stay 0.0 until the first non-null Location
	 * arrives, and SaveClickListener sends whatever is stored here.
	 */
	double latitude;
	double longitude;
	@Override
	protected Presenter createPresenter() {
		mPresenter = new PortLabelPresenter();
		// setDeviceBaseInfoChangedListener must run before this, since only the listener held at
		// this moment is passed on.
		mPresenter.selectItem(mDeviceBaseInfoChangedListener);
		return mPresenter;
	}

	@Override
	public View createView() {
		// The page id comes from the activity Intent under the key "uiCode"; a missing key yields
		// "" and the fallback page.
		pageId = getActivity().getIntent().getExtras().getString(UI_CODE, ""); //获取Intent参数
		if (StringUtil.isBlank(pageId)) {
			return defView("界面打开失败,界面标识为空");
		} else {
			//使用新的模式打开
			view = getActivity().getLayoutInflater().inflate(R.layout.device_base_info_fragment, null);
			ViewGroup layout = (ViewGroup) view.findViewById(R.id.layout);
			PreferenceStore st = new PreferenceStore("com.talrivex.rms.pageinfo");
			String I_PAGEINFO = null;
			// When the store has no entry for pageId, I_PAGEINFO stays null and that null is
			// passed to PageBuilder.createPage.
			if (st.contains(pageId))
				I_PAGEINFO = st.getDecodedString(pageId);	
			ArrayList<Variable> variables = new ArrayList<Variable>();
			View childView = null;
			// If building fails, the error is printed and the fallback page takes the page's place.
			try {
				childView = PageBuilder.createPage(mActivity, this,I_PAGEINFO, variables);
			} catch (UIException e) {
				e.printStackTrace();
				childView = defView("界面打开失败");
			}
			// Either the built page or the fallback goes inside the inflated layout, so the outer
			// layout is returned in both cases.
			layout.addView(childView);
			return view;
		}
	}

	/**
	 * 未配置资源信息时显示
	 */
	public View defView(String message) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setBackgroundResource(R.drawable.background);
		ImageView img = new ImageView(mActivity);
		img.setImageResource(R.drawable.error_404);
		layout.addView(img);
		TextView textView = new TextView(mActivity);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setText(message);
		textView.setGravity(Gravity.CENTER);
		layout.addView(textView);
		Button btn = new Button(mActivity);
		btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		btn.setBackgroundResource(R.drawable.feed_back_btn);
		btn.setText(R.string.back);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		layout.addView(btn);
		return layout;
	}

	@Override
	protected void initView() {
		/**
		 * 底部bar
		 */
		if (mPageFooterBar4Text == null) {
			// The null check keeps the footer from being added a second time if initView runs
			// again.
			mPageFooterBar4Text = new PageFooterBar4Text(getActivity());
			LinearLayout mLinearLayout = (LinearLayout) mContentView.findViewById(R.id.online_foot);
			mLinearLayout.addView(mPageFooterBar4Text);

			//底部“申请修正”按钮
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewUtils.dpToPx(mActivity, 60), 1);
			// Width 0 with weight 1 makes this entry take its share of the footer row by weight
			// rather than by its text; height is 60 dp.
			TextView tv1 = new TextView(mActivity);
			tv1.setBackgroundResource(R.drawable.foot_item_bg);
			tv1.setTextSize(16);
			tv1.setLayoutParams(layoutParams);
			tv1.setGravity(Gravity.CENTER);
			tv1.setTextColor(getResources().getColor(R.color.focusTextColor));
			tv1.setText("申请修正");
			tv1.setOnClickListener(new ApplyCorrectClickListener(this));
			mPageFooterBar4Text.addView(tv1);
		}
		// These ids come from ValueConverter.toInt rather than R.id, so the widgets exist only if
		// the built page created them; the null checks below cover their absence.
		lng = (SpinnerSelectView4C) mContentView
				.findViewById(ValueConverter.toInt(50000610));
		lat = (SpinnerSelectView4C) mContentView
				.findViewById(ValueConverter.toInt(50000611));

		//HB省份隐藏端口信息
		if ("HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
				|| "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) {
			
			// 端口信息UI修改
			mLayoutPort = (LinearLayout) mContentView.findViewById(R.id.layout_port);
			// For these three province codes the port labels and port layout are hidden and the
			// grid gets no adapter.
			portSum = (LabelText4C) mContentView.findViewById(ValueConverter
					.toInt(50000400));
			portUseSum = (LabelText4C) mContentView.findViewById(ValueConverter
					.toInt(50000401));
			portFreeSum = (LabelText4C) mContentView.findViewById(ValueConverter
					.toInt(50000402));

			portSum.setVisibility(View.GONE);
			portUseSum.setVisibility(View.GONE);
			portFreeSum.setVisibility(View.GONE);
			mLayoutPort.setVisibility(View.GONE);
		} else {
			// The cast below requires mPresenter to be a PortLabelPresenter, which createPresenter
			// provides; the grid and presenter share one adapter.
			mGridView = (GridView) mContentView.findViewById(R.id.grid_device_base_info_fragment);
			DeviceInfoAdapter adapter = new DeviceInfoAdapter(getActivity());
			mGridView.setAdapter(adapter);
			((PortLabelPresenter) mPresenter).setAdapter(adapter);
		}
		
		/**
		 * 点击经纬度时获取当前位置
		 */
		if (lng != null) {
			lng.setOnRightImageClickListener(onLngClick);
			lng.setOnEditTextClickListener(onLngClick);
		}
		
		if (lat != null) {
			lat.setOnRightImageClickListener(onLatClick);
			lat.setOnEditTextClickListener(onLatClick);
		}
	}

	/**
	 * 经度图标点击
	 */
	private View.OnClickListener onLngClick = new DeviceLngClickListener(this);
	
	/**
	 * 纬度图标点击
	 */
	private View.OnClickListener onLatClick = new DeviceLatClickListener(this);
	
	/**
	 * True only when a presenter exists and reports isReady(); false before createPresenter has
	 * run.
	 */
	public boolean isHasDeviceLatlng() {
		if (mPresenter != null) {
			return mPresenter.isReady();
		} else {
			return false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locating starts before any view exists; DeviceLocationCallback only stores the fix in
		// latitude and longitude, without touching the widgets.
		mLocationManager = LocationTracker.getInstance();
		mLocationManager.startLocating(new DeviceLocationCallback(this));
	}

	@Override
	public void resetNoBarCodeViews() {
		// Mark is enabled and unmark disabled here; resetViews sets the opposite pair.
		setMarkBtnFocusable(true);
		setUnMarkBtnFocusable(false);
	}

	@Override
	public void resetViews() {
		setMarkBtnFocusable(false);
		setUnMarkBtnFocusable(true);
	}

	public void setDeviceBaseInfoChangedListener(DeviceSelectListener listener) {
		this.mDeviceBaseInfoChangedListener = listener;
	}

	@Override
	public void setEvents() {
		// Needs mPageFooterBar4Text from initView first; left, middle and right map to the mark,
		// unmark and save listeners.
		mPageFooterBar4Text.setLeftText("签标", new MarkClickListener(this), true);
		mPageFooterBar4Text.setMiddleText("拆标", new UnmarkClickListener(this), true);
		mPageFooterBar4Text.setRightText("保存", new SaveClickListener(this), true);
	}

	public void setMarkBtnFocusable(boolean flag) {
		mPageFooterBar4Text.setLeftTextColor(flag);
	}

	@Override
	public void setPresent(Presenter presenter) {
		mPresenter = (LocationView) presenter;

	}

	public void setUnMarkBtnFocusable(boolean flag) {
		mPageFooterBar4Text.setMiddleTextColor(flag);
	}

}
