package com.esri.android.map.ogc;

import android.util.Log;

import com.esri.android.map.DynamicLayer;
import com.esri.android.map.event.OnStatusChangedListener.STATUS;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.xml.wms.GetCapabilitiesParameters;
import com.esri.core.internal.tasks.xml.wms.WmsBounds;
import com.esri.core.internal.tasks.xml.wms.WmsGetCapabilitiesTask;
import com.esri.core.internal.tasks.xml.wms.WmsGetMapParameters;
import com.esri.core.internal.tasks.xml.wms.WmsGetMapTask;
import com.esri.core.internal.tasks.xml.wms.WmsLayer;
import com.esri.core.internal.tasks.xml.wms.WmsServiceInfo;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

public class WMSLayer extends DynamicLayer{

  private List<WMSLayerInfo> layerInfos;
  private String[] layerNames = null;
  private String imageFormat = "image/png";
  private boolean buildSupportedSRs = true;
  private String srs;
  private Set<String> srsCodes= new LinkedHashSet<String>();
  private String version = null;
  private String[] visibleLayers = null;
  private boolean transparent=true;
  private boolean spatialReferenceGiven = false;
  private String serviceTitle = null;
  private String[] supportedImageFormats = null;
  
	/**
	 * Walks the layer tree breadth-first and returns every layer in one flat list, root first. For
	 * example, root A with children B and C, and D under B, gives [A, B, C, D]. A null root
	 * returns null, not an empty list.
	 */
	private List<WMSLayerInfo> buildLayerInfos(WmsLayer wls) {
		List<WMSLayerInfo> infos = null;
		if (null != wls) {
			infos = new ArrayList<WMSLayerInfo>();
			// The two queues move in step: the WmsLayer polled from queue fills the WMSLayerInfo
			// polled from lvQueue at the same position.
			Queue<WmsLayer> queue = new LinkedList<WmsLayer>();
			Queue<WMSLayerInfo> lvQueue = new LinkedList<WMSLayerInfo>();
			queue.add(wls);
			lvQueue.add(new WMSLayerInfo());
			while (true) {
				WmsLayer wmsLayer = queue.poll();
				if (null == wmsLayer) {
					break;
				}

				// This poll cannot come up empty while queue still yields a layer, because every
				// add to queue is paired with an add to lvQueue.
				WMSLayerInfo info = lvQueue.poll();
				info.setName(wmsLayer.getName());
				info.setTitle(wmsLayer.getTitle());
				info.setLegendUrl(wmsLayer.getLegendUrl());
				info.setExtent(wmsLayer.getExtent());
				info.setSpatialReference(wmsLayer.getSpatialReference());
				if (null != wmsLayer.getSubLayers() && wmsLayer.getSubLayers().size() > 0) {
					// has sub layers
					List<WMSLayerInfo> subLayers = new ArrayList<WMSLayerInfo>();
					for (WmsLayer subWmsLayer : wmsLayer.getSubLayers()) {
						// The child starts empty and is filled when its WmsLayer is polled later.
						// The same object sits in both the parent's subLayers and the flat result.
						WMSLayerInfo subInfo = new WMSLayerInfo();

						subLayers.add(subInfo);
						queue.add(subWmsLayer);
						lvQueue.add(subInfo);
					}
					info.setSubLayers(subLayers);
				}
				infos.add(info);
			}
		}
		return infos;
	}

  public WMSLayer(String url) {
    this(url, null, true, null, null, true);
  }

  /**
   *
   * @param url WMS service end point.
   * @param spatialRef if not set or set to null the layer spatial reference
   * is set to the one the server returns to be default.
   */
  public WMSLayer(String url, SpatialReference spatialRef) {
    this(url, spatialRef, true, null, null, true);
  }

