/*
 * Abstract search-and-list activity base. onCreate copies the known intent extras into fields,
 * lets the subclass read the rest through handleExtras, and then inflates a layout holding a title
 * bar, a search box and a result list. The search button clears the results, captures the typed
 * text and calls the subclass's loadData, which fills the shared results list that
 * QueryResultAdapter shows. pageNo starts at 1 and pageSize at 10 for subclasses to use.
 */
package com.talrivex.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 项目基类<br/>
 */
public abstract class BaseQueryActivity extends Activity {

	public RmsListView resultList;
	public Integer totalCount;
	public EditSearchView searchView;
	public QueryResultAdapter resultAdapter;
	public final ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
	public String keyNodeName;
	public String valueNodeName;
	public Integer pageNo = 1;
	public Integer pageSize = 10;

	protected TitleBarView titleBar;
	protected RelativeLayout contentView;
	protected String searchText = "";
	protected String queryKeyword = "";
	protected String subType = "";
	protected String title;
	public boolean returnAll = false;

	protected abstract void handleExtras(Bundle extras);
	protected abstract void loadData();
	protected abstract void initEvents();

	private View createContentView() {
		contentView = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.svo_query_acivity, null);
		titleBar = (TitleBarView)contentView.findViewById(R.id.title1);
		// An empty title falls back to the default caption.
		titleBar.setTitleText(StringUtil.isEmpty(title) ? "资源查询" : title);
		titleBar.setTitleRightButtonVisibility(View.GONE);
		titleBar.setLeftBtnClickListener(new QueryBackClickListener(this));

		searchView = (EditSearchView)contentView.findViewById(R.id.svo_qry_name);
		searchView.setOnSearchClickListener(new QuerySearchClickListener(this));

		resultList = (RmsListView)contentView.findViewById(R.id.asgn_result_list);
		resultAdapter = new QueryResultAdapter(this, getApplicationContext());
		resultList.setAdapter(resultAdapter);
		// initEvents runs only after resultList, searchView and resultAdapter are assigned, so
		// subclasses can use them there, but setContentView has not been called yet.
		initEvents();
		return contentView;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle extras = getIntent().getExtras();
		if(extras != null) {
			this.keyNodeName = extras.getString("keyNodeName", "");
			this.valueNodeName = extras.getString("valueNodeName", "");
			this.title = extras.getString("title", "");
			this.subType = extras.getString("subType", "");
			this.returnAll = extras.getBoolean("returnAll", false);
			// handleExtras runs only when extras exist, and before the content view is built, so a
			// title it sets reaches the title bar.
			this.handleExtras(extras);
		}
		setContentView(createContentView());
	}

}
