/*
 * Shows search results on a Baidu map and in a swipeable info pager, using the paging and
 * selection state that MapBaseActivity keeps. Each page of results arrives as a JSON array through
 * onResultsReceived, which draws one marker per item, or through onSubResultsReceived, which draws
 * one line per item. Both handlers append to dataList and to a coordinate list that grows across
 * pages, then clear the map and redraw every shape gathered so far. onSearchStart has to run
 * before a new search so that dataList, pageNo and those lists start empty. Marker taps, page
 * changes, item clicks and the type-grid dialog go to separate listener objects built with this
 * activity.
 */
package com.talrivex.res.gismap.activity.baidu;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.gismap.R;
import com.talrivex.res.gismap.activity.base.MapBaseActivity;
import com.talrivex.res.gismap.adapter.AboutListAdapter;
import com.talrivex.res.gismap.adapter.InfoPagerAdapter;
import com.talrivex.res.gismap.adapter.InfoPagerCallback;
import com.talrivex.res.gismap.adapter.InfoPagerHolder;
import com.talrivex.res.gismap.view.SearchTitleBarView;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.RmsMapView;
import com.talrivex.ui.view.ScrollExpendView;

import java.util.ArrayList;
import java.util.HashMap;

public class GisMainActivity extends MapBaseActivity {
	RmsMapView gisMapView;
	private Point centerPoint = new Point();
	/**
	 * Holds the first point of each result that had one, in arrival order, kept across pages so
	 * that each redraw shows every marker so far.
	 */
	final ArrayList<LatLng> pointLatLngs = new ArrayList<LatLng>();
	/**
	 * Holds one vertex list per sub-result item that had points, kept across pages until
	 * onSearchStart clears it.
	 */
	private final ArrayList<ArrayList<LatLng>> polygonGroups = new ArrayList<ArrayList<LatLng>>();
	private final ArrayList<ArrayList<LatLng>> lineGroups = new ArrayList<ArrayList<LatLng>>();
	private final ViewPager.OnPageChangeListener pageChangeListener = new GisPageChangeListener(this);
	private InfoPagerCallback infoPagerCallback = new GisPagerAdapterCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Fills one pager page from the dataList entry at the same position: the name and code text,
	 * plus a click listener that keeps that position.
	 */
	void bindResultItem(InfoPagerHolder holders, int position) {
		HashMap<String, Object> o = dataList.get(position);
		View device = holders.container;
		((TextView) device.findViewById(R.id.map_res_name)).setText(StringUtil.asString(o.get("name")));
		((TextView) device.findViewById(R.id.map_res_code)).setText(StringUtil.asString(o.get("code")));
		device.setOnClickListener(new DeviceInfoClickListener(this, position));
	}

