/*
 * Drives a four-level address picker (levels 6 to 9), querying the remote queryAddr2Cpn operation
 * and handing responses to AddrMapCallback. Each query first runs resetSelection, then sets type
 * plus a map center, a search name or a parent id. The results list is shared with the adapter,
 * and the addrInfos array holds one chosen address per level, filled by selectItem. nextLevel and
 * goBack move between levels using the previous level's choice as parent, and confirm returns the
 * whole array to the caller. attachActivity must run before any query because it creates pageInfo,
 * and attachView supplies the queryView that level changes redraw.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.BaseView;
import com.talrivex.ui.adapter.SelectableAddressAdapter;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.AddrInfo;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.PageInfo;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.AddressPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.MapQueryView;

import java.util.ArrayList;
import java.util.HashMap;

public class AddressSelectorImpl extends ListPage implements AddressPresenter {
	Activity activity;
	private String type;// 1名称查询 2地图查询 3子节点查询
	private String searchName;// 关键字查询，type=1时有效
	private LatLng center;// 地图查询，type=2时有效
	/**
	 * Location passed in through setCenter and returned by getMyPosition; at level 6, loadData
	 * prefers it over a stored position.
	 */
	private LatLng targetLatLng;
	/**
	 * Together with maxLevel this bounds addrLevel, and addrLevel - minLevel gives the addrInfos
	 * slot of the current level.
	 */
	private final int minLevel = 6;
	private final int maxLevel = 9;
	private String parentId;
	// 6-小区 7-楼宇 8-单元 9-门牌号
	private int addrLevel = 6;

	private final String typeByName = "1";
	private final String typeByMap = "2";
	private final String typeByParent = "3";

	/**
	 * Extra keys under which confirm returns the chosen id and name.
	 */
	protected String keyNodeName = "keyNodeName";
	protected String valueNodeName = "valueNodeName";

	SelectableAddressAdapter adapter;
	MapQueryView queryView;

	/**
	 * Handed to the adapter in setAdapter and cleared in place by resetSelection; selectItem reads
	 * rows from it by index.
	 */
	ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
	/**
	 * One slot per level at index addrLevel - minLevel, so level 8 uses slot 2; readIntent may
	 * replace it with the caller's array, whose length then bounds the index checks.
	 */
	private AddrInfo[] addrInfos = new AddrInfo[4];

	@Override
	public void attachActivity(Activity activity) {
		super.attachActivity(activity);
		this.activity = activity;
		// Page size 10; every query and resetSelection uses pageInfo, so nothing may run before
		// this.
		pageInfo = new PageInfo(10);
	}

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		if (null != arguments) {
			// Defaults to the top level 6 when the caller passes no level.
			addrLevel = arguments.getInt("addrLevel", 6);

			if (arguments.keySet().contains("addrInfo")) {
				Parcelable[] tmp = arguments.getParcelableArray("addrInfo");
				addrInfos = new AddrInfo[tmp.length];
				for (int i = 0; null != tmp && i < tmp.length; i++) {
					addrInfos[i] = (AddrInfo) tmp[i];
				}
			}
		}
	}

	/**
	 * The adapter must be a SelectableAddressAdapter or the cast throws; it then shows the results
	 * list.
	 */
	@Override
	public void setAdapter(BaseAdapter adapter) {
		super.setAdapter(adapter);
		this.adapter = (SelectableAddressAdapter) adapter;
		this.adapter.setItems(results);
	}

	/* 地图状态变化时按中心点查询 */
	@Override
	public void onMapStatusChanged(MapStatus mapStatus) {
		// Only the top level (6) follows map movement, and a target with both coordinates zero or
		// negative is ignored; otherwise the old selection is dropped and a map query (type 2)
		// runs around the new center.
		LatLng target = mapStatus.target;
		double latitude = target.latitude;
		double longitude = target.longitude;
		if ((!(latitude <= 0) || !(longitude <= 0))
				&& (Double.MIN_VALUE != longitude || Double.MIN_VALUE != longitude)) {
			if (6 == addrLevel) {
				resetSelection();

				type = "2";
				center = target;
				query();
			}
		}
	}

	@Override
	public LatLng getCurrentPosition() {
		// Null after resetSelection until a map query sets it.
		return center;
	}

	@Override
	public LatLng getMyPosition() {
		return targetLatLng;
	}

	@Override
	public void setCenter(LatLng center) {
		this.targetLatLng = center;
	}

	@Override
	public void attachView(BaseView ui) {
		super.attachView(ui);
		queryView = (MapQueryView) ui;
	}

	@Override
	public void search(String param) {
		// Starts a fresh name query (type 1) from the first page with nothing selected.
		resetSelection();

		this.type = "1";// 名称模糊查询
		this.searchName = param;
		query();
	}

	/* 重置状态 */
	private void resetSelection() {
		// Clears every query parameter so the caller can set exactly one of center, name or parent
		// before calling query.
		center = null;
		searchName = "";
		parentId = "";
		pageInfo.reset();
		results.clear();
		if (null != adapter) {
			adapter.setSelectedPosition(-1);
			adapter.notifyDataSetChanged();
		}
		if (null != queryView) {
			queryView.clearQueryParam();
		}
		// Clears only the current level's choice, so level 7 clears slot 1; confirm and nextLevel
		// then require a new selection.
		int index = addrLevel - minLevel;
		if (null != addrInfos && addrInfos.length > index)
			addrInfos[index] = null;
	}

	@Override
	protected void putExtra(String key, String dataId) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public Msg getMsg() {
		return null;
	}

	/* 页面初始化时查询 */
	@Override
	public void loadData() {
		// Read before resetSelection, because at level 6 resetSelection clears slot 0, which holds
		// this stored position.
		LatLng storedLatLng = minLevel == addrLevel && null != addrInfos[0]
				? addrInfos[0].getLatLng() : null;
		resetSelection();

		// 根据是否有上一级查询数据
		if (minLevel == addrLevel) {
			if (null != storedLatLng) {
				this.type = "2";
				this.center = storedLatLng;
			}
			// Checked second, so the located position wins over the stored one; with neither set,
			// nothing is queried.
			if (null != targetLatLng) {
				this.type = "2";
				this.center = targetLatLng;
			}
			if (null == center) {
				return;
			}
		} else {
			// The parent is the choice made one level up, so level 8 reads slot 1, the level-7
			// selection.
			int index = addrLevel - minLevel - 1;
			if (null == addrInfos || addrInfos.length <= index)
				return;
			// 设置edittext的向导名
			queryView.refreshView(this.addrInfos[index].getLevelName(),
					addrInfos[index].getAddrName());
			this.type = "3";
			this.parentId = addrInfos[index].getAddrId();
		}
		query();
	}

	@Override
	public void goBack() {
		// At level 6 nothing happens; otherwise the level drops and its old choice is cleared by
		// resetSelection.
		if (addrLevel > minLevel) {
			addrLevel--;
			resetSelection();
			if (minLevel == addrLevel) {
				queryView.refreshView("", "");
				this.type = "2";
				// If reading the map center throws, center stays null and the query below is sent
				// without coordinates.
				try {
					// 取当前地图中心点作为查询中心
					this.center = queryView.getMapView().getBaiduMap().getMapStatus().target;
				} catch (Exception e) {
				}
			} else {
				int index = addrLevel - minLevel - 1;
				queryView.refreshView(addrInfos[index].getLevelName(),
						addrInfos[index].getAddrName());
				this.type = "3";
				this.parentId = addrInfos[index].getAddrId();
			}
			query();
		}
	}

	@Override
	public void nextLevel() {
		if (addrLevel >= minLevel) {
			// Index of the current level's choice, which becomes the parent of the next level.
			int index = addrLevel - minLevel;
			if (null == addrInfos[index]) {
				AlertDialog.makeToast(activity, AlertDialog.MsgType.ERROR, "请先选择地址!").show();
			} else {
				addrLevel++;
				queryView.refreshView(addrInfos[index].getLevelName(),
						addrInfos[index].getAddrName());
				// Must come after the header refresh and before parentId is set, since
				// resetSelection clears parentId and the new level's slot.
				resetSelection();
				this.type = "3";
				this.parentId = addrInfos[index].getAddrId();
				query();
			}
		}
	}

	@Override
	public void confirm() {
		// Requires a choice at the current level; the reply carries its id and name, the full
		// array and the level, then the activity closes with RESULT_OK.
		if (null == addrInfos[addrLevel - minLevel]) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.ERROR, "请先选择地址!").show();
		} else {
			Intent intent = new Intent();
			intent.putExtra(keyNodeName, addrInfos[addrLevel - minLevel].getAddrId());
			intent.putExtra(valueNodeName, addrInfos[addrLevel - minLevel].getAddrName());
			intent.putExtra("addrInfo", addrInfos);
			intent.putExtra("addrLevel", addrLevel);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

	@Override
	public int getLevel() {
		// Clamps addrLevel into 6..9 and writes the clamped value back, so a level of 10 becomes
		// 9.
		if (addrLevel < minLevel) {
			addrLevel = minLevel;
		}
		if (addrLevel > maxLevel) {
			addrLevel = maxLevel;
		}
		return addrLevel;
	}

	@Override
	public final int getMinLevel() {
		return minLevel;
	}

	@Override
	public final int getMaxLevel() {
		return maxLevel;
	}
	
	/* 设置选中后需要上传或下次查询的参数 */
	@SuppressWarnings("unchecked")
	@Override
	public void selectItem(int index) {
		// index must be valid for results; the row's addrId, addrName and fullName fill the
		// current level's slot, and latLng is copied only when it is a LatLng.
		HashMap<String, Object> map = results.get(index);

		addrInfos[addrLevel - minLevel] = new AddrInfo();
		addrInfos[addrLevel - minLevel].setAddrId(StringUtil.valueOf(map
				.get("addrId")));
		addrInfos[addrLevel - minLevel].setAddrName(StringUtil.valueOf(map
				.get("addrName")));
		addrInfos[addrLevel - minLevel].setFullName(StringUtil.valueOf(map
				.get("fullName")));
		addrInfos[addrLevel - minLevel].setLevel(StringUtil.valueOf(addrLevel));
		addrInfos[addrLevel - minLevel].setLevelName(levelName(addrLevel));

		if (map.get("latLng") instanceof LatLng) {
			addrInfos[addrLevel - minLevel]
					.setLatLng((LatLng) map.get("latLng"));
		}
		adapter.setSelectedPosition(index);
	}

	public String levelName(int level) {
		// Labels for levels 6 to 9; any other level gives an empty string.
		String result = "";
		switch (level) {
		case 6:
			result = "小区";
			break;
		case 7:
			result = "楼宇";
			break;
		case 8:
			result = "单元";
			break;
		case 9:
			result = "门牌号";
			break;
		default:
			break;
		}
		return result;
	}

	@Override
	public void query() {
		// Each call advances pageInfo.nextPage, so repeated calls without resetSelection fetch the
		// following pages.
		JsonMap param = JsonMap.create().put("type", type).put("level", addrLevel).put("staffInfo", JsonMap.create()
						.put("staffId", SysUser.getStaffId()).put("staffName", SysUser.getName()).put("localNetId", SysUser.getLocalNetId())
						.put("areaId", SysUser.getAreaId()))
				.put("pageInfo", JsonMap.create().put("pageNo", pageInfo.nextPage()).put("pageSize", pageInfo.getPageSize()));
		// Map queries add the coordinates with a fixed range of "500" and map "baidu".
		if(null != center){
			param.put("lat", center.latitude).put("lng", center.longitude)
			.put("range", "500").put("map", "baidu");
		
		}
		// Name and parent id are sent only when non-empty, which resetSelection guarantees for the
		// unused ones.
		if(!StringUtil.isEmpty(searchName)){
			param.put("name", searchName);
		}
		if(!StringUtil.isEmpty(parentId)){
			param.put("parentId", parentId);
		}
		new ServiceRequest(JSONObject.parseObject(param.toString()), "rms652MosService", "queryAddr2Cpn", new AddrMapCallback(this),
				activity).execute();
	}
}
