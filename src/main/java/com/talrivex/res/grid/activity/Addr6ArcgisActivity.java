/*
 * Address map screen on an ArcGIS map view. It supplies its layout, map view and AddrMapPresenter
 * to the base activity. In initView it binds one TagTextAdapter to both the list and the
 * presenter, so initView depends on createPresenter having run first. drawPolygons puts a filled
 * polygon and a name label on the graphics layer for each entry. Both graphics carry the entry map
 * as attributes, so a map tap can read the entry's "id" and open the detail activity.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.res.gismap.view.RangeSearchView;
import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.TagTextAdapter;
import com.talrivex.res.grid.presenter.impl.AddrMapPresenter;
import com.talrivex.res.grid.view.ListFooterView;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.RmsListView;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Latlon;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.TextSymbol;

import java.util.ArrayList;
import java.util.HashMap;

public class Addr6ArcgisActivity 
	extends BaseGisMapActivity  implements ListFooterView {
	private LinearLayout mBottomLayout;
	private RmsListView mListView;
	RangeSearchView mRangeSearchView;
	
	int distance;
	
	AddrMapPresenter mAddr6ArcgisPresenter;

	@Override
	public ViewGroup createMapView() {
		return createMapView_2();
	}

	@Override
	public ArcGisMapView createMapView_2() {
		// Looked up in the layout from createView, so that layout must already be the content
		// view.
		return (ArcGisMapView) findViewById(R.id.map_view_addr6_arcgis);
	}

	@Override
	protected Presenter createPresenter() {
		mAddr6ArcgisPresenter = new AddrMapPresenter();
		return mAddr6ArcgisPresenter;
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.activity_addr6_arcgis, null);
	}

	@Override
	public void drawPolygons(ArrayList polygonsList) {
		// Each usable entry is a HashMap with "points" (LatLng values) and "name". Non-map or null
		// entries are skipped.
		for(int i = 0; i < polygonsList.size(); i++){
			if (polygonsList.get(i) == null || !(polygonsList.get(i) instanceof HashMap)){
				continue;
			}
			
			HashMap dataMap = (HashMap)polygonsList.get(i);
			
			ArrayList pointsList = (ArrayList)dataMap.get("points");

			//ArrayList转成double[][]
			double[][] polygonPoints = null;
			// Three or more points are copied as [latitude, longitude] rows. With none or two,
			// polygonPoints stays null, and a null result from createPolygon skips the entry.
			if(pointsList.size() > 2){
				polygonPoints = new double[pointsList.size()][2];
				for(int j = 0; j < pointsList.size(); j++){
					LatLng point = (LatLng)pointsList.get(j);
					polygonPoints[j][0] = (double) point.latitude;
					polygonPoints[j][1] = (double) point.longitude;
				}
			}else if(pointsList.size() > 0){
				// A single point becomes a triangle: the point plus points offset south-west and
				// south-east. Example: (30.0, 120.0) adds (29.99990991, 119.99990991) and
				// (29.99990991, 120.00009009).
				if(pointsList.size() == 1){
					polygonPoints = new double[3][2];
					
					// 纬度相差10米=0.00009009009009009009
					LatLng point = (LatLng)pointsList.get(0);
					
					polygonPoints[0][0] = (double) point.latitude;
					polygonPoints[0][1] = (double) point.longitude;
					
					polygonPoints[1][0] = point.latitude - 0.00009009009009009009;
					polygonPoints[1][1] = point.longitude - 0.00009009009009009009;
					
					polygonPoints[2][0] = point.latitude - 0.00009009009009009009;
					polygonPoints[2][1] = point.longitude + 0.00009009009009009009;
				}
			}
			
			// A null polygon skips both the fill and the label for this entry.
			Polygon polygon = Latlon.createPolygon(polygonPoints);
			if (polygon == null){
				continue;
			}
			
			//图层
			GraphicsLayer layer = getMapView().getGraphicsLayer();
			//添加多边形
			layer.addGraphic(new Graphic(polygon, new SimpleFillSymbol(getResources().getColor(R.color.blue)), dataMap));
			
			String name = StringUtil.asString(dataMap.get("name"));
			TextSymbol textSymbol = new TextSymbol(14, name, Color.BLACK);
			textSymbol.setFontFamily("DroidSansFallback.ttf");
			
			// The label is anchored at the first vertex. project is given longitude first, then
			// latitude, and converts into the layer's spatial reference.
			Point point = GeometryEngine.project(polygonPoints[0][1],
					polygonPoints[0][0],
					layer.getSpatialReference());
			
			// The label carries the same dataMap, so tapping it gives the same "id" as tapping the
			// polygon.
			layer.addGraphic(new Graphic(point, textSymbol, dataMap,0));
		}
	}

	@Override
	protected void initView() {
		super.initView();
		
		mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout_addr6_arcgis);
		
		mRangeSearchView = (RangeSearchView) findViewById(R.id.range_search_addr6_arcgis);
		
		mListView = (RmsListView) findViewById(R.id.lv_addr6_arcgis);
		
		TagTextAdapter dtAdapter = new TagTextAdapter(this,
				R.layout.item_addr6_arcgis);
		
		mListView.setAdapter(dtAdapter);

		// The list and the presenter share this one adapter instance.
		mAddr6ArcgisPresenter.setAdapter(dtAdapter);
	}

	@Override
	public void setBottomViewVisibility(int visibility) {
		// With more than three rows the panel is fixed at 150 dp. Nothing resets it, so the height
		// stays after the count drops.
		if(mListView.getAdapter().getCount() > 3){
			// 固定高度
			mBottomLayout.getLayoutParams().height = ViewUtils.dpToPx(this, 150);
		}
		
		mBottomLayout.setVisibility(visibility);
	}

	@Override
	public void setEvents() {
		mRangeSearchView.setOnSearchBtnClick(
				new Addr6ArcgisSearchClickListener(this));
		
		mRangeSearchView.setFilterSelectListener(
				new Addr6ArcgisDistanceChangeListener(this));
		
		// 列表单击
		mListView.setOnItemClickListener(new Addr6ArcgisItemClickListener(this));
		
		// 满页
		mListView.setScrollListener(new Addr6ArcgisCompleteListener(this));
		
		getMapView().setOnSingleTapListener(new OnSingleTapListener() {
			
			@Override
			public void onSingleTap(float x, float y) {
				// Picks graphics within 25 px of the tap and uses only the first. Polygon and
				// label both hold the entry map, so either gives the same id.
				int[] ids = getMapView().getGraphicsLayer().getGraphicIDs(x, y, 25);
				if(ids != null && ids.length > 0){
					Graphic graphic = getMapView().getGraphicsLayer().getGraphic(ids[0]);
					// 详情页
					String addrId = StringUtil.asString(graphic.getAttributeValue("id"));
					
					// Starts the detail screen through an implicit intent keyed by this action
					// string.
					Intent addrDetail = new Intent("com.talrivex.res.grid.activity.Addr6DetailFragmentActivity");
					addrDetail.putExtra("id", addrId);
					startActivity(addrDetail);
				}
			}
		});
	}

	@Override
	public void setFooterBarState(ListView4C.FooterBarState state) {
		mListView.setFooterBarState(state);
	}
}