	/**
	 * Inflates point_info_layout with no parent; the cast requires the layout's root to be a
	 * LinearLayout.
	 */
	final ViewGroup setupSearchBar() {
		return (LinearLayout) this.getLayoutInflater().inflate(R.layout.point_info_layout, null);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.gis_main_activity);
		gisMapView = (RmsMapView) findViewById(R.id.gis_map);
		listView = (RmsListView) findViewById(R.id.extend_list_view);
		viewPager = (ViewPager) findViewById(R.id.info_panel);
		searchBar = (SearchTitleBarView) findViewById(R.id.gis_main_title);
		arrowIcon = (ImageView) findViewById(R.id.arr_img);
		contentPanel = findViewById(R.id.normal_views);
		scrollView = (ScrollExpendView) findViewById(R.id.sv_1);
		// 绘图完成按钮
		submitButton = (Button) findViewById(R.id.draw_completed_btn);
	}

	@Override
	protected void onResultsReceived(JSONArray array) {
		for (int i = 0; i < array.size(); i++) {
			JSONObject p1 = array.getJSONObject(i);
			HashMap<String, Object> o = new HashMap<String, Object>();
			for (String key : p1.keySet()) {
				// Only the first entry of points becomes the item's position, stored under the key
				// as it was spelled; every other key is stored as a string.
				if ("points".equalsIgnoreCase(key)) {
					JSONArray pointArray = p1.getJSONArray("points");
					// A missing or empty points array skips only this key, so the item is still
					// added, but with no position and nothing added to pointLatLngs; results with
					// points A, none and B give pointLatLngs [A, B] and three dataList entries.
					if (null == pointArray || pointArray.size() <= 0)
						continue;
					JSONObject point = pointArray.getJSONObject(0);
					double lat = point.getDoubleValue("lat");
					double lng = point.getDoubleValue("lng");
					LatLng ll = new LatLng(lat, lng);
					o.put(key, ll);
					pointLatLngs.add(ll);
				}
				else {
					o.put(key, p1.getString(key));
				}
			}
			dataList.add(o);
		}
		// All overlays are cleared and every accumulated marker is drawn again, so after page 2
		// the map shows the markers of pages 1 and 2.
		gisMapView.clearOverlays();
		// The first page resets the selection to 0 and centres on that marker when there is at
		// least one point in the results.
		if (1 == pageNo) {
			selectedIndex = 0;
			gisMapView.drawPointMarkers(pointLatLngs, selectedIndex);
			if (!pointLatLngs.isEmpty())
				gisMapView.setMapCentre(pointLatLngs.get(selectedIndex));
		}
		else {
			// Later pages keep the current selection and move the pager to it before the markers
			// are redrawn.
			viewPager.setCurrentItem(selectedIndex);
			gisMapView.drawPointMarkers(pointLatLngs, selectedIndex);
		}
	}

	@Override
	protected void initData() {
		// 百度地图
		gisMapView = (RmsMapView) findViewById(R.id.gis_map);
		gisMapView.setZoomBtnVisible(View.GONE);
		gisMapView.setOnMarkerClickListener(new GisMarkerClickListener(this));
	}

	@Override
	protected void onSubResultsReceived(JSONArray array) {
		for (int i = 0; i < array.size(); i++) {
			JSONObject p1 = array.getJSONObject(i);
			HashMap<String, Object> o = new HashMap<String, Object>();
			for (String key : p1.keySet()) {
				if ("points".equalsIgnoreCase(key)) {
					JSONArray pointArray = p1.getJSONArray("points");
					// Every point is kept in order so the item's whole line can be drawn.
					ArrayList<LatLng> polygon = new ArrayList<LatLng>();
					if (null == pointArray || pointArray.size() <= 0)
						continue;
					for (int j = 0; j < pointArray.size(); j++) {
						JSONObject point = pointArray.getJSONObject(j);
						double lat = point.getDoubleValue("lat");
						double lng = point.getDoubleValue("lng");
						LatLng latLng = new LatLng(lat, lng);
						polygon.add(latLng);
					}
					o.put(key, polygon);
					polygonGroups.add(polygon);
				}
				else {
					o.put(key, p1.getString(key));
				}
			}
			dataList.add(o);
		}
		gisMapView.clearOverlays();
		if (1 == pageNo) {
			selectedIndex = 0;
			// The first page draws the lines with the first group selected and centres the map on
			// that group's first vertex, when any group exists.
			gisMapView.drawPolylines(polygonGroups, selectedIndex);
			if (!polygonGroups.isEmpty())
				gisMapView.setMapCentre(polygonGroups.get(selectedIndex).get(0));
		}
		else {
			viewPager.setCurrentItem(selectedIndex);
			gisMapView.drawPolylines(polygonGroups, selectedIndex);
		}
	}

	@Override
	protected void bindEvents() {
		viewPager = (ViewPager) findViewById(R.id.info_panel);
		infoPagerAdapter = new InfoPagerAdapter(this, infoPagerCallback);
		// The adapter's count is taken from dataList as it stands when events are bound.
		infoPagerAdapter.setDataCount(dataList.size());
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setAdapter(infoPagerAdapter);
		this.setListVisible(View.GONE);
	}

	@Override
	protected void initMap() {
		submitButton = (Button) findViewById(R.id.draw_completed_btn);
		submitButton.setOnClickListener(new EmptyClickListener(this));
		iconContainer = (LinearLayout) findViewById(R.id.func_panel);
		// Both buttons use the same drawable with no label; only the second gets a white
		// background.
		View btn1 = createIconButton(R.drawable.map_type_btn, "", new GisActionClickListener(this));
		iconContainer.addView(btn1);
		View btn2 = createIconButton(R.drawable.map_type_btn, "", new GisViewClickListener(this));
		btn2.setBackgroundColor(Color.WHITE);
		iconContainer.addView(btn2);
	}

	@Override
	protected void onSearchStart() {
		dataList.clear();
		collapsePanel();
		// Setting pageNo to 1 makes the next result handler treat its data as a first page, so it
		// resets the selection and recentres the map.
		pageNo = 1;
		
		// These lists must be emptied here because the result handlers only ever append to them.
		pointLatLngs.clear();
		polygonGroups.clear();
		lineGroups.clear();
		
	}

	@Override
	protected View createDialogView() {
		ViewGroup view = (ViewGroup) this.getLayoutInflater().inflate(R.layout.query_type_dailog_layout, null);
		// The type grid is backed by an AboutListAdapter, and a tap on a cell goes to
		// GisDropdownItemClickListener.
		gridView = (GridView) view.findViewById(R.id.type_grid_view);
		typeAdapter = new AboutListAdapter(this);
		gridView.setAdapter(typeAdapter);
		view.findViewById(R.id.dialog_right_img);
		gridView.setOnItemClickListener(new GisDropdownItemClickListener(this));
		return view;
	}

}