  /**
   * Initialize WMSLayer.
   *
   * @param url WMS service end point.
   * @param spatialRef Spatial reference. If not set or set to null the layer
   * spatial reference is set to the one the server returns to be default.
   * @param buildSR True (default) to enable SpatialReference array of supportedSpatialReferences. false otherwise.
   * @param layerNames an array of layer names to be used as visible layers.
   *                   if not set, all named layers of the service are used.
   * @param credentials Credentials which will be used for requests to the server.
   * @param initSync If set, layer initialization is submitted to the pool executor
   * right away; otherwise it is not started here.
   */
  public WMSLayer(String url, SpatialReference spatialRef, boolean buildSR,
      final String[] layerNames, UserCredentials credentials, boolean initSync) {
    super(url);

    this.setCredentials(credentials);
    this.visibleLayers = layerNames;
    this.buildSupportedSRs = buildSR;
    setDefaultSpatialReference(spatialRef);
    // A caller-given reference is kept. initLayer then matches the server's SRS codes to it, and
    // updateSpatialReferenceStatus leaves srs alone.
    if (spatialRef != null) {
      spatialReferenceGiven = true;
    }
    // Initialization runs on the pool thread. When initSync is false, nothing here starts it.
    if (initSync) {
      try {
        this.getPoolExecutor().submit(new Runnable() {

          @Override
          public void run() {
            initLayer();
          }
        });
      } catch (RejectedExecutionException e) {
        changeStatus(STATUS.fromInt(-1000));
        Log.e("ArcGIS", "initialize fail : "
            + STATUS.fromInt(-1000), e);
      }
    }
  }

/**
 *
 * @param url WMS service end point.
 * @param buildSR true (default) to enable SpatialReference array of supportedSpatialReferences.
 * set to false otherwise
 */
  public WMSLayer(String url, boolean buildSR) {
    this(url, null, buildSR, null, null, true);
  }

  /**
   *
   * @param url WMS service end point.
   * @param visibleLayers an array of layer names to be used as visible layers. if not set, all
   * named layers of the service are used.
   */
  public WMSLayer(String url, String[] visibleLayers) {
    this(url, null, true, visibleLayers, null, true);
  }

  @Override
	protected byte[] getImage(int width, int height, Envelope env) throws Exception {
		// Caller-chosen visible layers take precedence. When they are null, every named layer
		// collected in initLayer is requested.
		WmsGetMapParameters param = new WmsGetMapParameters(getVersion(),
				visibleLayers == null ? this.layerNames : visibleLayers, this
						.srs, env, width, height,
				imageFormat == null ? null : imageFormat, this.transparent);

		WmsGetMapTask task = new WmsGetMapTask(param, this.serviceTitle,
				this.credentials);
		byte[] bs = task.execute();
		return bs;
	}

  public String getImageFormat() {
    return this.imageFormat;
  }

  public WMSLayerInfo[] getLayers() {
    // An empty list is reported as null, so callers only need a null check.
    if((null == layerInfos) || (0 == layerInfos.size())) {
      return null;
    }
    return layerInfos.toArray(new WMSLayerInfo[0]);
  }

  public String[] getSupportedImageFormats() {
    return this.supportedImageFormats;
  }

  public SpatialReference[] getSupportedSpatialReferences() {
    return supportedSRs;
  }

  public String getVersion() {
    return version;
  }

  public String[] getVisibleLayers() {
    return visibleLayers;
  }

