/*
 * Baidu-map version of the address map screen. It supplies its layout, map view and
 * NearbyMapPresenter, and binds one TagTextAdapter to both the list and the presenter.
 * drawPolygons adds a name label and a polygon overlay for each entry and records every
 * PolygonOptions in mBDMapPolygons. clearDrawLayer empties that record together with the base
 * layers. Helpers compute a label position from a bounding box and test whether a point lies
 * inside a polygon.
 */
package com.talrivex.res.grid.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.gismap.view.RangeSearchView;
import com.talrivex.res.grid.R;
import com.talrivex.res.grid.adapter.TagTextAdapter;
import com.talrivex.res.grid.presenter.impl.NearbyMapPresenter;
import com.talrivex.res.grid.view.ListFooterView;
import com.talrivex.ui.layout.widget.ListView4C;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.view.RmsListView;
import com.talrivex.ui.view.RmsMapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Addr6BDActivity 
	extends BaseBDMapActivity  implements ListFooterView {
	int distance;
	private LinearLayout mBottomLayout;
	private RmsListView mListView;
	RangeSearchView mRangeSearchView;
	
	/**
	 * Returns the centre of the bounding box, and (0,0) for a null or empty list. Example:
	 * (30,120), (31,121), (30.5,122) give (30.5, 121).
	 */
	private LatLng getPolygonTextLatlng(ArrayList<LatLng> polygonLatlngs){
		double maxLatitude = 0;
		double minLatitude = 0;
		double maxLongitude = 0;
		double minLongitude = 0;
		for(int i = 0; polygonLatlngs != null && i < polygonLatlngs.size(); i++){
			if(i == 0){
				maxLatitude = polygonLatlngs.get(i).latitude;
				minLatitude =  polygonLatlngs.get(i).latitude;
				
				maxLongitude = polygonLatlngs.get(i).longitude;
				minLongitude = polygonLatlngs.get(i).longitude;
			}else{
				if(polygonLatlngs.get(i).latitude>maxLatitude){
					maxLatitude = polygonLatlngs.get(i).latitude;
				}
				
				if(polygonLatlngs.get(i).latitude<minLatitude){
					minLatitude = polygonLatlngs.get(i).latitude;
				}
				
				if(polygonLatlngs.get(i).longitude>maxLongitude){
					maxLongitude = polygonLatlngs.get(i).longitude;
				}
				
				if(polygonLatlngs.get(i).longitude<minLongitude){
					minLongitude = polygonLatlngs.get(i).longitude;
				}
			}
		}
		
		return new LatLng((maxLatitude+minLatitude)/2, (maxLongitude+minLongitude)/2);
	}

    /**
     * Crossing test with longitude as x and latitude as y. Each edge spanning the point's
     * longitude toggles the result when its latitude there is above the point. Example: square
     * (0,0), (0,2), (2,2), (2,0) with point (1,1): only edge (2,2)-(2,0) toggles, giving true. An
     * empty list returns false.
     */
    final boolean isPointInPolygon(LatLng point, List<LatLng> pts) {
        final int size = pts.size();
        boolean contains = false;
        for (int i = 0; i < size; i++) {
            LatLng p1 = pts.get(i);
            LatLng p2 = pts.get((i + 1) % size);
            // if parallel, skip
            if (p1.longitude == p2.longitude) continue;
            // if obviously out of range, skip
            if (point.longitude < Math.min(p1.longitude, p2.longitude) ||
                    point.longitude >= Math.max(p1.longitude, p2.longitude)) continue;
            // Division is safe because edges with equal longitudes were skipped above.
            double tmp = (point.longitude - p1.longitude) * (p2.latitude - p1.latitude) /
                    (p2.longitude - p1.longitude) + p1.latitude;
           if (tmp > point.latitude) {
                contains = !contains;
            }
        }
        return contains;
    }

    @Override
    public void clearDrawLayer(){
    	// Cleared alongside the base layers so the recorded options match what is on the map.
    	super.clearDrawLayer();
    	
    	mBDMapPolygons.clear();
    }

	@Override
	public ViewGroup createMapView() {
		return createMapView_2();
	}

	@Override
	public RmsMapView createMapView_2() {
		return (RmsMapView) findViewById(R.id.map_view_addr6_bd);
	}

	NearbyMapPresenter mAddr6BDPresenter;
	@Override
	protected Presenter createPresenter() {
		// initView uses this field, so createPresenter must run before initView.
		mAddr6BDPresenter = new NearbyMapPresenter();
		return mAddr6BDPresenter;
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.activity_addr6_bd, null);
	}

	/**
	 * Grows with every drawn polygon until clearDrawLayer empties it.
	 */
	ArrayList<PolygonOptions> mBDMapPolygons = new ArrayList<PolygonOptions>();
	@Override
	public void drawPolygons(ArrayList polygonsList) {
		for(int i = 0; i < polygonsList.size(); i++){
			if (polygonsList.get(i) == null || !(polygonsList.get(i) instanceof HashMap)){
				continue;
			}
			
			HashMap dataMap = (HashMap)polygonsList.get(i);

			// Attached as the polygon's extraInfo, carrying the entry's id.
			Bundle bundle = new Bundle();
			bundle.putString("id", StringUtil.asString(dataMap.get("id")));
			
			ArrayList<LatLng> pointsList = (ArrayList<LatLng>)dataMap.get("points");
			
			// A null, empty or two-point list is skipped, and the entries after it are still
			// drawn.
			if(pointsList == null || pointsList.size() <= 0){
				continue;
			}
			
			if(pointsList.size() == 2){
				continue;
			}else if(pointsList.size() > 0){
				// Adds the two offset points to the entry's own list, so dataMap's "points" holds
				// three points afterwards.
				if(pointsList.size() == 1){

					// 纬度相差10米=0.00009009009009009009
					LatLng point = pointsList.get(0);
					
					pointsList.add(new LatLng(point.latitude - 0.00009009009009009009, point.longitude - 0.00009009009009009009));
					pointsList.add(new LatLng(point.latitude - 0.00009009009009009009, point.longitude + 0.00009009009009009009));
				}
			}
			
			// The label sits at the bounding-box centre of the points at zIndex 12 and is added
			// before its polygon.
			TextOptions textOption = new TextOptions()
				.position(getPolygonTextLatlng(pointsList))
				.text(StringUtil.asString(dataMap.get("name")))
				.zIndex(12)
				.fontSize(24)
				.visible(true);
			getMapView().getBaiduMap().addOverlay(textOption);
			
			//设置多边形
			PolygonOptions ooPolygon = new PolygonOptions()
				.points(pointsList)
				.stroke(new Stroke(5, 0x881cbde9))
				.fillColor(0x881cbde9)
				.extraInfo(bundle)
				.visible(true);
			
			// Recorded before the overlay is added, so the record and the map stay in step.
			mBDMapPolygons.add(ooPolygon);
			//在地图上添加多边形Option，用于显示
			getMapView().getBaiduMap().addOverlay(ooPolygon);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		
		mBottomLayout = (LinearLayout) findViewById(R.id.bottom_layout_addr6_bd);
		
		mRangeSearchView = (RangeSearchView) findViewById(R.id.range_search_addr6_bd);
		
		mListView = (RmsListView) findViewById(R.id.lv_addr6_bd);
		
		TagTextAdapter dtAdapter = new TagTextAdapter(this,
				R.layout.item_addr6_arcgis);
		
		mListView.setAdapter(dtAdapter);

		// The list and the presenter share this one adapter instance.
		mAddr6BDPresenter.setAdapter(dtAdapter);
	}

	@Override
	public void setBottomViewVisibility(int visibility) {
		// With more than three rows the panel is fixed at 150 dp. Nothing resets it afterwards.
		if(mListView.getAdapter().getCount() > 3){
			// 固定高度
			mBottomLayout.getLayoutParams().height = ViewUtils.dpToPx(this, 150);
		}
		
		mBottomLayout.setVisibility(visibility);
	}

	@Override
	public void setEvents() {
		mRangeSearchView.setOnSearchBtnClick(
				new Addr6BDSearchClickListener(this));
		
		mRangeSearchView.setFilterSelectListener(
				new Addr6BDDistanceChangeListener(this));
		
		// 列表单击
		mListView.setOnItemClickListener(new Addr6BDItemClickListener(this));
		
		// 满页
		mListView.setScrollListener(new Addr6BDCompleteListener(this));
		
		//单击地图
		getMapView().getBaiduMap().setOnMapClickListener(new Addr6BDMapClickListener(this));
	}

	@Override
	public void setFooterBarState(ListView4C.FooterBarState state) {
		// Forwards the footer state straight to the list.
		mListView.setFooterBarState(state);
	}
}
