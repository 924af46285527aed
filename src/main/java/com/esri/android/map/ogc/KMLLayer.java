/*
 * Loads a KML document from a URL into a group layer of sublayers and keeps it current.
 * Construction can queue initLayer on the service executor, and fetchDocument runs a KMLTask whose
 * LayerCallback adds feature layers, ground-overlay image layers and child KMLLayers to this
 * layer. After parsing, folder visibility is pushed down to graphics and sublayers.
 * createStatusHandler then advances loadState so that deferred network links are added and, for a
 * network-link child, a repeating reload timer starts. reload clears all content and fetches
 * again, with the refreshing flag preventing overlapping reloads.
 */
package com.esri.android.map.ogc;

import android.util.Log;

import com.esri.android.map.GroupLayer;
import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.kml.KMLDocument;
import com.esri.core.internal.tasks.kml.KMLParameters;
import com.esri.core.internal.tasks.kml.KMLTask;
import com.esri.core.internal.value.KMLFeatureInfo;
import com.esri.core.internal.value.KMLFolderInfo;
import com.esri.core.internal.value.KMLNetworkLinkInfo;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;

import java.io.IOException;
public class KMLLayer extends GroupLayer {
	KMLDocument document = null;
	/**
	 * Set once a document has been parsed; applyVisibility does nothing before that.
	 */
	AtomicBoolean initialized = new AtomicBoolean(false);
	KMLNetworkLinkInfo linkInfo = null;
	/**
	 * Links whose URL depends on the map view; LayerCallback fills this list and addNetworkLinks
	 * turns its entries into child layers.
	 */
	List<KMLNetworkLinkInfo> pendingLinks = new ArrayList<KMLNetworkLinkInfo>();
	List<KMLLayer> childLayers = new ArrayList<KMLLayer>();
	List<ImageLayer> groundOverlays = null;
	/**
	 * LayerCallback sets these by geometry type; applyVisibility shows or hides the graphics in
	 * them one feature at a time.
	 */
	ArcGISFeatureLayer pointLayer, lineLayer, polygonLayer;
	KMLLayer parentLayer = null;
	String viewRefreshMode;
	int viewRefreshTime;
	Timer timer;
	final AtomicInteger loadState = new AtomicInteger(0); // 0-uninitialized, 1-document is initialized, 2-link layer
														// resolved
	final AtomicBoolean refreshing = new AtomicBoolean(false);
	/**
	 * Lets createStatusHandler schedule the refresh timer at most once; after that, scheduling
	 * comes from setVisible.
	 */
	boolean startupDone = false;

	public KMLLayer(String url) {
		this(url, SpatialReference.create(4326));
	}

	public KMLLayer(String url, SpatialReference sr) {
		this(url, sr, null, true);
	}

	/**
	 * Used for network-link children, which pass their link info for the name and refresh
	 * settings. With initLazy set, initLayer runs on the service executor, and if the executor
	 * refuses the task an error status is reported instead.
	 */
	KMLLayer(String url, SpatialReference sr, KMLNetworkLinkInfo linkInfo, boolean initLazy) {
		super(false);
		setUrl(url);
		setDefaultSpatialReference(sr);
		this.linkInfo = linkInfo;
		if (linkInfo != null) {
			setName(linkInfo.getName());
		}
		if (initLazy) {
			try {
				getServiceExecutor().submit(new Runnable() {
					@Override
					public void run() {
						initLayer();
					}
				});
			} catch (RejectedExecutionException e1) {
				e1.printStackTrace();
				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
			}
		}
	}

	public KMLLayer(String url, SpatialReference sr, boolean initLazy) {
		this(url, sr, null, initLazy);
	}

