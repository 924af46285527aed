/*
 * Hosts a report screen: a title bar, a TableChartView backed by TableAdapter over mLstData, and,
 * for type "1", a ViewPager of chart fragments with a dot indicator. onCreate reads the "name",
 * "type" and "id" extras, sets up the views and, when an id is present, sends a queryReport
 * request answered through ChartDataCallback. For type "2" the pager and footer are hidden and
 * requests carry paging; when the table reports LOADING_STATE, complete advances pageNo and
 * requests the next page.
 */
package com.talrivex.res.report.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrivex.res.report.R;
import com.talrivex.res.report.adapter.ChartFragmentAdapter;
import com.talrivex.res.report.adapter.TableAdapter;
import com.talrivex.res.report.chart.CompleteListener;
import com.talrivex.res.report.chart.TableChartView;
import com.talrivex.res.report.chart.TableChartView.FooterBarState;
import com.talrivex.res.report.renderer.Margins;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 报表查询，饼图，折线图Fragment外面的实际承载的Activity
 */
public class ListChartFragmentActivity extends BaseActivity implements CompleteListener{
	/**
	 * Report values shared with the chart code; getLabels reads and rewrites its "yMax" entry.
	 */
	HashMap<String, Object> mReportDatas = new HashMap<String, Object>();

	// 图表的Fragment集合
	ArrayList<Fragment> mlstFragments = new ArrayList<Fragment>();

	ViewPager funcNavPager;

	// 表格的数据
	ArrayList<ArrayList<String>> mLstData = new ArrayList<ArrayList<String>>();
	ArrayList<String> lstDataLineCode = new ArrayList<String>();

	// Fragment页面的切换的指示器,用于控制点的圆点控件,动画图标
	LinearLayout pageSwitchLayout;
	private String titleName = "";
	private String reportId = "";

	ChartFragmentAdapter mChartFragmentAdapter;

	// 数据变化，需要更新界面的类
	ReportDataObservable selection;
	
	/**
	 * Report kind from the "type" extra: "1" shows charts, "2" pages the table.
	 */
	String type = "";
	
	TableAdapter mTabAdapter = null;
	
	/**
	 * Page number kept as text; complete increments it before each follow-up request.
	 */
	private String pageNo ="1";
	
	private String pageSize = "20";
	
	TableChartView tableChartView;
	
	int  windowWidth = 0; 

	Margins renderer;
	
	/**
	 * y轴坐标为整数,不能为小数
	 */
	final String getLabels(){
		// Rounds yMax up to a multiple of the largest power of ten below it and returns the label
		// count. For 357, mod climbs to 1000, drops to 100, 357 % 100 > 0 gives 4 labels and yMax
		// becomes "400"; for 100, mod ends at 10, giving 10 labels. A missing or non-numeric
		// "yMax" throws.
		int yMax = Integer.valueOf((String)mReportDatas.get("yMax"));
		int mod = 1;
		while (mod < yMax){
			mod = mod  * 10;
		}
		mod = mod/10;
		// yMax不大于1时避免除以0
		if (mod < 1) {
			mod = 1;
		}
		
		int modLabel = 1;
		if(yMax % mod > 0){
			modLabel = yMax/mod + 1;
		}else{
			modLabel = yMax/mod;
		}
		mReportDatas.put("yMax", mod*modLabel + "");
		return modLabel + "";
	}
	

	private void initFragment() {
		selection = new ReportDataObservable(this);
	}

	/**
	 * 添加页面切换控件
	 */
	final void initViewPageSwitcher() {
		// Dots appear only for two or more fragments; the first starts red to mark page 0, the
		// others gray with a 5-pixel left margin.
		if (mlstFragments != null && mlstFragments.size() > 1) {
			pageSwitchLayout = (LinearLayout) findViewById(R.id.foot_chart_layout);
			pageSwitchLayout.removeAllViews();
			int len = mlstFragments.size();
			for (int i = 1; i <= len; i++) {
				ImageView image = new ImageView(this);
				image.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// 当前点的颜色
				if (i == 1) {
					image.setImageResource(R.drawable.func_nav_switch_bar_red);
				} else {
					image.setImageResource(R.drawable.func_nav_switch_bar_gray);
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// 设置点之间的距离
					param.setMargins(5, 0, 0, 0);
					image.setLayoutParams(param);
				}
				pageSwitchLayout.addView(image);
			}
		}
	}

