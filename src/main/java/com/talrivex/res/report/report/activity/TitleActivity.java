package com.talrivex.res.report.report.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrivex.res.report.R;
import com.talrivex.res.report.report.activity.adapter.BarListAdapter;
import com.talrivex.res.report.report.activity.adapter.TaskListAdapter;
import com.talrivex.ui.activity.UIActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Task statistics screen with two swipeable pages under two tab labels. A ViewPager holds a task
 * list page and a bar summary page. An orange indicator bar moves by half the screen width when
 * the page changes. onCreate seeds listdatas with a header row, then requests data using the
 * "param" extra; TitleLoadCallback, built with this activity, receives the response. initPager1
 * and initPage2 read the shared listdatas, and MyOnPageChangeListener reads currIndex, perSpacing,
 * cursor and the tab views. Because of this, initImage must run before any page change, or
 * perSpacing is 0 and cursor is null.
 */
public class TitleActivity extends UIActivity {
	private static final String TAG1 = "List";
	private TitleBarView title;
	ListView mLstList;
	private String param;
	TaskListAdapter mReportAdapter;
	ArrayList<HashMap<String, String>> listdatas = new ArrayList<HashMap<String, String>>();

	ViewPager mPager; // android-support-v4中的滑动组件
	private List<View> listViews; // Tab页面列表
	ImageView cursor;// 动画图片
	TextView t1, t2;// 顶部栏组件

	int currIndex = 0;// 当前页卡编号
	int perSpacing;// 移动一页的偏移量

	@Override
	public String getViewID() {
		return null;
	}

	/**
	 * 初始化头标
	 */
	public void initImage() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int windowWidth = metrics.widthPixels;
		// For example, a 1080 px wide screen gives 540 px per tab, which is also the distance the
		// indicator moves.
		perSpacing =  windowWidth/2;// 两个页卡，各占半个屏宽

		cursor = (ImageView) findViewById(R.id.cursor);
		// The bar is 5 px tall, and its fill color matches the one used for the active tab text.
		Bitmap bm = Bitmap.createBitmap(perSpacing, 5, Bitmap.Config.ARGB_8888);// 一个页卡宽的指示条
		Canvas canvas = new Canvas(bm);
		canvas.drawColor(0xFFFE7200);// 指示条颜色
		cursor.setImageBitmap(bm);
	}

	/**
	 * 初始化ViewPager
	 */
	public void initViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		listViews = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		// Page order matters: index 0 is the task list and index 1 is the bar summary. This
		// matches tab indices 0 and 1 and the cases in MyOnPageChangeListener.
		listViews.add(mInflater.inflate(R.layout.activity_list_item, null));
		listViews.add(mInflater.inflate(R.layout.bar_layout, null));

		mPager.setAdapter(new TitlePagerAdapter(this, listViews));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
	}

	/**
	 * 初始化数据页面汇总列表
	 */
	final void initPage2(View view) {
		ListView barList = (ListView) view.findViewById(R.id.bar_list);
		// The loop starts at 1 to skip the header row. With only the header present, barListData
		// stays empty. Each call appends again, so a second call adds the rows twice.
		for (int i = 1; i < listdatas.size(); i++) {
			barListData.add(listdatas.get(i));
		}
		barList.setAdapter(new BarListAdapter(this, barListData));
	}

	/**
	 * 初始化数据页面
	 */
	final void initPager1(View view) {
		mLstList = (ListView) findViewById(R.id.lst_list);
		mReportAdapter = new TaskListAdapter(this, listdatas);
		mLstList.setAdapter(mReportAdapter);
		// Enables type-to-filter on the list, which works only if the adapter is Filterable.
		mLstList.setTextFilterEnabled(true);
	}

	/**
	 * Rows for the bar summary page, filled only by initPage2.
	 */
	ArrayList<HashMap<String, String>> barListData = new ArrayList<HashMap<String, String>>();

	/**
	 * 请求任务统计数据
	 */
	private void list() {
		// JsonMap builds the request body. Like ListActivity, it calls asgnResinterface on
		// rms2MosService with operation_type.
		JsonMap jmap = JsonMap.create().put("operation_type", param);
		new ServiceRequest(jmap.toJSONObject(), "rms2MosService", "asgnResinterface",new TitleLoadCallback(this),
				   this).send();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);

		Intent intent = getIntent();
		param = intent.getStringExtra("param");

		title = (TitleBarView) findViewById(R.id.title1);
		title.setTitleBar("统计报表", 0, View.GONE, View.GONE, false);
		title.getTitleLeftButton().setImageDrawable(
				getResources().getDrawable(R.drawable.title_left_btn_back));
		title.getTitleLeftButton().setOnClickListener(
				new TitleBackClickListener(this));

		t1 = (TextView) findViewById(R.id.text1);
		t2 = (TextView) findViewById(R.id.text2);
		t1.setOnClickListener(new TitleTabClickListener(this,0));
		t2.setOnClickListener(new TitleTabClickListener(this,1));

		// Any other param, including null, gets the second title.
		if ("task_inventory_statistics".equals(param)) {
			title.setTitleText("清查任务");
		} else {
			title.setTitleText("核查任务");
		}

		HashMap<String, String> headerMap = new HashMap<String, String>();
		headerMap.put("geoid", "地市");
		headerMap.put("task_num", "任务数");
		headerMap.put("complete_num", "完成数");
		headerMap.put("uncomplete_num", "未完成数");
		headerMap.put("complete_rate", "完成率");

		// The header row must be at index 0, because initPage2 skips index 0.
		listdatas.add(headerMap);

		this.list();
	}

	/**
	 * A static nested class that holds the activity explicitly rather than through an implicit
	 * outer reference.
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final TitleActivity activity;

		public MyOnPageChangeListener(TitleActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int state) {}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

		@Override
		public void onPageSelected(int position) {
			// The cursor moves by shifting its left padding by perSpacing. With 540 px, going from
			// page 0 to 1 changes the padding from 0 to 540, and going back restores 0. The
			// currIndex checks stop a second shift when the current page is selected again.
			switch (position) {
			case 0:
				if (activity.currIndex == 1) {
					activity.cursor.setPadding(activity.cursor.getPaddingLeft() - activity.perSpacing,
											activity.cursor.getPaddingTop(), 
											activity.cursor.getPaddingRight(), 
											activity.cursor.getPaddingBottom());
					// The active tab text turns orange and the other turns black.
					activity.t1.setTextColor(0xFFFE7200);
					activity.t2.setTextColor(Color.BLACK);
				}
				break;
			case 1:
				if (activity.currIndex == 0) {
					activity.cursor.setPadding(activity.cursor.getPaddingLeft() + activity.perSpacing,
											activity.cursor.getPaddingTop(), 
											activity.cursor.getPaddingRight(), 
											activity.cursor.getPaddingBottom());
					activity.t1.setTextColor(Color.BLACK);
					activity.t2.setTextColor(0xFFFE7200);
				}
				break;
			default:break;
			}
			// currIndex is updated after the switch because the cases compare against the previous
			// page.
			activity.currIndex = position;
			activity.mPager.setCurrentItem(activity.currIndex);
		}
	}

}