	/**
	 * Builds a network link's URL as the href, then '?' and the view format with its bracketed
	 * placeholders filled from the current map extent, then '&' and the HTTP query with its client
	 * placeholders filled. For example, href 'a.kml' with view format 'B' and query 'Q' gives
	 * 'a.kml?B&Q'.
	 */
	private String buildUrl(KMLNetworkLinkInfo nl) {
		String url = nl.getHref();
		String viewFormat = null;
		String viewFormatStr = null;
		if (nl.getHref() != null) {
			if (nl.getViewFormat() != null && nl.getViewFormat().length() > 0) {
				viewFormatStr = nl.getViewFormat();
				int scale = nl.getViewBoundScale();
				// The bounding box is in WGS 84 degrees, so the extent is projected unless the map
				// already uses EPSG 4326.
				Polygon extent = getExtent();
				Envelope env = new Envelope();
				extent.queryEnvelope(env);
				Envelope env84;
				if (getSpatialReference().getLatestID() == 4326) {
					env84 = env;
				} else {
					env84 = (Envelope) GeometryEngine.project(env, getSpatialReference(),
							SpatialReference.create(4326));
				}
				Point center = env84.getCenter();
				// the view range is measured in Web Mercator
				if (getSpatialReference().getLatestID() != 3857) {
					env = (Envelope) GeometryEngine.project(env, getSpatialReference(),
							SpatialReference.create(3857));
				}
				// Range is the longer side of the Web Mercator extent in metres, so 2000 by 1500
				// gives 2000; the same value fills cameraAlt.
				double range = Math.max(env.getWidth(), env.getHeight());
				// A scale of -1 means no scaling. Any other scale grows the box about its centre:
				// a 10 by 6 degree box with scale 2 is inflated by 5 and 3 on each side, giving 20
				// by 12.
				if (scale != -1) {
					env84.inflate((env84.getWidth() * scale - env84.getWidth()) / 2,
							(env84.getHeight() * scale - env84.getHeight()) / 2);
				}
				// Bounds are clamped to the valid ranges, so a west edge of -200 is sent as -180.
				// Tilt, heading and terrain values are fixed at 0, and both fields of view at 60.
				viewFormat = viewFormatStr
						.replace("[bboxWest]",
								env84.getXMin() < -180 ? "-180" : Double.toString(env84.getXMin()))
						.replace("[bboxEast]", env84.getXMax() > 180 ? "180" : Double.toString(env84.getXMax()))
						.replace("[bboxSouth]",
								env84.getYMin() < -90 ? "-90" : Double.toString(env84.getYMin()))
						.replace("[bboxNorth]", env84.getYMax() > 90 ? "90" : Double.toString(env84.getYMax()))
						.replace("[lookatLon]", Double.toString(center.getX()))
						.replace("[lookatLat]", Double.toString(center.getY()))
						.replace("[lookatRange]", Double.toString(range)).replace("[lookatTilt]", "0")
						.replace("[lookatHeading]", "0")
						.replace("[lookatTerrainLon]", Double.toString(center.getX()))
						.replace("[lookatTerrainLat]", Double.toString(center.getY()))
						.replace("[lookatTerrainAlt]", "0").replace("[cameraLon]", Double.toString(center.getX()))
						.replace("[cameraLat]", Double.toString(center.getY()))
						.replace("[cameraAlt]", Double.toString(range)).replace("[horizFov]", "60")
						.replace("[vertFov]", "60").replace("[horizPixels]", Integer.toString(getWidth()))
						.replace("[vertPixels]", Integer.toString(getHeight()))
						.replace("[terrainEnabled]", "0");
			}
		}

		String httpQuery = null;
		if (nl.getHttpQuery() != null) {
			httpQuery = nl.getHttpQuery().replace("[clientVersion]", "3.0").replace("[kmlVersion]", "2.3")
					.replace("[clientName]", "ArcGIS_for_Android").replace("[language]", "en-us");
		}
		StringBuilder sb = new StringBuilder();
		sb.append(url == null ? "" : url);
		if (viewFormat != null) {
			sb.append("?");
			sb.append(viewFormat);
		}
		if (httpQuery != null) {
			sb.append("&");
			sb.append(httpQuery);
		}
		return sb.toString();
	}

	/**
	 * Recursively applies a folder's effective visibility to its contents. A subfolder receives
	 * this value ANDed with its own flag. Overlay and link layers that are already hidden stay
	 * hidden. Point, line and polygon graphics are set directly to the value.
	 */
	private void applyVisibility(KMLFolderInfo folder, boolean visibility) {
		if (isInitialized() && folder != null) {
			List<KMLFeatureInfo> features = folder.getFeatureInfos();
			if (features != null) {
				// feature id to graphic id, per geometry type
				Map<Integer, Integer> pointFeatures = (Map<Integer, Integer>) document.getGraphicIds()
						.get(Geometry.Type.Point);
				Map<Integer, Integer> lineFeatures = (Map<Integer, Integer>) document.getGraphicIds()
						.get(Geometry.Type.Polyline);
				Map<Integer, Integer> polygonFeatures = (Map<Integer, Integer>) document.getGraphicIds()
						.get(Geometry.Type.Polygon);
				for (KMLFeatureInfo feature : features) {
					switch (feature.getFeatureType()) {
					case FOLDER:
						KMLFolderInfo subfolder = null;
						List<KMLFolderInfo> subfolders = document.getFolders();
						if (subfolders != null) {
							for (KMLFolderInfo f : subfolders) {
								if (f.getId() == feature.getId()) {
									subfolder = f;
									break;
								}
							}
						}
						if (subfolder != null) {
							applyVisibility(subfolder, visibility && subfolder.isVisibility());
						}
						break;
					case GROUND_OVERLAY:
						ImageLayer l = (ImageLayer) findFeature(feature);
						if (l != null) {
							l.setVisible(visibility && l.isVisible());
						}
						break;
					case NETWORK_LINK:
						KMLLayer lr = (KMLLayer) findFeature(feature);
						if (lr != null) {
							lr.setVisible(visibility && lr.isVisible());
						}
						break;
					case POINT:
						int id = (Integer) pointFeatures.get(feature.getId());
						// Features mapped to graphic id -1 are skipped.
						if (id != -1) {
							pointLayer.setGraphicVisible(id, visibility);
						}
						break;
					case LINE:
						id = (Integer) lineFeatures.get(feature.getId());
						if (id != -1) {
							lineLayer.setGraphicVisible(id, visibility);
						}
						break;
					case POLYGON:
						id = (Integer) polygonFeatures.get(feature.getId());
						if (id != -1) {
							polygonLayer.setGraphicVisible(id, visibility);
						}
					default:
					}
				}
			}
		}
	}

