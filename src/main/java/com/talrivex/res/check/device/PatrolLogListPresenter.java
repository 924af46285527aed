/*
 * Runs the patrol log list for one device. attachView must run before attachActivity, because
 * attachActivity reads the intent extras, binds the adapter to the view's ListView4C and starts
 * the first load. loadData clears items and resets paging, then loadMore requests the next page.
 * PatrolLogListCallback appends the returned rows and sets the footer.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.res.check.activity.CheckFixDetailActivity;
import com.talrivex.res.check.adapter.CheckFixListAdapter;
import com.talrivex.res.check.presenter.ItemClickListener;
import com.talrivex.res.check.view.ListView4CHost;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;

/**
 * 巡维管理: the patrol/maintenance logs of the device in the "deviceId" extra, 10 rows a page
 * through cpnCommonQuery "patrol_log_list". A row opens its record, the footer button a new one;
 * returning from either (request code 888) reloads the list.
 */
public class PatrolLogListPresenter extends ListPage implements ItemClickListener {

	Activity activity;
	ListView4CHost view;
	String deviceId = "";
	String deviceType = "";

	{
		// pageInfo is created in an instance initializer, so it exists before attachActivity
		// triggers the first load.
		pageInfo = new PageInfo(10);
	}

	@Override
	public void attachActivity(Activity activity) {
		this.activity = activity;
		// getStringExtra returns null when an extra is absent, and deviceId is then sent as resId
		// unchanged.
		deviceId = activity.getIntent().getStringExtra("deviceId");
		deviceType = activity.getIntent().getStringExtra("deviceType");
		adapter = new CheckFixListAdapter(activity, items);
		view.getListView4C().setAdapter(adapter);
		loadData();
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		this.view = (ListView4CHost) view;
	}

	@Override
	public void loadData() {
		items.clear();
		pageInfo.reset();
		// Notifying right after clearing empties the list on screen while the first page is still
		// loading.
		adapter.notifyDataSetChanged();
		loadMore();
	}

	@Override
	public void reload() {
		loadData();
	}

	@Override
	public void loadMore() {
		JsonMap request = JsonMap.create()
				.put("operation_type", "patrol_log_list")
				.put("resId", deviceId)
				.put("page_info", JsonMap.create().put("page_size", pageInfo.getPageSize())
						.put("page_no", pageInfo.nextPage()));
		new ServiceRequest(request.toJSONObject(), "rms652MosService", "cpnCommonQuery",
				new PatrolLogListCallback(this), activity).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The bounds check stops a click on a position with no row, such as one past the last
		// item, from throwing.
		if (position < 0 || position >= items.size()) {
			return;
		}
		Intent intent = new Intent(activity, CheckFixDetailActivity.class);
		intent.putExtra("action", "show");
		intent.putExtra("id", items.get(position).get("id"));
		intent.putExtra("resId", deviceId);
		activity.startActivityForResult(intent, 888);
	}

	/**
	 * 巡维录入
	 */
	@Override
	public void onButtonClick() {
		Intent intent = new Intent(activity, CheckFixDetailActivity.class);
		intent.putExtra("action", "add");
		intent.putExtra("resId", deviceId);
		intent.putExtra("deviceType", deviceType);
		activity.startActivityForResult(intent, 888);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 888) {
			loadData();
		}
	}

	@Override
	protected void putExtra(String key, String value) {
	}

	@Override
	public Msg getMsg() {
		return null;
	}
}
