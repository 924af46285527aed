/*
 * The instance initializer fixes the page size, attachView stores the list view, and
 * attachActivity binds the adapter and loads at once, so attachView must run first. loadData
 * clears the shared items and pageInfo and calls loadMore. loadMore posts one page request, and
 * CircuitListQueryCallback hands the reply to onListReceived, which appends rows and sets the
 * footer. search and setSubtitle each switch to one of the two search fields and start over.
 * openItem reads the same items list to open a row.
 */
package com.talrivex.res.check.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.check.activity.CircuitDetailActivity;
import com.talrivex.res.check.adapter.CircuitListAdapter;
import com.talrivex.res.check.presenter.TitleListener;
import com.talrivex.res.check.view.RefreshListView;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ListPage;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

import java.util.HashMap;

/**
 * 电路管理列表: circuits of the leased-line spec "subType", searched by name or, after a scan,
 * by sn, 15 rows a page through generalDeviceQuery4BigRes. A row opens CircuitDetailActivity.
 */
public class CircuitListPresenter extends ListPage implements TitleListener {

	Activity activity;
	RefreshListView view;
	private String resSpecId = "";
	private String name = "";
	private String sn = "";

	{
		// The instance initializer sets a page size of 15 before any attach call uses pageInfo.
		pageInfo = new PageInfo(15);
	}

	@Override
	public void attachActivity(Activity activity) {
		this.activity = activity;
		// subType becomes the resSpecId of every later query. Without extras, it stays empty.
		Bundle extras = activity.getIntent().getExtras();
		if (extras != null) {
			resSpecId = StringUtil.nullToEmpty(extras.getString("subType"));
		}
		// The adapter shares the items list, so each clear or append followed by
		// notifyDataSetChanged redraws the rows. view must already be attached here.
		adapter = new CircuitListAdapter(activity, items);
		view.getListView().setAdapter(adapter);
		loadData();
	}

	@Override
	public void attachView(BaseView view) {
		super.attachView(view);
		this.view = (RefreshListView) view;
	}

	@Override
	public void setTitleRes(int resId) {
		activity.setTitle(resId);
	}

	@Override
	public void setTitle(String title) {
		activity.setTitle(title);
	}

	/**
	 * A scanned code: searches by sn alone.
	 */
	@Override
	public void setSubtitle(String subtitle) {
		// Clearing name keeps the two search modes exclusive; search does the reverse by clearing
		// sn.
		name = "";
		sn = StringUtil.nullToEmpty(subtitle);
		loadData();
	}

	public void search(String text) {
		name = StringUtil.nullToEmpty(text);
		sn = "";
		loadData();
	}

	@Override
	public void loadData() {
		// Clearing rows and rewinding pageInfo makes a new search start over instead of appending
		// to earlier results.
		items.clear();
		pageInfo.reset();
		adapter.notifyDataSetChanged();
		loadMore();
	}

	/**
	 * Each call requests pageInfo.nextPage() with the current name, sn and resSpecId. Rows are
	 * appended later by onListReceived.
	 */
	public void loadMore() {
		JsonMap deviceBaseInfo = JsonMap.create()
				.put("name", name)
				.put("sn", sn)
				.put("areaId", SysUser.getAreaId())
				.put("localNetId", SysUser.getLocalNetId())
				.put("resSpecId", resSpecId)
				.put("deviceId", "");
		JsonMap page = JsonMap.create()
				.put("pageNo", pageInfo.nextPage())
				.put("pageSize", pageInfo.getPageSize());
		JsonMap staffInfo = JsonMap.create()
				.put("staffId", SysUser.getStaffId())
				.put("staffName", SysUser.getName())
				.put("localNetId", SysUser.getLocalNetId())
				.put("areaId", SysUser.getAreaId());
		JsonMap params = JsonMap.create().put("GeneralDeviceQuery4BigResReq",
				JsonMap.create().put("deviceBaseInfo", deviceBaseInfo)
						.put("pageInfo", page).put("staffInfo", staffInfo));
		new ServiceRequest(params.toJSONObject(), "rms90Business2MosService",
				"generalDeviceQuery4BigRes", new CircuitListQueryCallback(this), activity).execute();
	}

	public void openItem(int position) {
		// The list's footer row has no item.
		if (position < 0 || position >= items.size()) {
			return;
		}
		HashMap<String, String> item = items.get(position);
		Intent intent = new Intent(activity, CircuitDetailActivity.class);
		intent.putExtra("id", item.get("deviceId"));
		// The row's own resSpecId is preferred. An empty one falls back to the list's subType; for
		// example, a row with "" sends the list's resSpecId.
		intent.putExtra("resSpecId", StringUtil.isEmpty(item.get("resSpecId")) ? resSpecId : item.get("resSpecId"));
		intent.putExtra("name", item.get("name"));
		activity.startActivity(intent);
	}

	/**
	 * Adds one page of rows (deviceBaseInfo of each deviceInfo entry) and sets the footer.
	 */
	final void onListReceived(String result) {
		// refreshfinish runs before any check, so the refresh indicator also stops on a failed
		// reply.
		view.refreshfinish();
		JSONObject json = JSONObject.parseObject(result);
		JSONObject resultInfo = json == null ? null : json.getJSONObject("resultInfo");
		if (resultInfo == null || !"0".equals(resultInfo.getString("ResultKey"))) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.INFO,
					resultInfo == null ? "查询失败！" : resultInfo.getString("ResultValue")).show();
			return;
		}
		// When pageInfo is missing, the earlier counts stay as they were.
		JSONObject page = json.getJSONObject("pageInfo");
		if (page != null) {
			pageInfo.setCount(page.getIntValue("rowCount"));
			pageInfo.setPageCount(page.getIntValue("pageSum"));
		}
		JSONArray array = json.getJSONArray("deviceInfo");
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				// An entry without deviceBaseInfo still adds an empty row, so the number of rows
				// added equals the number of entries.
				JSONObject base = array.getJSONObject(i).getJSONObject("deviceBaseInfo");
				HashMap<String, String> row = new HashMap<String, String>();
				if (base != null) {
					for (String key : base.keySet()) {
						row.put(key, base.getString(key));
					}
				}
				items.add(row);
			}
		}
		// The footer is reset while pageInfo reports another page, and hidden otherwise.
		view.getListView().setFooterBarState(pageInfo.hasNextPage()
				? FooterBarState.RESET_STATE : FooterBarState.GONE_STATE);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Results are not handled, and the two overrides below are empty or return null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void putExtra(String key, String value) {
	}

	@Override
	public Msg getMsg() {
		return null;
	}
}