	/**
	 * Adds child layers for the pending links only while the map's spatial reference matches this
	 * layer's default one; otherwise the list is kept for a later call. A failure is logged and
	 * the list is not cleared.
	 */
	private void addNetworkLinks() {
		if (pendingLinks != null && pendingLinks.size() > 0) {
			// incorporate the network link features if the dynamic kml is
			// in the same spatial reference as the parent map
			try {
				if (getSpatialReference().getLatestID() == getDefaultSpatialReference().getLatestID()) {
					for (KMLNetworkLinkInfo nl : pendingLinks) {
						String url = buildUrl(nl);
						if (url != null) {
							KMLLayer l = new KMLLayer(url, this.getDefaultSpatialReference(), nl,
									true);
							addLayer(l);
						}
					}
					pendingLinks.clear();
				}
			} catch (Exception e) {
				Log.e("ArcGIS", "Network link fails to initialize", e);
			}
		}
	}

	/**
	 * Only network-link layers refresh. While the layer is visible and loadState is 2, a refresh
	 * mode containing 'onInterval' in any case with a positive interval replaces any earlier
	 * timer. For example, an interval of 30 gives a reload after 30000 ms and then every 30000 ms.
	 * Hiding the layer cancels the timer.
	 */
	private void scheduleRefresh() {
		// schedule a refresh if needed
		if (linkInfo == null) {
			return;
		}
		if (isVisible()) {
			if (loadState.get() == 2) {
				String refreshMode = linkInfo.getRefreshMode();
				int refreshInterval = linkInfo.getRefreshInterval();
				viewRefreshMode = linkInfo.getViewRefreshMode();
				viewRefreshTime = linkInfo.getViewRefreshTime();
				if (refreshMode != null && refreshMode.toLowerCase().indexOf("oninterval") != -1
						&& refreshInterval > 0) {
					if (timer != null) {
						timer.cancel();
					}
					timer = new Timer(false);
					timer.scheduleAtFixedRate(new TimerTask() {

						@Override
						public void run() {
							reload();
						}

					}, refreshInterval * 1000, refreshInterval * 1000);
				}
			}
		} else {
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	/**
	 * Returns the child KMLLayer whose link id matches, the ImageLayer whose first image carries
	 * the overlay id, or the document folder with that id; otherwise null. Callers cast the result
	 * to the type they expect.
	 */
	Object findFeature(KMLFeatureInfo feature) {
		if (feature == null) {
			return null;
		}
		int id = feature.getId();
		switch (feature.getFeatureType()) {
		case NETWORK_LINK:
			if (childLayers != null) {
				for (KMLLayer l : childLayers) {
					if (l.linkInfo != null && l.linkInfo.getId() == id) {
						return l;
					}
				}
			}
			break;
		case GROUND_OVERLAY:
			if (groundOverlays != null) {
				for (ImageLayer l : groundOverlays) {
					MapImage[] images = l.getImages();
					if (images != null && images.length > 0 && ((GroundOverlay) images[0]).getOverlayId() == feature.getId()) {
						return l;
					}
				}
			}
			break;
		case FOLDER:
			List<KMLFolderInfo> subfolders = document.getFolders();
			if (subfolders != null) {
				for (KMLFolderInfo f : subfolders) {
					if (f.getId() == id) {
						return f;
					}
				}
			}
		default:
			break;
		}
		return null;
	}

	/**
	 * Once loadState reaches 2, every call adds pending links. Getting there takes two calls: from
	 * 0 a call only moves the state to 1, and a call made at 1 moves it to 2 and schedules the
	 * timer the first time.
	 */
	void createStatusHandler() {
		if (loadState.get() == 2 || loadState.compareAndSet(1, 2)) {
			addNetworkLinks();
			if (!startupDone) {
				scheduleRefresh();
				startupDone = true;
			}
		} else {
			loadState.compareAndSet(0, 1);
		}
	}

	/**
	 * Runs only when loadState is 2 and no other load is running. It drops all sublayer
	 * references, rebuilds the URL of a view-dependent link from the current extent, then fetches
	 * again. Fetch errors are logged, and refreshing is then cleared.
	 */
	void reload() {
		if (loadState.get() == 2) {
			if (refreshing.compareAndSet(false, true)) {
				// remove content
				pointLayer = lineLayer = polygonLayer = null;
				groundOverlays = null;
				childLayers = new ArrayList<KMLLayer>();
				pendingLinks = new ArrayList<KMLNetworkLinkInfo>();
				removeAll();
				// repopulate
				if (linkInfo != null && linkInfo.getViewFormat() != null) {
					setUrl(buildUrl(linkInfo));
				}
				try {
					fetchDocument();
				} catch (Exception e) {
					Log.e("ArcGIS", "KML layer fails to refresh" + e);
				}
				refreshing.set(false);
			}
		}
	}

	/**
	 * Sublayers reach this layer through the LayerCallback given to the task, and the returned
	 * document is kept for the visibility and lookup methods.
	 */
	void fetchDocument() throws EOFException, JsonParseException, JsonMappingException, IOException {
		KMLParameters params = new KMLParameters(
				getUrl(), null, getDefaultSpatialReference());
		document = new KMLTask(params,
				new LayerCallback(this)).execute();

		initialized.set(true);
		if (document.getFolders() != null && document.getFolders().size() > 0) {
			final List<KMLFolderInfo> folders = document.getFolders();
			// When serviceInfo is set, it is read as the list of folder ids to show, and each
			// folder is made visible exactly when its id is in that list.
			final List<Integer> folderIds = (List<Integer>) this.serviceInfo;
			if (this.serviceInfo != null) {
				for (KMLFolderInfo f : folders) {
					if (folderIds.contains(f.getId())) {
						f.setVisibility(true);
					} else {
						f.setVisibility(false);
					}
				}
			}
		}
		applyRootVisibility();
		// LayerCallback adds feature layers hidden; they are shown only after per-graphic
		// visibility has been applied.
		if (pointLayer != null) {
			pointLayer.setVisible(true);
		}
		if (lineLayer != null) {
			lineLayer.setVisible(true);
		}
		if (polygonLayer != null) {
			polygonLayer.setVisible(true);
		}

		createStatusHandler();
	}

	/**
	 * applyRootVisibility takes the first entry of this array as the root.
	 */
	KMLFolderInfo[] getRootFeatures() {
		KMLFolderInfo[] rootFolders = document.getFolders().toArray(new KMLFolderInfo[0]);
		return rootFolders;
	}

	void applyRootVisibility() {
		// apply the root folder's visibility to its content
		KMLFolderInfo[] roots = getRootFeatures();
		if (roots != null && roots.length > 0) {
			KMLFolderInfo root = roots[0];
			applyVisibility(root, root.isVisibility());
		}
	}

	/**
	 * After a successful fetch, reports INITIALIZED and sets loadState to 1, so the following
	 * createStatusHandler call moves it to 2. On failure, loadState goes back to 0 and an error
	 * status is reported.
	 */
	@Override
	protected void initLayer() {
		refreshing.set(true);
		try {
			// parse KML
			removeAll();
			fetchDocument();
			changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
			loadState.set(1);
			createStatusHandler();
		} catch (Exception e) {
			loadState.set(0);
			Log.e("ArcGIS", "KML layer fails to initialize" + e);
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1008));
		}
		refreshing.set(false);
	}

	@Override
	public boolean isInitialized() {
		return initialized.get();
	}

	/**
	 * Cancels the refresh timer so no reload runs after the layer is released.
	 */
	@Override
	public void recycle() {
		super.recycle();
		if (timer != null) {
			timer.cancel();
		}
	}

	public void refresh() {
		try {
			getServiceExecutor().submit(new Runnable() {
				@Override
				public void run() {
					reload();
				}
			});
		} catch (RejectedExecutionException e) {
			// executor no longer accepts tasks
		}
	}

	/**
	 * Every visibility change restarts or cancels the refresh timer.
	 */
	@Override
	public void setVisible(boolean visibility) {
		super.setVisible(visibility);
		scheduleRefresh();
	}

	/**
	 * A positive status code triggers createStatusHandler, which can add network links that were
	 * waiting for a matching spatial reference.
	 */
	@Override
	protected void updateSpatialReferenceStatus(int statusCode) {
		super.updateSpatialReferenceStatus(statusCode);

		if (statusCode > 0)
			createStatusHandler();
	}
}
