/*
 * Detail screen for one order that shows the soNbr, workNum and addrName extras in labels above a
 * device list. The footer bar built in setEvents has an add-cover action and a middle action, both
 * routed to the presenter, and taps on list rows go to the presenter too. The list's scroll
 * listener and this activity's own complete method both ask the presenter to reload. Activity
 * results are passed straight to the presenter.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talrivex.res.manage.R;
import com.talrivex.res.manage.contract.OnlineUserView;
import com.talrivex.res.manage.cover.CoverListFragment;
import com.talrivex.res.manage.view.FooterBarListView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

public class ResDetailsActivity extends BaseMvpActivity implements FooterBarListView, OnLoadCompleteListener {
	private TitleBarView mTitleBarView;
	private RmsListView mListView;
	private LinearLayout mFooter;
	private String orderNum;
	private String workNum;
	private String addrId;
	private String addrLevel;
	private String addrName;
	private LabelText orderNumTv;
	private LabelText workNumTv;
	private LabelText addrNameTv;
	/**
	 * Created lazily in createPresenter and used directly by the listener classes.
	 */
	OnlineUserView mPresenter;
	
	@Override
	public void complete(int index, Object returnValue) {
		mPresenter.reload();
	}
	@Override
	protected Presenter createPresenter() {
		if(mPresenter==null){
			mPresenter=new CoverListFragment();
		}
		return mPresenter;
	}
	
	@Override
	public View createView() {
		mContentView=getLayoutInflater().inflate(R.layout.res_detail_activity, null);
		return mContentView;
	}

	@Override
	public RmsListView getListView() {
		return mListView;
	}

	@Override
	protected void initView() {
		Bundle bd=getIntent().getExtras();
		// Without extras these fields stay null, and the labels below are then set from null
		// values.
		if(bd!=null){
			orderNum=bd.getString("soNbr", "");
			workNum=bd.getString("workNum", "");
			addrId=bd.getString("addrId", "");
			addrName=bd.getString("addrName", "");
			addrLevel=bd.getString("addrLevel","");
		}
		mTitleBarView = (TitleBarView)mContentView.findViewById(R.id.detail_title);
		mTitleBarView.setTitleText("工单详情");
		mTitleBarView.setLeftBtnClickListener(new ResDetailsBackListener(this));
		orderNumTv = (LabelText)mContentView.findViewById(R.id.order_num);
		workNumTv=(LabelText) mContentView.findViewById(R.id.work_num);
		addrNameTv=(LabelText) mContentView.findViewById(R.id.addr_name);
		mListView=(RmsListView) mContentView.findViewById(R.id.device_list);
		mFooter=(LinearLayout) mContentView.findViewById(R.id.footer_view);		
		orderNumTv.setValue(orderNum);
		workNumTv.setValue(workNum);
		addrNameTv.setValue(addrName);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its request code, goes to the presenter.
		mPresenter.onActivityResult(requestCode,resultCode,data);
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new ResDetailsBackClickListener(this));
		PageFooterBar4Text footerBar=new PageFooterBar4Text(this);
		// The footer bar fills the width and is 48 dp tall, converted to pixels for this device.
		footerBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(this,48.0F)));
		footerBar.setLeftText("增加覆盖",new AddCoverClickListener(this),true);
		footerBar.setMiddleText("回单",new ReturnOrderClickListener(this),false);
		mFooter.addView(footerBar);
		// Reloads come through ResCompleteListener rather than through this activity's complete
		// method, although both call the same presenter method.
		mListView.setScrollListener(new ResCompleteListener(this));
		mListView.setOnItemClickListener(new ItemClickListener(this));
	}

	@Override
	public void setFooterBarState(FooterBarState state) {
		mListView.setFooterBarState(state);
	}

}
