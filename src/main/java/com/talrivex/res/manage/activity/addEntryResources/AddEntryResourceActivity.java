/*
 * Search screen that looks up records by a typed number and a chosen search type. The presenter is
 * created lazily, createView inflates the layout, and initView finds its widgets in that inflated
 * view, so createView must run before initView. The filter's choice reaches searchType through
 * FilterItemListener. The search button's SearchClickListener then sends the field text and
 * searchType to the presenter's showResult, and the listener classes read this activity's
 * package-private fields directly.
 */
package com.talrivex.res.manage.activity.addEntryResources;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.talrivex.res.manage.R;
import com.talrivex.res.manage.contract.ResCoverListView;
import com.talrivex.res.manage.cover.CpnWorkItemPresenter;
import com.talrivex.res.manage.view.RmsListPageView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.FilterGroupBuilder;
import com.talrivex.ui.view.FilterValueCallback;
import com.talrivex.ui.view.FilterViewGroup;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

public class AddEntryResourceActivity extends BaseMvpActivity implements RmsListPageView {
	private TitleBarView mTitleBarView;
	private RmsListView mListView;
	ImageView mImgDelete;
	EditText mEt;
	TextChangedCallback textChangedListener;
	/**
	 * Search type code sent with each query; it stays "1" until the filter reports a chosen code.
	 */
	String searchType="1";
	private FilterViewGroup mFilter;
	private FilterValueCallback onFilterItemClickListener = new FilterItemListener(this);
	ResCoverListView mPresenter;
	private View view;
	private ImageView mSearchBtnView;
	
	@Override
	protected Presenter createPresenter() {
		// An existing presenter is reused, so repeated calls return the same instance.
		if(mPresenter==null){
			mPresenter=new CpnWorkItemPresenter();
		}
		return mPresenter;
	}
	@Override
	public View createView() {
		view = getLayoutInflater().inflate(R.layout.add_entry_resource_activity, null);
		return view;
	}
	@Override
	public RmsListView getListView() {
		return mListView;
	}
	@Override
	protected void initView() {
		mTitleBarView = (TitleBarView)view.findViewById(R.id.manager_activity_title);
		mTitleBarView.setTitleText("补录工单");
		mListView = (RmsListView)view.findViewById(R.id.manager_list);
		mEt=(EditText) view.findViewById(R.id.search_edit_text);
		mImgDelete=(ImageView) findViewById(R.id.img_delete);
		mFilter = (FilterViewGroup) view.findViewById(R.id.filter_view);
		mFilter.setOnFilterItemClickListener(onFilterItemClickListener);
		FilterGroupBuilder filterBuilder = mFilter.getFilterTransaction();
		// Adds one group, labelled with the order-number title, whose options come from the
		// search_title array resource, then flushes the builder.
		filterBuilder.add("订单号", R.array.search_title);
		filterBuilder.flush();
		mSearchBtnView=(ImageView)view.findViewById(R.id.search_btn);
		mImgDelete.setVisibility(View.GONE);
	}

	@Override
	public void setAdapter(BaseAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new BackClickListener(this));
		mImgDelete.setOnClickListener(new ClearTextListener(this));
		mSearchBtnView.setOnClickListener(new SearchClickListener(this));
		mEt.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public void setFooterBarState(FooterBarState state) {
		mListView.setFooterBarState(state);
	}
	/**
	 * Stores the callback in textChangedListener; calling this again replaces the one stored
	 * before.
	 */
	public void setTextChangedListener(TextChangedCallback textChangedListener){
		this.textChangedListener=textChangedListener;
	}

}
