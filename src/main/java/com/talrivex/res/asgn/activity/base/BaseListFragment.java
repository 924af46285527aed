/*
 * Fragment counterpart of the list screen base. onCreateView inflates base_list_fragment, binds
 * the tool bar, the ListView4C list and the pull-to-refresh view, and attaches the adapter and the
 * load-more listener. It then looks up seven category panels with their count labels and calls
 * initView, queryData and queryCount in that order. Subclasses provide the item layout code and
 * per-row rendering. The public fields let the adapter, listeners and outside handlers reach the
 * list and its data.
 */
package com.talrivex.res.asgn.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.layout.widget.OnLoadMoreListener;
import com.talrivex.ui.view.FilterViewGroup;
import com.talrivex.ui.view.RmsPullToRefreshView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Layout R.layout.base_list_fragment in Fragment
 * 包括
 * R.id.foot_tool_bar ：工具栏
 * R.id.wo_list_view ：列表栏
 * 必须将它们全部包括
 **/
public abstract class BaseListFragment extends Fragment {

    protected TitleBarView mTitleBarView;                        // 标题栏
    protected FilterViewGroup mFilterViewGroup;                    // 切换条
    protected LinearLayout mFootToolLayout;                        // 工具栏
    public ListView4C mListView;                                    // 列表
    /**
     * Rows backing mListAdapter; getCount returns its size.
     */
    public ArrayList<HashMap<String, Object>> mDataList = new ArrayList<HashMap<String, Object>>(); // 列表数据
    public final ListFragmentAdapter mListAdapter = new ListFragmentAdapter(this); // 列表项Adapter
    /**
     * Starts at 1; FragmentLoadMoreListener increments it before each further queryData.
     */
    protected int mPageNo = 1;                                      // 当前页码
    protected int mPageSize = 10;                                   // 每页显示条数
    protected int mPageCount;                                       // 总页数
    protected int mCount;                                           // 总记录数
    protected OnLoadMoreListener loadDataListener = new FragmentLoadMoreListener(this); // 列表加载下一页事件
    public RmsPullToRefreshView mRefreshableView;            // 下拉刷新控件
    /**
     * Category panels bound from R.id.tel, asgn, ter, conf, order, broad and calc in onCreateView.
     */
    public LinearLayout tel, asgn, ter, conf, order, broad, calc;
    protected int width2;
    protected int width3;
    protected String action;
	/**
	 * Count labels paired with the category panels, bound from the matching tv_*_count ids.
	 */
	public TextView telCount, asgnCount, terCount, confCount, orderCount,
			broadCount, calcCount;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent gives the root no LayoutParams from its XML layout_
		// attributes.
		View parentView = inflater.inflate(R.layout.base_list_fragment, null);

		mFootToolLayout = (LinearLayout)parentView.findViewById(R.id.foot_tool_bar);
		mListView = (ListView4C) parentView.findViewById(R.id.wo_list_view);
        mRefreshableView = (RmsPullToRefreshView) parentView.findViewById(R.id.refresh_view);

		// The foot view is set before the adapter and the load-more listener are attached.
		mListView.setFootView();
		mListView.setAdapter(mListAdapter);
		mListView.setLoadDataComplete(loadDataListener);
		
		asgn = (LinearLayout) parentView.findViewById(R.id.asgn);
		broad = (LinearLayout) parentView.findViewById(R.id.broad);
		tel = (LinearLayout) parentView.findViewById(R.id.tel);
		order = (LinearLayout) parentView.findViewById(R.id.order);
		conf = (LinearLayout) parentView.findViewById(R.id.conf);
		ter = (LinearLayout) parentView.findViewById(R.id.ter);
		calc = (LinearLayout) parentView.findViewById(R.id.calc);
		
		telCount = (TextView) parentView.findViewById(R.id.tv_tel_count);
		asgnCount = (TextView) parentView.findViewById(R.id.tv_asgn_count);
		terCount = (TextView) parentView.findViewById(R.id.tv_ter_count);
		confCount = (TextView) parentView.findViewById(R.id.tv_conf_count);
		orderCount = (TextView) parentView.findViewById(R.id.tv_order_count);
		broadCount = (TextView) parentView.findViewById(R.id.tv_broad_count);
		calcCount = (TextView) parentView.findViewById(R.id.tv_calc_count);

		// initView runs after all lookups, so subclasses can use the bound views, and before the
		// first data and count queries.
		initView();
		queryData();
		queryCount();
		
		return parentView;
	}

    protected abstract void initView();
    protected abstract void queryData();
    protected abstract void queryCount();
    protected abstract void refreshListItem(View v, int pos);   
    protected abstract String getItemUICode();
}
