/*
 * Implements MapDisplayView on an ArcGisMapView from the subclass's createMapView_2. initView
 * stores that view and gives it a new graphics layer, so it must run before any other method here.
 * addLayer puts a dynamic map service layer at the bottom and then adds the graphics layer, into
 * which drawPoints places projected picture markers. Centring, zooming, extent, resolution and
 * scale are passed to the map view.
 */
package com.talrivex.res.grid.activity;

import android.view.ViewGroup;

import com.talrivex.res.gismap.view.ArcGisMapView;
import com.talrivex.res.grid.R;
import com.talrivex.res.grid.view.MapDisplayView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.ags.ArcGISDynamicMapServiceLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;

import java.util.ArrayList;

public abstract class BaseGisMapActivity extends BaseMvpActivity implements MapDisplayView {

	private ArcGisMapView mArcGisMapView;
	private ArcGISTiledMapServiceLayer tiledMapServiceLayer=null;
	private ArcGISDynamicMapServiceLayer arcGISDynamicMapServiceLayer=null;
	

	@Override
	protected void initView() {
		ArcGISRuntime.setClientId("YOUR_ARCGIS_CLIENT_ID");
		this.mArcGisMapView = createMapView_2();
		// Points drawn later by drawPoints go into this graphics layer.
		mArcGisMapView.setGraphicLayer(new GraphicsLayer());
	}

	@Override
	public void addLayer(String url) {
		// Each call makes a new dynamic layer; index 0 places it under the layers already present,
		// and the graphics layer is added after it.
		arcGISDynamicMapServiceLayer = new ArcGISDynamicMapServiceLayer(
				url);
		mArcGisMapView.addLayer(arcGISDynamicMapServiceLayer,0);

		mArcGisMapView.addLayer(mArcGisMapView.getGraphicsLayer());
	}
	   
	public void drawLines() {
		
	}

	@Override
	public void drawPoints(Point p) {
        Point mapPoint = (Point) GeometryEngine.project(p.getX(), p.getY(), mArcGisMapView.getGraphicsLayer().getSpatialReference());//地理坐标转换成平面坐标
        // The marker uses the point_blue drawable, no attributes and draw order 0.
        Graphic graphic = new Graphic(mapPoint, new PictureMarkerSymbol(this, getResources().getDrawable(R.drawable.point_blue)), null, 0);
        mArcGisMapView.getGraphicsLayer().addGraphic(graphic);
	}

	@Override
	public void drawPolygons(ArrayList polygons) {
		mArcGisMapView.addPolygon(polygons, null);
	}

	@Override
	public void centerAt(double x, double y) {
		// The point is built with y as its x and x as its y, then projected from WGS 84 (code
		// 4326) into the map's spatial reference and centred with animation. For centerAt(30.5,
		// 114.3) the point is (114.3, 30.5).
		Point myLocation = (Point) GeometryEngine.project(new Point(y, x),
				SpatialReference.create(4326), mArcGisMapView.getSpatialReference());
		   mArcGisMapView.centerAt(myLocation, true);
		
	}

	@Override
	public void showMyLocation(double x, double y, boolean anim) {
		
	}
	
	
	public void zoomTo(double x, double y, float resolution) {
		// x and y are used as given, without the projection centerAt applies.
		mArcGisMapView.zoomTo(new Point(x, y), resolution);
	}

	@Override
	public void clearDrawLayer() {
		mArcGisMapView.addBaseMapLayers();
	}

	public void zoomIn() {
		mArcGisMapView.zoomin();
	}

	public void zoomOut() {
		mArcGisMapView.zoomout();
	}

	public abstract ArcGisMapView createMapView_2();

	public ViewGroup createMapView(){
		return createMapView_2();
	}

	@Override
	public void initExtent(double xmin, double ymin, double xmax, double ymax) {
		// The four bounds are used as given to build the extent.
		mArcGisMapView.setExtent(new Envelope(xmin, ymin, xmax,ymax));
	}

	@Override
	public ArcGisMapView getMapView() {
		return mArcGisMapView;
	}

	public void setResolution(double res) {
		mArcGisMapView.setResolution(res);
	}

	public void setScale(double scale) {
		mArcGisMapView.setScale(scale);
	}

}