	/**
	 * Binds mlstFragments to the pager through ChartFragmentAdapter and registers
	 * ChartPageChangeListener, given this activity, for page changes.
	 */
	private void initViewPager() {
		mChartFragmentAdapter = new ChartFragmentAdapter(
				getSupportFragmentManager(), mlstFragments);
		funcNavPager.setAdapter(mChartFragmentAdapter);

		// 当页面切换的时候设置底部点的当前状态
		funcNavPager.setOnPageChangeListener(new ChartPageChangeListener(this));
		funcNavPager.setCurrentItem(0);
	}

	/**
	 * 查询报表数据
	 */
	private void queryReport(final boolean flag) {
		// Users whose province code is "TJ" go to a different service name; everyone else uses the
		// default.
		String rms2MosServiceName = "rms2MosService";
		if("TJ".equalsIgnoreCase(SysUser.getProvinceCode())){
			rms2MosServiceName = "rms90Business2MosService";
		}
		JsonMap props = JsonMap.create().put("reportId", reportId).put("parameter","localNetId,"+SysUser.getLocalNetId()+";areaId,"
				+SysUser.getAreaId()+";staffId,"+SysUser.getStaffId());
		// Only type "2" sends pageInfo, so type must be read before the first query.
		if("2".equalsIgnoreCase(type))
		{
			JsonMap pageInfo = JsonMap.create().put("pageNo", pageNo).put("pageSize", pageSize);
			props.put("pageInfo", pageInfo);
		}
		JsonMap data = JsonMap.create().put("ReportReq",props);
		// flag goes to ChartDataCallback: false for the first load from onCreate, true for later
		// pages from complete.
		ServiceRequest request = new ServiceRequest(data.toJSONObject(),rms2MosServiceName,"queryReport",new ChartDataCallback(this,flag),this);
		request.setShowProgress(true);
		request.execute();
	}
	
	/**
	 * Only LOADING_STATE triggers a request; e.g. pageNo "1" becomes "2" and that page is queried.
	 */
	public void complete(int nextPageItemPosition, FooterBarState state) {
		if (state.equals(FooterBarState.LOADING_STATE)) {
			pageNo = (Integer.valueOf(pageNo) + 1) + "";
			queryReport(true);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		setContentView(R.layout.list_chart_activity);
		WindowManager wm = getWindowManager();
		windowWidth = wm.getDefaultDisplay().getWidth();
		
		//标题
		TitleBarView titleBar = (TitleBarView)findViewById(R.id.title_chart_list);
		// 隐藏右侧按钮
		titleBar.setTitleRightButtonVisibility(8);
		titleName = bundle.getString("name");
		if(!StringUtil.isEmpty(titleName)){
			titleBar.setTitleText(titleName);
		}
		titleBar.setLeftBtnClickListener(new ChartBackListener(this));

		LinearLayout tableItemContainer = (LinearLayout) findViewById(R.id.list_chart_table);
		renderer  = new Margins();
		// Top margin is a quarter of the screen width; left and right are 60 dp converted to
		// pixels.
		renderer.setTop(windowWidth/4);
		renderer.setLeft(ViewUtils.dpToPx(this, 60));
		renderer.setRight(ViewUtils.dpToPx(this, 60));
		tableChartView = new TableChartView(this, renderer);
		tableChartView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		mTabAdapter = new TableAdapter();
		mTabAdapter.setRowsWithContext(mLstData, this);
		tableChartView.setAdapter(mTabAdapter);
		tableItemContainer.addView(tableChartView);

		// 监听加载回调
		tableChartView.setScrollListener(this);

		// 给table添加单击事件
		tableChartView
				.setOnRowItemClickListener(new ChartRowClickListener(this));

		type = bundle.getString("type");
		
		funcNavPager = (ViewPager) findViewById(R.id.vPager_chart);
		
		if("1".equalsIgnoreCase(type)){
			initFragment();
			initViewPager();
		}else if("2".equalsIgnoreCase(type)){
			funcNavPager.setVisibility(View.GONE);
			LinearLayout tuPian = (LinearLayout) findViewById(R.id.list_chart_foot);
			tuPian.setVisibility(View.GONE);
		}
		reportId = bundle.getString("id");
		
		// 加载报表数据
		if (!StringUtil.isEmpty(reportId)) {
             // No request is sent when the "id" extra is missing or empty.
             queryReport(false);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	
}
