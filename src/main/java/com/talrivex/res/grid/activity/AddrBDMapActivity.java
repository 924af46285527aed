/*
 * Map screen that draws the boundary of an area, building or user as a filled polygon on a Baidu
 * map. An AreaMapPresenter loads the points and calls back drawPolygons. The title comes from the
 * "title" intent extra, and the map view is looked up from the inflated layout. Loading begins at
 * the end of onCreate.
 */
package com.talrivex.res.grid.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.grid.R;
import com.talrivex.res.grid.presenter.ReloadView;
import com.talrivex.res.grid.presenter.impl.AreaMapPresenter;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.RmsMapView;
import com.talrivex.ui.view.TitleBarView;

import java.util.ArrayList;

/**
 * 百度地图显示小区、楼宇或用户的边界图
 */
public class AddrBDMapActivity extends BaseBDMapActivity {
	private TitleBarView	mTitleBarView;
	private ReloadView mAddrMapPresenter;
	
	@Override
	protected Presenter createPresenter() {
		mAddrMapPresenter = new AreaMapPresenter();
		return mAddrMapPresenter;
	}

	@Override
	public View createView() {
		return getLayoutInflater().inflate(R.layout.addr_bd_map_activity, null);
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void drawPolygons(ArrayList points) {
		// Point lists that are null, empty or exactly two long draw nothing. A single point is
		// padded into a triangle, and three or more points are drawn as they are.
		if (points != null && points.size() > 0 && points.size() != 2 ) {
			LatLng latLng = (LatLng)points.get(0);
			// 只有一个点时补足两个点构成三角形
			if(points.size() == 1) {
				// Adds two points offset by the same amount in both axes, below-left and
				// below-right of the single point. Example: (30.0, 120.0) gains (30.0-d, 120.0-d)
				// and (30.0-d, 120.0+d). This changes the caller's list.
				points.add(new LatLng(latLng.latitude - 9.009009009009009e-05, 
						latLng.longitude - 9.009009009009009e-05));
				points.add(new LatLng(latLng.latitude - 9.009009009009009e-05, 
						latLng.longitude + 9.009009009009009e-05));
			}
			// Stroke and fill use the same colour; the stroke is 5 wide.
			PolygonOptions mOverlayOptions = new PolygonOptions().points(points)
                    .stroke(new Stroke(5, 0x881cbde9)).fillColor(0x881cbde9);
			// Adds a new overlay without removing earlier ones, so repeated calls stack polygons.
			getMapView().getBaiduMap().addOverlay(mOverlayOptions);
		}
	}
	
	@Override
	protected void initView() {
		super.initView();
		mTitleBarView = (TitleBarView) findViewById(R.id.title);
		Bundle mExtras = getIntent().getExtras();
		// Without extras the title is left unchanged; with extras but no "title" key, it is set to
		// an empty string.
		if (null != mExtras)
			mTitleBarView.setTitleText(mExtras.getString("title", ""));
	}

	@Override
	public void setEvents() {
		mTitleBarView.setLeftBtnClickListener(new AddrBDMapBackClickListener(this));
		getMapView().setOnMarkerClickListener(new AddrBDMapMarkerClickListener(this));
	}
	
	@Override
	public ViewGroup createMapView() {
		return createMapView_2();
	}

	@Override
	public RmsMapView createMapView_2() {
		return (RmsMapView) findViewById(R.id.map_view_bd);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter field is assigned only in createPresenter, so that method must have run by
		// this point. reload is called before loadData.
		mAddrMapPresenter.reload();
		mAddrMapPresenter.loadData();
	}
}
