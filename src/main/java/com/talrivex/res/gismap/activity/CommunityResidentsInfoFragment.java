/*
 * Shows a community's residents as a paged table. onCreateView sizes the table from the screen
 * width, binds mLstData to the adapter and sends the first page request. ReportCallback fills
 * mLstData, lstDataLineCode, mReportDatas and renderer, then refreshes the adapter. When the table
 * reports that it is loading, complete moves to the next page and requests it in append mode.
 * These fields are package-visible so the callback can write to them.
 */
package com.talrivex.res.gismap.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.Chart.CellMetrics;
import com.talrivex.ui.Chart.ChartAdapter;
import com.talrivex.ui.Chart.LoadMoreListener;
import com.talrivex.ui.Chart.TableChartView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CommunityResidentsInfoFragment extends Fragment implements LoadMoreListener{
	ChartAdapter mTabAdapter=null;
	//小区ID
	private String id;
	//页码
	private String pageNo = "1";
	/**
	 * pageNo and pageSize are sent as strings. pageNo is parsed and rebuilt on each next-page
	 * request.
	 */
	private String pageSize = "15";
	//表格配置
	CellMetrics renderer;

	/**
	 * The screen width in pixels, read in onCreateView. ReportCallback uses it to spread the data
	 * columns across the space left after the header column.
	 */
	int windowWidth=0;
	//表格数据
	ArrayList<ArrayList<String>> mLstData=new ArrayList<ArrayList<String>>();
	//表头key
	ArrayList<String> lstDataLineCode = new ArrayList<String>();
	//表格数据保存
	HashMap<String,Object> mReportDatas=new HashMap<String,Object>();
	
	//表格
	TableChartView tableChartView;
	
	/**
	 * loadmore is passed on as the callback's append flag. With true, the header row and the
	 * column list are not built again.
	 */
	private void queryReport(final boolean loadmore) {
		JsonMap paramData = JsonMap.create();
		paramData.put("reportId","999999000001");
		paramData.put("parameter","local_net_id,431;parent_address_id,"+id);
		JsonMap pageInfo = JsonMap.create().put("pageNo", pageNo).put("pageSize",pageSize);
		paramData.put("pageInfo", pageInfo);
		JsonMap reqData = JsonMap.create().put("ReportReq", paramData);
		ServiceRequest request = new ServiceRequest(reqData.toJSONObject(), "rms2MosService","queryReport", new ReportCallback(this,loadmore), getActivity());
		request.setShowProgress(true);
		request.send();
	}

	@Override
	public void complete(int count, TableChartView.FooterBarState state) {
		// Only LOADING_STATE advances the page, for example "1" to "2". Other footer states send
		// no request.
		if (state.equals(TableChartView.FooterBarState.LOADING_STATE)) {
			pageNo=(Integer.valueOf(pageNo)+1)+"";
			queryReport(true);//加载下一页
    	}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		windowWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.comm_residents_info_fragment, null);
		renderer = new CellMetrics();
		// The first column takes a quarter of the screen. On a 1080-pixel screen that is 270
		// pixels, and the rest is shared by the data columns.
		renderer.setHeaderWidth(windowWidth/4);
		renderer.setHeaderHeight(ViewUtils.dpToPx(getActivity(),60.0F));
		renderer.setRowHeight(ViewUtils.dpToPx(getActivity(),60.0F));

		tableChartView = new TableChartView(getActivity(),renderer);
		tableChartView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

		mTabAdapter = new ChartAdapter();
		mTabAdapter.setDataWithContext(mLstData, getActivity());

		tableChartView.setAdapter(mTabAdapter);
		tableChartView.setScrollListener(this);
		ll.addView(tableChartView);
		
		// The community ID comes from the host activity's intent extras. Without them, no report
		// is requested and the table stays empty.
		Bundle bundle = getActivity().getIntent().getExtras();
    	if (bundle != null) {
    		id = bundle.getString("id");
    		queryReport(false);
    	}
		return ll;
	}
	
}
