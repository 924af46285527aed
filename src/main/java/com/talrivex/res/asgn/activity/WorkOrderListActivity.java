/*
 * Shows a searchable, paged list of work orders. Its layout is built from a page description
 * cached in preferences under the id from getViewID, with an error page as fallback. onCreate
 * builds the layout and looks up the list and the QR search view by numeric ids. If both are
 * found, it wires search, scan, load-more and item-click listeners, binds mLstData to the list and
 * sends the first query. queryDate sends a paged request to asgnResInterface, adding soNbr when
 * mText is not blank, and WoListResponseHandler receives the result. onActivityResult restarts the
 * list for request code 999 and feeds a scan result into the search for request code 1.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.QrScanSearchView;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkOrderListActivity extends BaseActivity {

	/**
	 * Row storage handed to the list by setValue2 in onCreate; cleared before each fresh query.
	 */
	ArrayList<HashMap<String, Object>> mLstData = new ArrayList<HashMap<String, Object>>();
	/**
	 * The plain adapter unwrapped from the list's wrapper adapter.
	 */
	BaseAdapter mAdapter;
	ListView4C mLv;
	QrScanSearchView mQrSearchView;
	/**
	 * Paging state with a page size of 10; each query advances it.
	 */
	PageInfo mPageInfo = new PageInfo(10);
	/**
	 * Search text; when blank, no soNbr filter is sent.
	 */
	String mText = "";

	

	final void queryDate() {

		// page_no comes from mPageInfo.nextPage(), so starting over requires mPageInfo.reset()
		// first, as onActivityResult does. localNetId and areaId are fixed values here, not taken
		// from the user.
		JsonMap jsonObject = JsonMap.create()
				.put("localNetId", "810")
				.put("areaId", "810006")
				.put("operation_type", "idc_sonbr_query")
				.put("page_info",
						JsonMap.create()
								.put("page_size", mPageInfo.getPageSize())
								.put("page_no", mPageInfo.nextPage()));
		if (!StringUtil.isBlank(mText)) {
			jsonObject.put("soNbr", mText);
		}
		new ServiceRequest(jsonObject.toJSONObject(), "rms90Business2MosService",
				"asgnResInterface",new WoListResponseHandler(this),this).send();
	}

	/**
	 * Error page with an image, the given message and a back button that finishes this activity.
	 */
	public View defView(String alertMsg) {
		LinearLayout llayout = new LinearLayout(this);
		llayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		llayout.setOrientation(LinearLayout.VERTICAL);
		llayout.setGravity(Gravity.CENTER_VERTICAL);
		llayout.setBackgroundResource(R.drawable.background);
		// 404错误页面图片
		ImageView imgView = new ImageView(this);
		imgView.setImageResource(R.drawable.error_404);
		llayout.addView(imgView);
		// 界面错误提示
		TextView tvAlert = new TextView(this);
		tvAlert.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		tvAlert.setText(alertMsg);
		tvAlert.setGravity(Gravity.CENTER);
		llayout.addView(tvAlert);
		// 界面错误点击按钮回退按钮
		Button btn = new Button(this);
		btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		btn.setBackgroundResource(R.drawable.feed_back_btn);
		btn.setText(R.string.back);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		llayout.addView(btn);

		return llayout;
	}

	public String getViewID() {
		return "50000620";
	}

	/**
	 * The page layout is cached in preferences under the view id. If none is cached, createPage
	 * gets null. On a UIException an error page is set as the content view.
	 */
	protected void initView() {
		// A blank view id shows the error page and returns before any preference lookup.
		if (StringUtil.isBlank(getViewID())) {
			setContentView(defView("界面打开失败,界面标识为空"));
			return;
		}

		PreferenceStore ps = new PreferenceStore("com.talrivex.rms.pageinfo");
		String s = null;
		if (ps.getPreferences().contains(getViewID())) {
			s = ps.getDecodedString(getViewID());
		}
		try {
			View view = PageBuilder.createPage(this, this, s, null);
			// The built page gets a white background, while the error page keeps the drawable
			// background.
			view.setBackgroundColor(Color.WHITE);
			setContentView(view);
		} catch (UIException e) {
			e.printStackTrace();
			// A failed build falls back to the error page, so the list and search views are then
			// absent.
			setContentView(defView("界面打开失败"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 999 restarts the list: paging is reset, rows are cleared and the first page is requested
		// again.
		if (999 == requestCode) {
			mPageInfo.reset();
			mLstData.clear();
			queryDate();
		} else if (1 == requestCode && data != null) {
			// The scan: the scanned code becomes the search text and the list starts over.
			mQrSearchView.setText(data.getStringExtra("result"));
			// The search listener is called directly, with the search view as the clicked view.
			new SearchClickListener(this).onClick(mQrSearchView);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// If either view is missing, for example because the error page was shown, onCreate
		// returns with nothing wired and no query sent.
		mLv = (ListView4C) findViewById(ValueConverter.toInt(50000625));
		mQrSearchView = (QrScanSearchView) findViewById(ValueConverter
				.toInt(50000663));
		if (mLv == null || mQrSearchView == null) {
			return;
		}
		mQrSearchView.setOnSearchClickListener(new SearchClickListener(this));
		mQrSearchView.setOnScanClickListener(new WorkOrderListScanClickListener(this));
		mLv.setValue2(mLstData);
		// Assumes the list's adapter is a WrapperListAdapter wrapping a BaseAdapter; any other
		// type makes these casts throw ClassCastException.
		mAdapter = (BaseAdapter) ((WrapperListAdapter) mLv.getAdapter())
				.getWrappedAdapter();
		mLv.setLoadDataComplete(new OnQueryRefreshListener(this));
		mLv.setOnItemClickListener(new WoDetailItemClickListener(this));
		mLv.setFootView();
		// First page load once all listeners are in place.
		queryDate();
	}

}
