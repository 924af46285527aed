/*
 * Frame list screen: createView inflates frame_info_fragment at full size, and initView finds an
 * RmsListView and a footer strip, adding three buttons, 增加机框, 查看机框 and 删除机框, left to right in that
 * order. The buttons, item clicks and scroll events each go to listener objects that hold this
 * fragment. A ShelfListPresenter fills the list through setAdapter and setFooterBarState, and
 * receives forwarded activity results and visibility changes.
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
import com.talrivex.res.check.presenter.StateListener;
import com.talrivex.res.check.device.ShelfListPresenter;
import com.talrivex.res.check.view.PagedAdapterView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.view.RmsListView;

public class CaseInfoFragment extends BaseMvpFragment<StateListener> implements PagedAdapterView{

	private LinearLayout mFootView;	
	private RmsListView mRmsListView;
	/*
	 * 增加机框事件
	 */
	View.OnClickListener addCaseClick = new CaseInfoPrimaryClickListener(this);
	

	/*
	 * 查看机框事件
	 */
	View.OnClickListener caseDetailClick = new CaseInfoSecondaryClickListener(this);	
	
	/*
	 * 删除机框事件
	 */
	View.OnClickListener deleteCaseClick = new CaseInfoTertiaryClickListener(this);
	
	
	/**
	 * The return type narrows the declared StateListener to ShelfListPresenter, which an override
	 * may do.
	 */
	@Override
	protected ShelfListPresenter createPresenter() {		
		return new ShelfListPresenter();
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
		mRmsListView.setOnItemClickListener(new CaseInfoItemClickListener(this));
		// Relies on initView having set mRmsListView.
		mRmsListView.setScrollListener(new CaseInfoCompleteListener(this));
	}
	

	@Override
	protected void initView() {
		mRmsListView = (RmsListView) mContentView.findViewById(R.id.lv);
		mFootView = (LinearLayout) mContentView.findViewById(R.id.foot_view);
		mFootView.addView(createItemFootView("增加机框",addCaseClick));
		mFootView.addView(createItemFootView("查看机框",caseDetailClick));
		mFootView.addView(createItemFootView("删除机框",deleteCaseClick));
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	private View createItemFootView(String name,View.OnClickListener listener){
		// Width 0 with weight 1 on each lets the three buttons split the strip into equal thirds.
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
		// Visibility is passed on as setEnabled; this is skipped while mPresenter is still null.
		if (mPresenter != null) {
			mPresenter.setEnabled(isVisibleToUser);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		// An adapter supplied before the list is found is dropped.
		if (mRmsListView != null) {
			mRmsListView.setAdapter(adapter);
		}	
		
	}

	@Override
	public void setFooterBarState(FooterBarState footerBarState) {
		mRmsListView.setFooterBarState(footerBarState);		
	}


	
	
}
