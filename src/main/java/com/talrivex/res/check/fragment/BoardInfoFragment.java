/*
 * Board list screen: createView inflates frame_info_fragment at full size, initView finds its
 * RmsListView and footer strip and adds a single "查看板卡" button, and setEvents hands item clicks
 * and scroll events to listener objects that hold this fragment. The DrillFragment presenter fills
 * the list through setAdapter and setFooterBarState, and receives forwarded activity results and
 * visibility hints.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.DeviceListener;
import com.talrivex.res.check.device.DrillFragment;
import com.talrivex.res.check.view.PagedListView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.RmsListView;

public class BoardInfoFragment extends BaseMvpFragment<DeviceListener> implements PagedListView{
	
	private LinearLayout mFootView;
	private RmsListView mRmsListView;

	/*
	 * 查看板卡事件
	 */
	View.OnClickListener boardDetailClick = new BoardInfoClickListener(this);	
	
	
	@Override
	protected DeviceListener createPresenter() {
		return new DrillFragment();
	}

	@Override
	public View createView() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.frame_info_fragment, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		view.setLayoutParams(params);
		return view;
	}

	@Override
	public void setEvents() {
		// Relies on initView having set mRmsListView.
		mRmsListView.setOnItemClickListener(new BoardInfoItemClickListener(this));
		mRmsListView.setScrollListener(new BoardInfoCompleteListener(this));
	}

	@Override
	protected void initView() {
		mRmsListView = (RmsListView) mContentView.findViewById(R.id.lv);
		mFootView = (LinearLayout) mContentView.findViewById(R.id.foot_view);
		mFootView.addView(createItemFootView("查看板卡",boardDetailClick));
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	private View createItemFootView(String name,View.OnClickListener listener){
		// Width 0 with weight 1 gives each footer button an equal share of the strip; with one
		// button, it takes the whole width.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight =1.0f;
		TextView view = new TextView(getActivity());
		view.setTextColor(getResources().getColor(R.color.orange));
		view.setBackgroundResource(R.drawable.foot_item_bg);
		view.setTextSize(16);
		view.setLayoutParams(params);
		view.setText(name);
		view.setGravity(Gravity.CENTER);
		view.setOnClickListener(listener);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Skipped while mPresenter is still null, which happens when the hint comes before the
		// presenter exists.
		if (mPresenter != null) {
			mPresenter.refreshIfReady(isVisibleToUser);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		// An adapter supplied before initView has found the list is dropped, not stored for later.
		if (mRmsListView != null) {
			mRmsListView.setAdapter(adapter);
		}
		
	}

	@Override
	public void setFooterBarState(FooterBarState footerBarState) {
		mRmsListView.setFooterBarState(footerBarState);
		
	}
}
