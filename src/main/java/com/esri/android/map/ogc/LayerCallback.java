/*
 * Receives each object produced while a KML document is parsed and attaches it to the owning
 * KMLLayer. Feature layers are added hidden and stored by geometry type. Network links become
 * child layers or wait in pendingLinks. Each ground overlay gets its own image layer.
 */
package com.esri.android.map.ogc;

import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.value.KMLGroundOverlayInfo;
import com.esri.core.internal.value.KMLNetworkLinkInfo;
import com.esri.core.map.CallbackListener;

import java.util.ArrayList;

class LayerCallback
		implements CallbackListener<Object> {
	final KMLLayer owner;

	LayerCallback(KMLLayer layer) {
		owner = layer;
	}

	@Override
	public void onCallback(Object object) {
		if (object instanceof ArcGISFeatureLayer) {
			ArcGISFeatureLayer layer = (ArcGISFeatureLayer)object;
			// The layer stays hidden until fetchDocument has applied folder visibility. A geometry
			// type other than point, polyline or polygon ends with a runtime exception.
			layer.setVisible(false);
			owner.addLayer(layer);
			if (layer.getGeometryType() == Geometry.Type.Point)
			{
				owner.pointLayer = layer;
			}
			else if (layer.getGeometryType() == Geometry.Type.Polyline)
			{
				owner.lineLayer = layer;
			}
			else if (layer.getGeometryType() == Geometry.Type.Polygon)
			{
				owner.polygonLayer = layer;
			}
			else
			{
				throw new RuntimeException("No Geometry type is defined for the feature layer");
			}
		}
		else if (object instanceof KMLNetworkLinkInfo) {
			KMLNetworkLinkInfo nl = (KMLNetworkLinkInfo) object;
			String url = nl.getHref();
			// A link with a view format needs the map extent to build its URL, so addNetworkLinks
			// creates its layer later.
			if(nl.getViewFormat()!=null){
				owner.pendingLinks.add(nl);
			}
			else{
				KMLLayer l = new KMLLayer(url,owner.getDefaultSpatialReference(),nl,true);
				l.parentLayer=owner;
				owner.addLayer(l);
				owner.childLayers.add(l);
			}
		   
		}
		else if (object instanceof KMLGroundOverlayInfo) {
			KMLGroundOverlayInfo info = (KMLGroundOverlayInfo) object;
			GroundOverlay overlay = new GroundOverlay(info.getHref(),info.getExtent(),info.getSpatialReference(), info.getId());
			overlay.setRotation(info.getRotation());
			overlay.setIconUrl(info.getName());   
			if(owner.groundOverlays==null){
				owner.groundOverlays = new ArrayList<ImageLayer>();
			}
			
			// Each overlay gets its own image layer holding a single GroundOverlay, which is what
			// findFeature relies on when it checks the first image's id.
			ImageLayer imgLayer = new ImageLayer();
			owner.addLayer(imgLayer);
			owner.groundOverlays.add(imgLayer);
			imgLayer.setVisible(info.isVisibility());
			imgLayer.addImage(overlay);
		}		
	}

	@Override
	public void onError(Throwable e) {
	}
}
