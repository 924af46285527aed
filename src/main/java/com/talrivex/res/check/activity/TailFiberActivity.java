/*
 * Lists tail fiber records for an optional device, with a resource spec filter, a print button in
 * the title bar and a 48 dp footer bar for printing tail fibers. It follows the BaseMvpActivity
 * steps: createPresenter supplies a PrintQueryPage, createView inflates the layout, initView reads
 * the extras and wires the views, and setEvents sets up list loading and the footer. Activity
 * results go straight to the presenter.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.TextListener;
import com.talrivex.res.check.device.PrintQueryPage;
import com.talrivex.res.check.view.ListViewHost;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.FilterGroupBuilder;
import com.talrivex.ui.view.FilterValueCallback;
import com.talrivex.ui.view.FilterViewGroup;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

public class TailFiberActivity extends BaseMvpActivity implements ListViewHost{
	private ListView4C mListView;
	private LinearLayout mFooterView;
	private TitleBarView mTitle;
	private LabelText mResIdView;
	private FilterViewGroup mFilter;
	private String type;

	/**
	 * Creates the PrintQueryPage once and keeps it in mPresenter, typed as TextListener, so later
	 * calls return the same instance.
	 */
	@Override
	protected Presenter createPresenter() {
		if (null == mPresenter) {
			mPresenter = new PrintQueryPage();
		}
		return mPresenter;
	}
	TextListener mPresenter;
	private boolean isShowFilter = true;
	@Override
	public View createView() {
		mContentView = getLayoutInflater().inflate(R.layout.tail_fiber_activity, null);
		return mContentView;
	}
	@Override
	public ListView4C getListView() {
		return mListView;
	}

	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		String deviceName = "";
		// Without extras the device name stays empty and the filter stays shown.
		if (null != bundle) {
			deviceName = bundle.getString("deviceName");
			isShowFilter = bundle.getBoolean("isShowFilter", true);
		}
		mTitle = (TitleBarView) mContentView.findViewById(R.id.detail_title);
		mTitle.setTitleText("尾纤信息");
		mListView = (ListView4C) mContentView.findViewById(R.id.device_list);
		mResIdView = (LabelText) mContentView.findViewById(R.id.res_id);
		mFilter = (FilterViewGroup) mContentView.findViewById(R.id.filter_view);
		mFilter.setOnFilterItemClickListener(onFilterItemClickListener);
		FilterGroupBuilder builder = mFilter.getFilterTransaction();
		// Adds one filter group, prompted 请选择资源规格 and fed by the tail_fiber array; flush applies
		// it.
		builder.add("请选择资源规格", R.array.tail_fiber);
		builder.flush();
		mTitle.setLeftBtnClickListener(new TailFiberBackClickListener(this));
		mTitle.setTitleRightButtonImg(R.drawable.print);
		mTitle.setRightBtnClickListener(new TailFiberRefreshClickListener(this));
		mFooterView = (LinearLayout) mContentView.findViewById(R.id.footer_view);
		
		// A blank device name hides the resource id label instead of showing an empty value.
		if (StringUtil.isBlank(deviceName)) {
			mResIdView.setVisibility(View.GONE);
		} else {
			mResIdView.setValue(deviceName);
		} 
		if (!isShowFilter) {
			mContentView.findViewById(R.id.layout).setVisibility(View.GONE);
		}
	}
	/**
	 * Set at construction, so it is ready when initView registers it.
	 */
	private FilterValueCallback onFilterItemClickListener = new TailFiberDialogListener(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the presenter, which must already exist from createPresenter.
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void setEvents() {
		mListView.setFootView();
		mListView.setLoadDataComplete(new TailFiberCompleteListener(this));
		PageFooterBar4Text footView = new PageFooterBar4Text(this);
		// The footer bar is 48 dp converted to pixels for this screen, and its left text 打印尾纤
		// triggers TailFiberConfirmClickListener.
		footView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this, 48.0F)));
		footView.setLeftText("打印尾纤", new TailFiberConfirmClickListener(this), true);
		mFooterView.addView(footView);	
	}
	
}
