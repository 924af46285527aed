/*
 * Lists nodes for one exchange, queried page by page from a remote service and filtered by a
 * search name. onCreate reads the exchange id and key/value names from the extras, then hands this
 * activity to the search view, scroll-refresh, item-click listeners and adapter. The callers of
 * requestNodes advance the paging, and the results are delivered to DnNodeQueryCallback. The nodes
 * array and the name, pageNo and key/value fields are shared with those helpers.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditSearchView;
import com.talrivex.ui.view.RmsListView;

public class DnNodeQueryActivity extends Activity {
	private String exchId = "";
	EditSearchView searchView;
	String name = "";
	RmsListView listView = null;
	DnNodeAdapter adapter = null;
	int pageNo = 0;
	private final int pageSize = 10;
	final JSONArray nodes = new JSONArray();
	String keyNodeName = "key";
	String valueNodeName = "value";

	/**
	 * Sends nothing while exchId is blank. pageNo counts the pages already requested: the
	 * pre-increment makes the first call ask for page 1 and each later call the next page, 10 rows
	 * at a time.
	 */
	public void requestNodes() {
		if (StringUtil.isBlank(exchId)) {
			return;
		}
		// Also includes the local network and area ids of the signed-in user taken from SysUser.
		JsonMap json = JsonMap.create().put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId()).put("exchId", exchId)
				.put("name", name)
				.put("pageInfo", JsonMap.create().put("pageNo", ++pageNo).put("pageSize", pageSize));
		ServiceRequest request = new ServiceRequest(json.toJSONObject(), "rms2MosService",
				"dnNodeQuery", new DnNodeQueryCallback(this), this);
		request.send();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_query_activity);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without an "exch" extra, exchId stays empty and requestNodes never sends a request.
			exchId = extras.getString("exch","");
			keyNodeName = extras.getString("keyNodeName", "key");
			valueNodeName = extras.getString("valueNodeName", "value");
		}
		listView = (RmsListView) this.findViewById(R.id.list_view);
		searchView = (EditSearchView) this.findViewById(R.id.query_view);
		searchView.setOnSearchClickListener(new DnNodeQueryClickListener(this));
		adapter = new DnNodeAdapter(this);
		listView.setAdapter(adapter);
		listView.setScrollListener(new DnNodeQueryRefreshListener(this));
		listView.setOnItemClickListener(new DnNodeItemClickListener(this));
	}

}
