/*
 * Shows a picker list for resource values: the caller passes a title and an int under arrayIdKey,
 * and loadData turns that int into entries of dataList, each a one-entry map. The codes 500001,
 * 500002 and 500003 read cached station or room records, and any other value is read as a
 * string-array resource of comma pairs. createContentView returns a ListView whose adapter and
 * click listener were both built from this activity when it was constructed.
 */
package com.talrivex.res.check.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talrivex.framework.cache.CacheHelper;
import com.talrivex.res.check.R;
import com.talrivex.res.check.bean.RoomInfoItemBean;
import com.talrivex.res.check.bean.StationInfoItemBean;
import com.talrivex.ui.activity.DialogActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下拉选择资源信息
 */
public class DialogResInfo extends DialogActivity {
	/**
	 * Raw resource entries, assigned only on the string-array branch of loadData().
	 */
	private String[] items;
	private final int typeStationName = 0x10000001;
	private final int typeStationId = 0x10000002;
	private int arrayId = -1;
	/**
	 * Each element holds a single key-value pair, and this class only appends to the list, never
	 * removing entries.
	 */
	final List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
	public final String arrayIdKey = "arrayID";

	/**
	 * @see com.talrivex.ui.activity.DialogActivity#createContentView()
	 */
	@Override
	public View createContentView() {
		final ListView listView = new ListView(getBaseContext());
		listView.setDivider(getResources().getDrawable(R.drawable.horizontal_line));
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.color.white);
		listView.setLayoutParams(new ListView.LayoutParams(
				ListView.LayoutParams.FILL_PARENT,
				ListView.LayoutParams.WRAP_CONTENT));

		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(listAdapter);
		return listView;
	}

	/**
	 * @see com.talrivex.ui.activity.DialogActivity#loadData()
	 */
	@Override
	public void loadData() {

		Bundle b = getIntent().getExtras();
		if (b != null) {
			setTitle(b.getString("titleName"));
			// Stays -1 when there are no extras at all, while Bundle.getInt gives 0 when extras
			// exist but lack the key.
			arrayId = b.getInt(arrayIdKey);
		}

		// All three codes forward the same value, so loadData(int) decides which cache table and
		// which id field to use.
		if (500001 == arrayId) {
			loadData(arrayId);
		} else if (500002 == arrayId) {
			loadData(arrayId);
		} else if (500003 == arrayId) {
			loadData(arrayId);
		} else {
			// Any other value is taken as a string-array resource id.
			items = getResources().getStringArray(arrayId);
			if (items != null && items.length > 0) {
				for (int i = 0; i < items.length; i++) {
					if (items[i] != null && !items[i].trim().equals("")) {
						// Example: "01,Alpha" splits into two parts and is stored as key "Alpha",
						// value "01". Input such as "01" or "01,A,B" gives one or three parts and
						// is skipped.
						String[] temp = items[i].split(",");
						if (temp != null && temp.length == 2) {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put(temp[1], temp[0]);
							dataList.add(map);
						}
					}
				}
			}
		}

	}

	/**
	 * 从缓存加载局站或机房信息
	 */
	public void loadData(int type) {
		// In every branch the key is the display name from the cached record, and the value is the
		// code that type asks for.
		if (500001 == type) {
			List<StationInfoItemBean> list = CacheHelper
					.getInstance(getApplicationContext()).findAll(
							StationInfoItemBean.class);
			if (list != null && list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					StationInfoItemBean entity = (StationInfoItemBean) list
							.get(i);
					HashMap<String, String> map = new HashMap<String, String>();
					// 500001 pairs the station name with getStationBm(), while 500002 below uses
					// getStationId().
					map.put(entity.getStationMc(), entity.getStationBm());
					dataList.add(map);
				}
			}
		} else if (500002 == type) {
			List<StationInfoItemBean> list = CacheHelper
					.getInstance(getApplicationContext()).findAll(
							StationInfoItemBean.class);
			if (list != null && list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					StationInfoItemBean entity = (StationInfoItemBean) list
							.get(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(entity.getStationMc(), entity.getStationId());
					dataList.add(map);
				}
			}
		} else if (500003 == type) {
			// 500003 reads room records instead, pairing room name with room id. A type matching
			// none of the three adds nothing.
			List<RoomInfoItemBean> list = CacheHelper
					.getInstance(getApplicationContext()).findAll(
							RoomInfoItemBean.class);
			if (list != null && list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					RoomInfoItemBean entity = (RoomInfoItemBean) list
							.get(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put(entity.getRoom_mc(), entity.getRoom_id());
					dataList.add(map);
				}
			}
		}
	}

	private final BaseAdapter listAdapter = new ResInfoListAdapter(this);

	AdapterView.OnItemClickListener itemClickListener = new ResInfoItemClickListener(this);

}
