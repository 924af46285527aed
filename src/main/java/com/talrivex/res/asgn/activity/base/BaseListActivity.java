/*
 * Template for list screens. onCreate inflates the shared layout, binds the title bar, switch bar,
 * tool bar and list, wires the adapter and the next-page listener, then calls the subclass hooks
 * in a fixed order: initView, initSwitchData, queryData. Subclasses supply the item layout code,
 * fill mDataList and render each row through refreshListItem.
 */
package com.talrivex.res.asgn.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talrivex.res.asgn.R;
import com.talrivex.res.asgn.view.RefreshableView;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.OnLoadCompleteListener;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.SwitchGroupView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 Layout R.layout.base_list_activity 包括
 R.id.base_list_title ：标题栏
 R.id.switch_group_view ：标签切换条
 R.id.foot_tool_bar ：工具栏
 R.id.wo_list_view ：列表栏
 必须将它们全部包括
 **/
public abstract class BaseListActivity extends BaseActivity {

	protected TitleBarView mTitleBarView;    //标题栏
	protected SwitchGroupView mSwitchGroupView;  //切换条
	protected LinearLayout mFootToolLayout;  //工具栏
	protected RmsListView   mListView;          //列表
	/**
	 * Rows shown by mListAdapter; its size is the adapter's count.
	 */
	protected ArrayList<HashMap<String,Object>> mDataList = new ArrayList<HashMap<String,Object>>(); //列表数据
	public final ListActivityAdapter mListAdapter = new ListActivityAdapter(this);  //列表项Adapter
	/**
	 * Starts at 1 and is incremented by ListLoadNextPageListener before each queryData call.
	 */
	protected int  mPageNo = 1;     //当前页码
	protected int mPageSize = 10;  //每页显示条数
	protected int mPageCount;  //总页数
	protected int mCount;      //总记录数
	protected OnLoadCompleteListener loadDataListener = new ListLoadNextPageListener(this); //列表加载下一页事件
	protected RefreshableView refreshableView;  //下拉刷新控件

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.base_list_activity);
		mTitleBarView = (TitleBarView)findViewById(R.id.base_list_title);
		mSwitchGroupView = (SwitchGroupView) findViewById(R.id.switch_group_view);
		mFootToolLayout = (LinearLayout) findViewById(R.id.foot_tool_bar);
		mListView = (RmsListView) findViewById(R.id.wo_list_view);
		mListView.setAdapter(mListAdapter);
		// Reaching the list end runs loadDataListener, which advances mPageNo and queries again.
		mListView.setScrollListener(loadDataListener);

		mTitleBarView.setTitleText("工单列表");
		mTitleBarView.setLeftBtnClickListener(new ListBackClickListener(this));

		refreshableView= (RefreshableView) findViewById(R.id.refresh_view);

		// Runs after every view lookup, so subclasses can use the bound fields.
		initView(); //组件初始化
		ArrayList<HashMap<String,Object>> switchLst = initSwitchData(); //切换条初始化
		// A null or empty tab list hides the switch bar.
		if(switchLst != null && switchLst.size() != 0)
			mSwitchGroupView.setData(switchLst); 					//设置标签页数据
		else 													//当无标签页时需要隐藏
			mSwitchGroupView.setVisibility(View.GONE);
		// The first query runs only after the tabs are set up.
		queryData(); //数据查询
	}
	
	protected abstract void initView();
	protected abstract ArrayList<HashMap<String,Object>> initSwitchData();

	protected abstract void queryData();
	protected abstract void refreshListItem(View v, int pos);	
	protected abstract String getItemUICode();
}