  @Override
  protected void initLayer() {
    // The native handle is created once and reused if initLayer runs again.
    if (nativeHandle == 0) {
      nativeHandle = create();
    }

    if (nativeHandle == 0) {
      changeStatus(STATUS.fromInt(-1000));
      Log.e("ArcGIS", "initialize fail : "
          + STATUS.fromInt(-1000));
    }
    else {
      try {
        // a given spatial reference must have a valid id
        SpatialReference sptRef = getDefaultSpatialReference();
        // An id of -1 aborts initialization. The catch below reports it with status -1002.
        if (sptRef != null && sptRef.getID() == -1) {
          throw new RuntimeException("The Spatial reference has to have a valid id");
        }

        // load the service info
        WmsServiceInfo info = null;
        // A service info that is already set skips the GetCapabilities request.
        if (serviceInfo != null) {
          info = (WmsServiceInfo) serviceInfo;
        }
        else {
          GetCapabilitiesParameters param = new GetCapabilitiesParameters();
          WmsGetCapabilitiesTask task = new WmsGetCapabilitiesTask(param,
              getUrl(), credentials);
          info = (WmsServiceInfo) task.execute();
        }
        version = info.getVersion();
        serviceTitle = info.getMapUrl();
        // GetMap requests go to serviceTitle, so fall back to the service URL when the
        // capabilities give no map URL.
        if(serviceTitle == null)
        {
        	serviceTitle = getUrl();
        }

        // The LinkedHashSet drops duplicate codes and keeps the server's order. It is never
        // cleared, so repeated initialization accumulates codes.
        this.srsCodes.addAll(info.getSrsCodes());

        supportedImageFormats = info.getImageFormats().toArray(new String[0]);

        // With no given reference, the server's default reference, extent and bounds SRS are
        // adopted. Otherwise an SRS code matching the given reference is chosen, and the first
        // root layer's extent is computed in it.
        if (!this.spatialReferenceGiven) {
          this.setDefaultSpatialReference(info.getSpatialReference());
          setFullExtent(info.getExtent());
          setInitialExtent(info.getExtent());
          srs = info.getBounds().getSrs();
        }
        else {

          srs = WmsBounds.matchSrs(this.getDefaultSpatialReference(), info.getSrsCodes());

          Envelope env = null;

          env = info.getLayerExtent(info.getRootLayers().get(0), srs, this.getDefaultSpatialReference(),
                  version);
          this.setFullExtent(env);
          this.setInitialExtent(env);
        }

        if (this.buildSupportedSRs) {
          int[] ids = WmsBounds.parseWkids(this.srsCodes);
          // supportedSRs is filled only when more than one wkid parses. A single code leaves it
          // unchanged.
          if (ids != null && ids.length > 1) {
            supportedSRs = new SpatialReference[ids.length];
            for (int i = 0; i < ids.length; i++) {
              supportedSRs[i] = SpatialReference.create(ids[i]);
            }
          }
        }

        // A flat layer list wins over the tree. Its entries get only name, title and legend URL,
        // with no extent, reference or sublayers. An empty flat list leaves layerInfos null.
        if(info.getFlatLayers() != null) {
          if(info.getFlatLayers().size() > 0) {
            layerInfos = new ArrayList<WMSLayerInfo>();
            for (WmsLayer l : info.getFlatLayers()) {
              WMSLayerInfo imp = new WMSLayerInfo();
              imp.setName(l.getName());
              imp.setTitle(l.getTitle());
              imp.setLegendUrl(l.getLegendUrl());
              layerInfos.add(imp);
            }
          }
        }
        else {
          for (WmsLayer l : info.getRootLayers()) {
            if(layerInfos == null) {
              layerInfos = new LinkedList<WMSLayerInfo>();
            }
            List<WMSLayerInfo> sub = buildLayerInfos(l);
            layerInfos.addAll(sub);
          }
        }

        if(layerInfos != null  && layerInfos.size() > 0 ) {
          // Layers without a name are skipped, since GetMap requests layers by name.
          List<String> layerNames = new ArrayList<String>();
          for (WMSLayerInfo li : layerInfos) {
            if(li.getName() != null) {
              layerNames.add(li.getName());
            }
          }
          this.layerNames = layerNames.toArray(new String[0]);
        }
        // The base initialization runs last, so version, srs, serviceTitle and layerNames are set
        // before any getImage call.
        super.initLayer();
      }
      catch (Exception e) {
        Log.e("ArcGIS", "url =" + getUrl(), e);
        // Security failures keep their own status code. Every other failure becomes -1002.
        if (e instanceof EsriSecurityException) {
          changeStatus(STATUS.fromInt(((EsriSecurityException) e).getCode()));
        }
        else {
          changeStatus(STATUS.fromInt(-1002));
        }
      }
    }
  }

  public boolean isTransparent() {
    return this.transparent;
  }

  public void setImageFormat(String format) {
    this.imageFormat = format;
  }

  public void setTransparent(boolean transparent) {
    this.transparent = transparent;
  }

  public void setVisibleLayer(String[] layerNames) {
   	this.visibleLayers = layerNames;
  }

  @Override
  protected void updateSpatialReferenceStatus(int status) {
    // Only when the reference was not given, and only for status 2, is srs re-chosen to match the
    // map. The first match in server order wins. For example, a map whose latest id is 3857 and a
    // server listing EPSG:102100 sets srs to that code.
    if (!spatialReferenceGiven && status == 2 && this.srsCodes != null) {
      // try to check the spatial reference and see if the map spatial reference
      // matches any
      // supported SRIDs in the service. Web Mercator aliases match a 3857 map.
      boolean found = false;
      Iterator<String> iterator = this.srsCodes.iterator();
      while (iterator.hasNext()) {
        String srsString = iterator.next();
        int wkid = WmsBounds.parseWkid(srsString);
        int mapWkid = this.getSpatialReference().getLatestID();
        if (mapWkid == 3857 &&
            (wkid == 3857 || wkid == 3785 || wkid == 102113 || wkid == 102100)) {
          srs = srsString;
          found = true;
          break;
        }
        if (wkid == mapWkid) {
          srs = srsString;
          found = true;
          break;
        }
      }
      if (!found) {
        // No listed code matched, so the code is derived from the map's reference alone.
        srs = WmsBounds.matchSrs(this.getSpatialReference(), null);
      }
    }
    super.updateSpatialReferenceStatus(status);
  }
}
