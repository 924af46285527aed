/*
 * Implements MapDisplayView on an RmsMapView that a subclass supplies through createMapView_2,
 * with coordinates passed as Baidu LatLng values. Markers, polygons, centring, the location
 * marker, zooming and overlay clearing are handed to that view. The view field is assigned only by
 * getMapView, so that call must come before any drawing method.
 */
package com.talrivex.res.grid.activity;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.res.grid.view.MapDisplayView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.view.RmsMapView;
import com.esri.core.geometry.Point;

import java.util.ArrayList;

public abstract class BaseBDMapActivity extends BaseMvpActivity implements MapDisplayView {

	/**
	 * Set only in getMapView; the drawing methods use whatever view that call last stored.
	 */
	private RmsMapView mBDMapView;
	
	@Override
	protected void initView() {
	}

	@Override
	public void addLayer(String url) {
		
	}

	public void drawLines() {
		
	}

	@Override
	public void drawPoints(Point p) {
		// LatLng takes latitude first, so the point's y is used as latitude and its x as
		// longitude.
		mBDMapView.setPositionMarker(new LatLng(p.getY(), p.getX()));
	}

	@Override
	public void drawPolygons(ArrayList polygons) {
		mBDMapView.drawPolygons(polygons, 0);
	}

	@Override
	public void centerAt(double x, double y) {
		// LatLng takes latitude first, so x is used as latitude and y as longitude here.
		LatLng centreLatLng = new LatLng(x, y);
		mBDMapView.setMapCentre(centreLatLng);
	}

	@Override
	public void showMyLocation(double x, double y, boolean anim) {
		mBDMapView.showMyLocationMarker(new LatLng(x, y), anim);
	}

	/**
	 * Centres on the point, then passes the resolution to setMapZoom as the zoom value.
	 */
	public void zoomTo(double x, double y, float resolution) {
		LatLng centreLatLng = new LatLng(x, y);
		mBDMapView.setMapCentre(centreLatLng);
		mBDMapView.setMapZoom(resolution);
	}

	@Override
	public void clearDrawLayer() {
		mBDMapView.clearOverlays();
	}

	public void zoomIn() {
		
	}

	public void zoomOut() {
		
	}

	public ViewGroup createMapView() {
		return createMapView_2();
	}

	@Override
	public RmsMapView getMapView() {
		// Each call fetches the view again from createMapView_2 and replaces the stored one.
		this.mBDMapView = createMapView_2();
		return mBDMapView;
	}

	@Override
	public void initExtent(double xmin, double ymin, double xmax, double ymax) {
		
	}

	public void setResolution(double res) {
		
	}

	public void setScale(double scale) {
		
	}

	public abstract RmsMapView createMapView_2();

}
