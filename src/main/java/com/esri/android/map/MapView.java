package com.esri.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.ags.ArcGISTiledMapServiceLayer;
import com.esri.android.map.bing.BingMapsLayer;
import com.esri.android.map.event.OnBaseMapSwitchListener;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnMapEventListener;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnPinchListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnWebMapLoadListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.android.map.ogc.KMLLayer;
import com.esri.android.map.osm.OpenStreetMapLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.util.ArrayUtils;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.portal.BaseMap;
import com.esri.core.portal.Portal;
import com.esri.core.portal.WebMap;
import com.esri.core.symbol.Symbol;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;
import android.widget.ImageView;
import android.widget.LinearLayout;
import java.io.InputStream;

/**
 * MapView renders an inflatable map control in a View hierarchy of an
 * Activity.
 */
public class MapView extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {

	private static final String WEB_MAP_NULL_MESSAGE = "WebMap argument cannot be null.";
	private static final String BASEMAP_NOT_LOADED_MESSAGE = "The MapView has to be initialized before switching the basemap.";
	private static final int STATE_NONE = 0, STATE_SET = 1, STATE_UNSET = -1;

	/**
	 * Shared by every instance and tied to the default locale. Decimal separators in XML
	 * attributes therefore follow the device locale.
	 */
	static NumberFormat numberFormat = NumberFormat.getInstance();
	private float pinchCenterX, pinchCenterY;
	private Future<Boolean> basemapSwitchFuture;
	float lastActionX, lastActionY;
	double lastActionScale;
	int halfWidth, halfHeight, width, height;
	LocationDisplayManager locationDisplayManager;
	Drawable gpsSymbol;
	private boolean allowRotationByPinch = false;
	private boolean allowOneFingerZoom = true;
	double rotationAngle = 0.0;
	Envelope initExtent = null;
	boolean extentLocked = false;
	Callout callout = null;
	private int calloutStyle = -1;
	volatile boolean dirty = false;
	String appId = null;
	LogoView logoView = null;

	/**
	 * {@link Grid} is used as a background for MapView.
	 */
	private Grid grid = null;

	boolean magnifierInitialized = false;
	boolean showMagnifierOnLongPress = false;
	boolean allowMagnifierToPanMap = false;

	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that runs the
	 * constructor, and every status message and posted runnable runs on that thread. As a field
	 * initializer it runs after super() and before any constructor body, so it already exists when
	 * createSurface hands it to the MapSurface.
	 */
	final transient Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(final Message message) {
			final Bundle data = message.getData();
			// Only messages that carry a "status" int reach the listener. Returning true marks
			// every message as handled.
			if (data != null && data.containsKey("status")) {
				if (statusChangedListener != null) {
					statusChangedListener.onStatusChanged(message.obj,
							OnStatusChangedListener.STATUS.fromInt(data.getInt("status")));
				}
			}
			return true;
		}
	});

	OnZoomListener zoomListener = null;
	OnPanListener panListener = null;
	OnLongPressListener longPressListener = null;
	OnPinchListener pinchListener = null;
	OnSingleTapListener singleTapListener = null;
	OnStatusChangedListener statusChangedListener = null;
	boolean actionInProgress = false;

	final MapSurface surface;
	MapOptions mapOptions;

	/**
	 * Returns a callout of this MapView. If the Callout has not been
	 * instantiated, a new instance of it is created and reused.
	 *
	 * @return a Callout
	 */
	public Callout getCallout() {
		// Created once and added as a full-size child. initView calls this, so a callout exists
		// after any non-edit-mode construction.
		if (callout == null) {
			callout = new Callout(this);
			addView(callout.calloutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return callout;
	}

	/**
	 * Returns the location display manager of this map, that is, handler for
	 * displaying location information on the Map.
	 *
	 * @see LocationDisplayManager
	 *
	 * @return LocationDisplayManager
	 */
	public LocationDisplayManager getLocationDisplayManager() {
		if(locationDisplayManager == null)
			locationDisplayManager = new LocationDisplayManager(this);
		return locationDisplayManager;
	}

	/**
	 * Gets the map's rotation angle in degrees
	 *
	 * @return Returns the map rotation in degrees
	 */
	public double getRotationAngle() {
		// Reads the live orientation from the surface, not the rotationAngle field, so the two can
		// differ until a pending rotation is applied.
		return surface == null ? 0 : surface.getOrientation();
	}

	/**
	 * Constructs a new MapView in the given context
	 *
	 * @param context
	 */
	public MapView(Context context) {
		super(context);
		// The surface must exist before the Grid, which takes it as an argument, and before
		// initView, whose attribute handling may set the extent or add layers through the surface.
		// It is null in edit mode, which is why most methods check it.
		this.surface = createSurface(context);
		this.grid = new Grid(this.surface);
		initView(context, null);
	}

	/**
	 * Constructs a new MapView in the given context
	 *
	 * @param context
	 * @param attrs
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.surface = createSurface(context);
		this.grid = new Grid(this.surface);
		initView(context, attrs);
	}

	/**
	 * Constructs a new MapView in the given context
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.surface = createSurface(context);
		this.grid = new Grid(this.surface);
		initView(context, attrs);
	}

	/**
	 * Constructs a MapView with the provided base map type.
	 *
	 * @param context
	 * @param initMapOptions
	 */
	public MapView(Context context, MapOptions initMapOptions) {
		this(context);

		// A null options object falls back to a single tiled layer built from the first TOPO URL.
		if (initMapOptions != null) {
			mapOptions = initMapOptions;
			addBaseMapLayers();
		} else {
			// Add the default topographic basemap
			this.addLayer(new ArcGISTiledMapServiceLayer(
					MapOptions.MapType.TOPO.getUrls()[0]));
		}
	}

	/*
	 * This constructor allows the user to accurately initialize the MapView in
	 * the desired spatial reference.
	 *
	 * @param context Activity context
	 *
	 * @param spatialReference Spatial reference
	 *
	 * @param extent Initial envelope to display
	 */
	public MapView(Context context, SpatialReference spatialReference,
			Envelope extent) {
		super(context);
		this.surface = this.createSurface(context);
		this.grid = new Grid(this.surface);
		this.initView(context, null);
		this.setSpatialExtent(spatialReference, extent);
	}

	/**
	 * Creates a MapView from a WebMap object and sets the basemap with
	 * another BaseMap.
	 *
	 * @param context
	 * @param webMap
	 * @param basemap
	 * @param loginToken
	 * @param mapEventListener
	 */
	public MapView(Context context, WebMap webMap, BaseMap basemap, String loginToken,
			OnMapEventListener mapEventListener) {
		super(context);
		this.surface = this.createSurface(context);
		this.grid = new Grid(this.surface);
		this.initView(context, null);

		this.appId = loginToken;
		// Throws IllegalArgumentException before any loading starts if the web map is null.
		validateWebMap(webMap);
		this.loadWebMap(null, new LayerSet(basemap), webMap, mapEventListener);
	}

	/**
	 * Creates a MapView from a WebMap object.
	 *
	 * @param context
	 * @param webMap
	 * @param appId
	 * @param mapEventListener
	 */
	public MapView(Context context, WebMap webMap, String appId, OnMapEventListener mapEventListener) {
		super(context);
		this.surface = this.createSurface(context);
		this.grid = new Grid(this.surface);
		this.initView(context, null);

		this.appId = appId;
		validateWebMap(webMap);
		this.loadWebMap(null, null, webMap, mapEventListener);
	}

	/**
	 * Creates a MapView from a WebMap object using the specified basemap and
	 * operational layers.
	 *
	 * @param context
	 * @param webMap
	 * @param basemaps
	 *            a list of basemap layers.
	 * @param operationalLayers
	 * @param appId
	 * @param mapEventListener
	 */
	public MapView(Context context, WebMap webMap, List<Layer> basemaps,
			List<Layer> operationalLayers, String appId, OnMapEventListener mapEventListener) {
		super(context);
		this.surface = this.createSurface(context);
		this.grid = new Grid(this.surface);
		this.initView(context, null);

		this.appId = appId;
		validateWebMap(webMap);
		this.loadWebMap(null, new LayerSet(basemaps, operationalLayers), webMap, mapEventListener);
	}

	/**
	 * Creates a MapView from a WebMap URL using the given credentials.
	 *
	 * @param context
	 * @param webMapId
	 * @param userCredentials
	 *            The credentials used to load the WebMap
	 * @param appId
	 * @param mapEventListener
	 */
	public MapView(Context context, String webMapId, UserCredentials userCredentials, String appId,
			OnMapEventListener mapEventListener) {
		super(context);
		this.surface = this.createSurface(context);
		this.grid = new Grid(this.surface);
		this.initView(context, null);

		this.appId = appId;
		loadWebMap(userCredentials, null, webMapId, mapEventListener);
	}

	/*
	 * Creates the surface used by this MapView, or null in edit mode.
	 *
	 * @return MapSurface of this MapView
	 */
	private MapSurface createSurface(Context context) {
		MapSurface mapSurface = null;
		if (!isInEditMode()) {
			mapSurface = new MapSurface(context, handler);
			mapSurface.setAnimationListener(this.animationListener);
			addView(mapSurface);

			// Set a listener to read the size of the container.
			mapSurface.sizeChangedListener = new MapSurface.SizeChangedListener() {
				@Override
				public void onMapSurfaceSizeChanged() {
					final int w = MapView.this.surface.getWidth(), h = MapView.this.surface.getHeight();
					// Keeps the center and size fields in step with the surface as well as with
					// the view's own size changes.
					MapView.this.halfWidth = w / 2;
					MapView.this.halfHeight = h / 2;
					MapView.this.width = w;
					MapView.this.height = h;
				}
			};
		}
		return mapSurface;
	}

	/**
	 * Creates a MapView from a WebMap URL using the given user name and
	 * password.
	 *
	 * @param context
	 * @param webMapURL
	 * @param userName
	 *            The user name
	 * @param userPassword
	 *            The user password
	 */
	public MapView(Context context, String webMapURL, String userName,
			String userPassword) {
		this(context, webMapURL, userName, userPassword, null, null);

	}

	/**
	 * Creates a MapView from a WebMap URL using the given user name and
	 * password.
	 *
	 * @param context
	 * @param webMapURL
	 * @param userName
	 *            The user name
	 * @param userPassword
	 *            The user password
	 * @param loginToken
	 */
	public MapView(Context context, String webMapURL, String userName, String userPassword, String loginToken) {
		this(context, webMapURL, userName, userPassword, loginToken, null);
	}

	/**
	 * @param context
	 * @param value
	 * @param userLogin
	 * @param password
	 * @param loginToken
	 * @param mapLoadListener
	 */
	public MapView(Context context, String value, String userLogin, String password, String loginToken,
			OnMapEventListener mapLoadListener) {
		super(context);
		this.surface = this.createSurface(context);
		this.grid = new Grid(this.surface);
		this.initView(context, null);
		this.appId = loginToken;
		this.loadWebMap(this.createCredentials(userLogin, password), null, value, mapLoadListener);
	}

	/**
	 * Create a {@link UserCredentials} object from given user name and password.
	 */
	private UserCredentials createCredentials(String userName, String userPassword) {
		UserCredentials credential = null;
		// A null or blank user name gives null credentials, so the web map loads without an
		// account.
		if (!ArrayUtils.isNullOrBlank(userName)) {
			credential = new UserCredentials();
			// Password may be empty
			credential.setUserAccount(userName, userPassword);
		}
		return credential;
	}

	/**
	 * @param ctx The Android context
	 * @param layer The tiled layer
	 * @param mapHandle The handle of the map surface
	 * @param layerCount the number of layers of the map
	 * @return the local tile cache path
	 */
	private static final String createTileCachePath(Context ctx, TiledServiceLayer layer, long mapHandle, int layerCount) {
		String tCachePath = null;
		if (null != ctx) {
			final File parentDir = RuntimeHelper.getCacheDir(ctx);
			final File tilecache = new File(parentDir, "esritiles" + layer.getUrlHashCode() + "."
					+ mapHandle + "." + layerCount + ".db");
			tCachePath = tilecache.getAbsolutePath();
		}
		return tCachePath;
	}

	/**
	 * Must stay a field initializer. createSurface reads it from inside the constructors, and only
	 * initializers are guaranteed to have run by then.
	 */
	private MapAnimationListener animationListener = new MapViewAnimationListener(this);

	/*
	 * Executes Zoom-In and Zoom-Out operations both at the given anchor point
	 */
	private void zoomAt(final float x, final float y, final double scale, final boolean animate) {
		stopAutoPan();
		if (surface.zoomAt(scale, x, y, animate)) {
			hideCalloutOnUiThread();
		}
		if (zoomListener != null) {
			// Records the anchor and factor in the lastAction fields and sets actionInProgress
			// before notifying the zoom listener.
			actionInProgress = true;
			lastActionX = x;
			lastActionY = y;
			lastActionScale = scale;
			zoomListener.preAction(x, y, scale);
		}
	}

	private void onRotationStep(final float x, final float y, final float factor) {
		// Do nothing...
	}

	private void zoomAndRotate(final float x, final float y, final float factor, final double rotation,
			final boolean animate) {
		stopAutoPan();
		// The rotation is applied only when the caller's flag and allowRotationByPinch are both
		// true. The zoom always uses the stored pinch center and never animates, whatever x, y and
		// animate say.
		if (animate && allowRotationByPinch) {
			surface.zoomAt(factor, pinchCenterX, pinchCenterY, false);
			surface.setOrientationAt(surface.getOrientation() + rotation, pinchCenterX, pinchCenterY, false);
		} else {
			surface.zoomAt(factor, pinchCenterX, pinchCenterY, false);
		}
	}

	private void initView(Context context, AttributeSet attrs) {
		if (!isInEditMode()) {
			setDrawingCacheQuality(524288);
			setAnimationCacheEnabled(false);
			final MapOnTouchListener listener = new MapOnTouchListener(context, this);
			setOnTouchListener(listener);
			setOnHierarchyChangeListener(this);
			setBackgroundColor(Color.DKGRAY);

			// Read the attributes from XML
			readAttributes(attrs);

			// Process callout
			final Callout tmpCallout = this.getCallout();
			if (calloutStyle != -1) {
				tmpCallout.setStyle(calloutStyle);
			}

			this.logoView = new LogoView(this.getContext());
			addView(this.logoView);
		}
	}

	private void readAttributes(AttributeSet attrs) {
		if (attrs != null) {
			double x = Double.NaN, y = Double.NaN;
			int zoom = -1;
			String baseMap = null;
			boolean set = false;
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				// The extent must be four numbers separated by single spaces. Numbers are parsed
				// with the default locale's format. Fewer than four tokens throws
				// ArrayIndexOutOfBoundsException, which is not caught here. A doubled space yields
				// an empty token, which fails to parse and is only logged.
				if ("initExtent".compareToIgnoreCase(attrs.getAttributeName(i)) == 0) {
					String initExtentAtt = attrs.getAttributeValue(i);
					if (initExtentAtt != null) {
						initExtentAtt = initExtentAtt.trim();
						if (initExtentAtt.length() > 0) {
							final String[] values = initExtentAtt.split(" ");
							try {
								final double xmin = numberFormat
										.parse(values[0]).doubleValue();
								final double ymin = numberFormat
										.parse(values[1]).doubleValue();
								final double xmax = numberFormat
										.parse(values[2]).doubleValue();
								final double ymax = numberFormat
										.parse(values[3]).doubleValue();
								final Envelope extent = new Envelope(xmin,
										ymin, xmax, ymax);
								extent.normalize();

								setExtent(extent, 0);
							} catch (final ParseException e) {
								Log.e("ArcGIS", "Can not parse MapView.initExtent from xml", e);
							}
						}
					}
				} else if ("gpsSymbol".equalsIgnoreCase(attrs.getAttributeName(i))) {
					final int resourceId = attrs.getAttributeResourceValue(i, -1);
					if (resourceId != -1) {
						gpsSymbol = getContext().getResources().getDrawable(resourceId);
					}
				} else if ("calloutStyle".equalsIgnoreCase(attrs.getAttributeName(i))) {
					calloutStyle = attrs.getAttributeResourceValue(i, -1);
				} else if ("url".equalsIgnoreCase(attrs.getAttributeName(i))) {
					// A web map URL takes precedence. When one is present, the map type, center
					// and zoom attributes are not applied.
					set = true;
					loadWebMap(null, null, attrs.getAttributeValue(i), null);
				} else if ("appId".equalsIgnoreCase(attrs.getAttributeName(i))) {
					appId = attrs.getAttributeValue(i);
				} else if ("mapoptions.maptype".equalsIgnoreCase(attrs.getAttributeName(i))) {
					baseMap = attrs.getAttributeValue(i);
				} else if ("mapoptions.center".equalsIgnoreCase(attrs.getAttributeName(i))) {
					String initCenterAtt = attrs.getAttributeValue(i);
					if (initCenterAtt != null) {
						initCenterAtt = initCenterAtt.trim();
						if (initCenterAtt.length() > 0) {
							final String[] values = initCenterAtt.split(" ");
							try {
								x = numberFormat.parse(values[0]).doubleValue();
								y = numberFormat.parse(values[1]).doubleValue();
							} catch (final ParseException e) {
								Log.e("ArcGIS", "Can not parse MapView.initExtent from xml", e);
							}
						}
					}
				} else if ("mapoptions.zoomlevel".equalsIgnoreCase(attrs.getAttributeName(i))) {
					zoom = attrs.getAttributeIntValue(i, -1);
				}
			}

			// Set the new basemap after all attributes have been read
			if (!set && !TextUtils.isEmpty(baseMap)) {
				final MapOptions mapOptions = new MapOptions(MapOptions.MapType.fromString(baseMap));
				if (!Double.isNaN(x) && !Double.isNaN(y)) {
					mapOptions.setCenter(x, y);
				}
				if (zoom != -1) {
					mapOptions.setZoom(zoom);
				}

				// Set the map options
				this.mapOptions = mapOptions;
				addBaseMapLayers();
			}
		}
	}

	void applyMapOptions(final TiledServiceLayer baseMap) {
		if (null != mapOptions && !mapOptions.ignoreCenterAndZoom) {
			// The requested level is clamped to the last level of the tile scheme. A zoom level of
			// 25 on a 20-level cache becomes 19.
			int level = mapOptions.zoomLevel > baseMap.getTileInfo().getLevels() - 1
					? baseMap.getTileInfo().getLevels() - 1
					: mapOptions.zoomLevel;

			centerAtLevel(baseMap, mapOptions.latitude, mapOptions.longitude, level);
		}
	}

	private void centerAtLevel(final TiledServiceLayer baseMap, final double lat, final double lon, final int level) {
		// Project to the map spatial reference and center the map at the
		// given input location
		final Point projectedPoint = (Point) (GeometryEngine.project(new Point(lon, lat),
				SpatialReference.create(SpatialReference.WKID_WGS84), getSpatialReference()));
		centerAt(projectedPoint, false /* animate */);

		// The level must be a valid index into the resolutions array. Callers clamp it to levels -
		// 1 beforehand.
		this.setResolution(baseMap.getTileInfo().getResolutions()[level]);
	}

	/*
	 * Hides the given KML layer and all of its nested KML layers.
	 */
	private void hideKmlLayer(final KMLLayer layer) {
		layer.setVisible(false);
		if (layer.getLayers() != null && layer.getLayers().length > 0) {
			for (final Layer nextLayer : layer.getLayers()) {
				if (nextLayer instanceof KMLLayer) {
					hideKmlLayer((KMLLayer) nextLayer);
				}
			}
		}
	}

	private void validateWebMap(WebMap webMap) {
		if (webMap == null) {
			throw new IllegalArgumentException(WEB_MAP_NULL_MESSAGE);
		}

	}

	/**
	 * Sets the spatial reference and spatial extent of the {@link MapView}
	 *
	 * @param ref
	 *            The {@link SpatialReference} of the map
	 * @param extent The initial extent
	 * @return true if successful, false otherwise
	 */
	private boolean setSpatialExtent(final SpatialReference ref, final Envelope extent) {
		// Returns false without calling the surface if the surface, the reference or the extent is
		// null.
		return this.surface != null && ref != null && extent != null ? this.surface.setSpatialReference(ref, extent)
				: false;
	}

	private void onPanCenter(final float x, final float y) {
		// empty
	}

	private void panByEvents(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY,
							 final boolean animate) {
		stopAutoPan();

		// Event times are in milliseconds and the velocities are in pixels per second. A 200 ms
		// fling at 1500 px/s therefore moves 200 * 1.5 = 300 px.
		final long duration = e2.getEventTime() - e1.getEventTime();
		final float displaceX = duration * (velocityX / 1000.0f);
		final float displaceY = duration * (velocityY / 1000.0f);

		if (surface != null && !isRecycled()) {
			final boolean doIt;
			if (panListener == null) {
				doIt = surface.pan(displaceX, displaceY, animate);
			} else {
				// The pan listener gets a move followed by an up, both at the start point plus the
				// computed displacement, around the single surface pan.
				final float x = e1.getX() + displaceX;
				final float y = e1.getY() + displaceY;

				panListener.prePointerMove(e1.getX(), e1.getY(), x, y);
				doIt = surface.pan(displaceX, displaceY, animate);
				panListener.postPointerMove(e1.getX(), e1.getY(), x, y);
				panListener.prePointerUp(e1.getX(), e1.getY(), x, y);
				panListener.postPointerUp(e1.getX(), e1.getY(), x, y);
			}
			if (doIt) {
				hideCalloutOnUiThread();
			}
		}
	}

	private void addBaseMapLayers() {
		// OSM uses its own layer type, every other map type uses its tiled service URLs
		Layer basemap = null;
		if (mapOptions.mapType == MapOptions.MapType.OSM) {
			basemap = new OpenStreetMapLayer();
			this.addLayer(basemap, 0);
			basemap.setWebMapBaselayer(true);
		} else {
			final String mapTypeUrls[] = mapOptions.mapType.getUrls();
			// Every URL is inserted at index 0, so the last URL ends at the bottom. With URLs A
			// and B the stack becomes B, A, then any existing layers. Requires mapOptions to be
			// non-null.
			for (int i = 0; i < mapTypeUrls.length; i++) {
				basemap = new ArcGISTiledMapServiceLayer(mapTypeUrls[i]);
				this.addLayer(basemap, 0);
				basemap.setWebMapBaselayer(true);
			}
		}
	}

	/**
	 * Hides the callout if it is showing, on the UI thread.
	 */
	final void hideCalloutOnUiThread() {
		// Callout view operations must run on the main thread. From any other thread the hide is
		// posted to the view's queue.
		if (callout != null && callout.isShowing()) {
			if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
				hideCallout();
			} else {
				post(new Runnable() {
					@Override
					public void run() {
						hideCallout();
					}
				});
			}
		}
	}

	/**
	 * Hides the callout
	 */
	final void hideCallout() {
		callout.hide();
		// Marks the view for a redraw after the callout disappears.
		dirty = true;
	}

	private void updateCompassVisibility() {
		boolean shouldBeVisible = true;
		final Layer[] newLayers = getLayers();
		// Clears the Bing logo once no BingMapsLayer remains. With no layers at all, the logo is
		// left as it is.
		if (newLayers != null && newLayers.length > 0) {
			for (final Layer layer : newLayers) {
				if (layer instanceof BingMapsLayer) {
					shouldBeVisible = false;
					break;
				}
			}
			if (shouldBeVisible && logoView != null) {
				logoView.updateBingLogo(false, null);
			}
		}
	}

	/**
	 * Remove all of this MapView's layers.
	 */
	public void removeAll() {
		if (surface != null) {
			surface.removeAllLayers();
			//reset the logo
			if (logoView != null) {
				logoView.updateBingLogo(false, null);
			}
		}
	}

	/**
	 * @param index the index of the {@link com.esri.android.map.Layer} to
	 *            remove
	 */
	public void removeLayer(final int index) {
		if (surface != null) {

			surface.removeLayerAt(index);
			updateCompassVisibility();
		}
	}

	/**
	 * @param layer the {@link com.esri.android.map.Layer} to remove
	 */
	public void removeLayer(final Layer layer) {
		if (surface != null) {
			// Throws RuntimeException when the layer is not on the map. Without a surface, the
			// method does nothing.
			final int index = surface.layers.indexOf(layer);
			if (index >= 0) {
				surface.removeLayerAt(index);
				updateCompassVisibility();
			} else {
				throw new RuntimeException("The layer is not a sub-layer of the current map.");
			}
		}
	}

	/**
	 * Loads a previously saved state of map
	 *
	 * @param state the string representation of state
	 */
	public void restoreState(final String state) {
		if (state != null && state.trim().length() > 0) {
			final String[] values = state.split(" ");
			// Only accepts exactly the five space-separated tokens written by retainState. The
			// "NaN" tokens that retainState writes parse back to NaN and skip centering or
			// zooming. A malformed number throws NumberFormatException to the caller.
			if (values != null && values.length == 5) {
				final double x = Double.parseDouble(values[0]);
				final double y = Double.parseDouble(values[1]);
				final double zoom = Double.parseDouble(values[2]);
				final boolean displayLocationRequested = Integer
						.parseInt(values[3]) == 1;

				if (displayLocationRequested) {
					final int autoPan = Integer.parseInt(values[4]);
					locationDisplayManager = new LocationDisplayManager(this);
					// The saved number is used as an ordinal into AutoPanMode.values(). It
					// therefore has to equal what getValue wrote, and an out-of-range value throws
					// ArrayIndexOutOfBoundsException.
					locationDisplayManager.setAutoPanMode(LocationDisplayManager.AutoPanMode.values()[autoPan]);
					locationDisplayManager.start();
				}

				boolean anchorResolution = false;
				if (!Double.isNaN(x) && !Double.isNaN(y)) {
					centerAt(new Point(x, y), false);
					anchorResolution = true;
				}
				if (surface != null && !Double.isNaN(zoom)) {
					surface.setResolution(zoom, false);
					anchorResolution = true;
				}

				// Keeps only the map type of the previous options, so the restored center and
				// resolution are what remain in effect.
				if (anchorResolution && mapOptions != null) {
					mapOptions = new MapOptions(this.mapOptions.mapType);
				}
			}
		}
	}

	/**
	 * Returns a string of latest map state information.
	 *
	 * @return string of latest map state information
	 */
	public String retainState() {
		String retVal;
		if (isLoaded()) {
			/*
			 * <MapCenterX> <MapCenterY> <MapResolution> <isLocationDisplayOn>
			 * <AutoPanState>
			 */
			final StringBuilder builder = new StringBuilder();
			final Point mapCenter = getCenter();
			if (mapCenter != null && !mapCenter.isEmpty()) {
				final SpatialReference ref = getSpatialReference();
				Point projectedCenter = mapCenter;
				if (ref != null) {
					// Normalizing keeps a wrapped-around center within the central meridian's
					// range, so the saved x reproduces the same view.
					projectedCenter = (Point) GeometryEngine.normalizeCentralMeridian(
							projectedCenter, ref);
				}
				builder.append(projectedCenter.getX());
				builder.append(" ");
				builder.append(projectedCenter.getY());
				builder.append(" ");
			} else {
				builder.append(Double.NaN);
				builder.append(" ");
				builder.append(Double.NaN);
				builder.append(" ");
			}
			// Resolution
			final double resolution = getResolution();
			// A non-positive or NaN resolution is written as NaN so that restoreState skips the
			// zoom step.
			if (Double.isNaN(resolution) || resolution <= 0) {
				builder.append(Double.NaN);
				builder.append(" ");
			} else {
				builder.append(resolution);
				builder.append(" ");
			}

			// Is location display on?
			if (this.locationDisplayManager != null && locationDisplayManager.isStarted()) {
				builder.append(1);
				builder.append(" ");
				builder.append(locationDisplayManager.getAutoPanMode()
						.getValue());
			} else {
				builder.append(0);
				builder.append(" ");
				builder.append(LocationDisplayManager.AutoPanMode.OFF.getValue());
			}
			retVal = builder.toString();
		} else {
			retVal = "";
		}
		return retVal;
	}

	@Override
	protected void onDetachedFromWindow() {
		// The location display is stopped before the view detaches.
		if (locationDisplayManager != null && locationDisplayManager.isStarted()) {
			locationDisplayManager.stop();
		}
		super.onDetachedFromWindow();
		// Release the resources for all editable layers
		// before detaching MapView from window
		if (surface != null && surface.isReady()) {
			for (final Layer layer : surface.layers) {
				if (layer instanceof ArcGISFeatureLayer) {
					((ArcGISFeatureLayer) layer).clear();
				}
				// Hide all KML layers
				if (layer instanceof KMLLayer) {
					hideKmlLayer((KMLLayer) layer);
				}
			}
		}
	}

	@Override
	public void onChildViewAdded(final View parent, final View child) {
		// Keeps the logo above every child added later, such as the callout view.
		bringChildToFront(this.logoView);
	}

	@Override
	public void onChildViewRemoved(final View parent, final View child) {
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r,
							final int b) {
		// Every visible child is placed at the top-left padding corner with its own measured size,
		// so children overlap one another.
		final int count = super.getChildCount();
		for (int i = 0; i < count; ++i) {
			final View child = getChildAt(i);

			if (child.getVisibility() == View.GONE) {
				continue;
			}


			// Place the view at the top-left corner of the parent view.
			final int left = getPaddingLeft();
			final int top = getPaddingTop();
			final int right = left + child.getMeasuredWidth();
			final int bottom = top + child.getMeasuredHeight();

			child.layout(left, top, right, bottom);
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int count = getChildCount();
		int maxHeight = 0;
		int maxWidth = 0;

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}

			// Measure child view with specifications of itself. (It can choose
			// to be as big as they want.)
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}

		// Account for padding of this view.
		maxWidth += getPaddingLeft() + getPaddingRight();
		maxHeight += getPaddingTop() + getPaddingBottom();

		final int resolvedWidth = resolveSize(maxWidth, widthMeasureSpec);
		final int resolvedHeight = resolveSize(maxHeight, heightMeasureSpec);
		setMeasuredDimension(resolvedWidth, resolvedHeight);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		// Integer halves locate the center for zoomin and zoomout. A width of 1081 gives 540.
		halfWidth = w / 2;
		halfHeight = h / 2;
		this.width = w;
		this.height = h;
	}

	/**
	 * Pauses all held mapping resources.
	 *
	 * @see #unpause()
	 */
	public void pause() {
		if (locationDisplayManager != null && locationDisplayManager.isStarted()) {
			locationDisplayManager.pause();
		}
		if (this.surface != null && this.surface.isReady()) {
			this.surface.setPaused(true);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			// recycle runs even if super.finalize throws.
			super.finalize();
		} finally {
			recycle();
		}
	}

	/*
	 * Finalizes all of the resources used by the MapView. This method should be
	 * called when the MapView is no longer used.
	 */
	public void recycle() {
		if (locationDisplayManager != null) {
			locationDisplayManager.shutdown();
		}

		if (surface != null) {
			surface.finalize();
		}
	}

	private void applyRotationAndExtent() {
		if (surface != null) {
			// The cast truncates toward zero, so any angle with magnitude below one degree is not
			// applied. For example, 0.5 becomes 0 and -0.9 becomes 0.
			final int rotation = (int) rotationAngle;
			if (rotation != 0) {
				surface.setOrientation(rotationAngle, false);
			}

			if (initExtent != null && !initExtent.isEmpty()) {
				Envelope newExtent = initExtent;
				final SpatialReference sr = surface.getSpatialReference();
				// initExtent is treated as being in 4326 and is projected only when the surface
				// uses another reference.
				if (sr != null && sr.getID() != 4326) {
					newExtent = (Envelope) GeometryEngine.project(newExtent,
							SpatialReference.create(4326), sr);
				}

				if (newExtent != null && !newExtent.isEmpty()) {
					final Point centerPoint = newExtent.getCenter();
					// Resolution is map units per pixel across the view width. An extent 20000
					// units wide on a 1000 px view gives 20. This relies on width having been set
					// by a size change first.
					final double resolution = newExtent.getWidth() / width;
					surface.setResolutionAtAnchor(centerPoint, resolution, false);
				}
			}
		}
	}

	private void initMagnifier() {
		try {
			final BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			final WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			final DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);

			Bitmap maskH = decodeAndClose(getClass()
					.getResourceAsStream("/com/esri/android/map/" + "res/MagnifierMask.png"), opts);
			Bitmap magnifierIconH = decodeAndClose(getClass().getResourceAsStream(
					"/com/esri/android/map/" + "res/Magnifier.png"), opts);

			// Use the double-size images on high-density screens
			if (metrics.densityDpi >= 320) {
				maskH = decodeAndClose(getClass().getResourceAsStream(
						"/com/esri/android/map/" + "res/MagnifierMask@2x.png"), opts);
				magnifierIconH = decodeAndClose(getClass().getResourceAsStream(
						"/com/esri/android/map/" + "res/Magnifier@2x.png"), opts);
			}

			if (this.surface != null && maskH != null && magnifierIconH != null) {
				this.surface.initMagnifier(maskH, magnifierIconH);
			} else {
				Log.e("ArcGIS", "fail to initialize Map magnifier.");
			}
		} catch (final Exception e) {
			Log.e("ArcGIS", "fail to initialize Map magnifier.");
		}
	}

	private static Bitmap decodeAndClose(final InputStream in, final BitmapFactory.Options opts) {
		try {
			return BitmapFactory.decodeStream(in, null, opts);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final IOException e) {
					// Do nothing...
				}
			}
		}
	}

	/**
	 * Turns off auto-pan mode if the location display is started.
	 */
	private void stopAutoPan() {
		// Any user-driven navigation switches auto-pan off, so the location display stops
		// recentering the map.
		if (locationDisplayManager != null && locationDisplayManager.isStarted()
				&& locationDisplayManager.getAutoPanMode() != LocationDisplayManager.AutoPanMode.OFF) {
			locationDisplayManager.setAutoPanMode(LocationDisplayManager.AutoPanMode.OFF);
		}
	}

	/*
	 * Zooms the map by the given factor around its center
	 */
	void rotateAroundCenter(final float factor) {
		// Turn off auto-pan mode
		stopAutoPan();
		final Point mapCenter = toScreenPoint(getCenter());
		if (this.isLoaded()) {
			// Zooms by the factor about the screen position of the map center. This is a no-op
			// until the map is loaded.
			if (mapCenter != null
					&& surface.zoomAt(factor, (float) mapCenter.getX(), (float) mapCenter.getY(), false)) {
				hideCalloutOnUiThread();
			}
		}
	}

	void pan(final float x, final float y) {
		if (this.surface != null) {
			this.surface.displayMagnifierAt(x, y);
		}
	}

	/**
	 * Remembers the center of the pinch before each pinch begins, and notifies
	 * listeners.
	 *
	 * @param x0
	 *            The x coordinate of the first pointer
	 * @param y0
	 *            The y coordinate of the first pointer
	 * @param x1
	 *            The x coordinate of the second pointer
	 * @param y1
	 *            The y coordinate of the second pointer

	 */
	void onPointersDown(final float x0, final float y0, final float x1, final float y1) {
		// Remember the center of the pinch at that moment
		pinchCenterX = (x0 + x1) / 2;
		pinchCenterY = (y0 + y1) / 2;

		if (isLoaded()) {
			if (pinchListener == null) {
				onPanCenter(pinchCenterX, pinchCenterY);
			} else {
				// A scale of 1.0 means no change yet, because the fingers have only just touched
				// down.
				pinchListener.prePointersDown(x0, y0, x1, y1, 1.0d);
				onPanCenter(pinchCenterX, pinchCenterY);
				pinchListener.postPointersDown(x0, y0, x1, y1, 1.0d);
			}

			// Notify a ZoomListener with the pinch center
			if (zoomListener != null) {
				zoomListener.preAction(pinchCenterX, pinchCenterY, 1.0d);
			}
		}
	}

	/**
	 * Detects when the pointers are lifted from the screen, and notifies
	 * listeners.

	 */
	void onPointersUp(final float x0, final float y0, final float x1, final float y1, final float scaleFactor) {
		if (isLoaded()) {
			if (pinchListener == null) {
				onRotationStep(pinchCenterX, pinchCenterY, scaleFactor);
			} else {
				pinchListener.prePointersUp(x0, y0, x1, y1, scaleFactor);
				onRotationStep(pinchCenterX, pinchCenterY, scaleFactor);
				pinchListener.postPointersUp(x0, y0, x1, y1, scaleFactor);
			}

			// Notify a ZoomListener with the final scale factor
			if (zoomListener != null) {
				zoomListener.postAction(pinchCenterX, pinchCenterY, scaleFactor);
			}
		}
		// Reset after the gesture so that a later pinch does not start from a stale center.
		pinchCenterX = 0;
		pinchCenterY = 0;
	}

	/**
	 * On pinch move (zoom, and rotation if enabled).
	 */
	void onPointersMove(final float x0, final float y0, final float x1, final float y1, final float scaleFactor,
						final double rotation, final boolean enabled) {
		if (this.surface != null) {
			pinchCenterX = (x0 + x1) / 2;
			pinchCenterY = (y0 + y1) / 2;

		}

		if (isLoaded()) {
			if (pinchListener == null) {
				zoomAndRotate(pinchCenterX, pinchCenterY, scaleFactor, rotation, enabled);
			} else {
				pinchListener.prePointersMove(x0, y0, x1, y1, scaleFactor);
				zoomAndRotate(pinchCenterX, pinchCenterY, scaleFactor, rotation, enabled);
				pinchListener.postPointersMove(x0, y0, x1, y1, scaleFactor);
			}
		}
	}

	/**
	 * On single pointer (finger, etc) move.
	 */
	void onPointerMove(final float x1, final float y1, final float x2, final float y2, final boolean animate) {
		// The deltas are negated in panMap, so the content follows the finger. Moving from x1 =
		// 100 to x2 = 130 gives dx = -30 and pans by +30.
		final float dx = x1 - x2;
		final float dy = y1 - y2;
		if (isLoaded()) {
			if (panListener == null) {
				panMap(dx, dy, animate);
			} else {
				panListener.prePointerMove(x1, y1, x2, y2);
				panMap(dx, dy, animate);
				panListener.postPointerMove(x1, y1, x2, y2);
			}

		}
	}

	/*
	 * Pans the map by the given screen distance.
	 */
	void panMap(final float dx, final float dy, final boolean animate) {
		if (dx != 0.0F || dy != 0.0F) {
			stopAutoPan();
			CalloutPopupWindow.refreshAll(this);
			surface.pan(-dx, -dy, animate);
			if (callout != null) {
				callout.calloutView.recompute();
				callout.calloutView.refresh();
			}
		}
		// Invalidates even when both deltas are zero.
		postInvalidate();
	}

	/**
	 * Pans the map by the distance a fling covers between the two events.
	 *
	 * @param e1            The first down motion event that started the fling.
	 *
	 * @param e2            The move motion event that triggered the current fling.
	 */
	void dispatchPan(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY,
					 final boolean animate) {
		this.panByEvents(e1, e2, velocityX, velocityY, animate);
	}

	void postBingLayerSetup(final Layer bingLayer) {
		if (bingLayer != null) {
			if (bingLayer instanceof BingMapsLayer) {
				if (handler != null) {
					// Posted so that the logo update runs on the handler's thread.
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Show the Bing logo for the Bing Maps layer
							if (logoView != null) {
								logoView.updateBingLogo(true, (BingMapsLayer) bingLayer);
							}
						}
					});
				}
			}
		}
	}

	void dispatchStatus(final OnStatusChangedListener.STATUS newStatus) {
		// The message is delivered through the handler, so the status listener runs on the
		// handler's thread, with this view passed as the source object.
		final Message message = handler.obtainMessage();
		// Build the message to be sent
		final Bundle bundle = new Bundle();
		bundle.putInt("status", newStatus.getValue());
		message.setData(bundle);
		// save a reference to use in the
		// handler's method
		message.obj = this;
		handler.sendMessage(message);
	}

	<T> void loadWebMap(final UserCredentials userCredentials,
			final LayerSet selectedLayers, final T webMapIdentifier,
			final OnMapEventListener mapEventListener) {
		final OnWebMapLoadListener webMapLoadListener = mapEventListener != null
				&& mapEventListener instanceof OnWebMapLoadListener ? (OnWebMapLoadListener) mapEventListener
				: null;
		final WebMapLoadTask task = new WebMapLoadTask(this, selectedLayers,
				webMapLoadListener);
		if (this.surface != null) {
			// The surface holds the load task only through a weak reference.
			surface.weakRef = new WeakReference<WebMapLoadTask>(task);
		}

		// The identifier must be a WebMap or a String URL. Any other type fails the String cast
		// with ClassCastException.
		if (webMapIdentifier instanceof WebMap) {
			// WebMap is available
			final WebMap webmap = (WebMap) webMapIdentifier;
			// The initial extent is stored before the task runs so that applyRotationAndExtent can
			// use it once the map is ready.
			this.initExtent = webmap.getInitExtent();
			task.execute(new WebMap[]{webmap});
		} else {
			try {
				WebMap.newInstance(new URL((String) webMapIdentifier),
						userCredentials, new CallbackListener<WebMap>() {

							@Override
							public void onCallback(WebMap webmap) {
								// Runs on whichever thread WebMap.newInstance calls back on.
								initExtent = webmap.getInitExtent();
								task.execute(new WebMap[]{webmap});
							}

							@Override
							public void onError(Throwable e) {
								onWebMapLoadError(e);
							}

						});
			} catch (MalformedURLException e) {
				onWebMapLoadError(e);
			}
		}
	}

	void onWebMapLoadError(Throwable e) {
		// Errors are neither reported nor logged once the view is recycled.
		if (!isRecycled()) {
			this.dispatchStatus(OnStatusChangedListener.STATUS.fromInt(-3000));
			Log.e("ArcGIS",
					"Can not init the MapView from the given WebMap", e);
		}
	}

	/**
	 * This method enables or disables drawing.
	 *
	 * @param enabled
	 *            true to enable drawing. false to disable.
	 */
	void setDrawEnabled(final boolean enabled) {
		if (surface != null) {
			surface.setInteracting(enabled);
		}
	}

	/**
	 * Returns the flag whether the map can be drawn or not.
	 *
	 * @return TRUE if we can draw the map, FALSE otherwise
	 */
	boolean shouldDraw() {
		final boolean mapAnimating = surface == null ? false : surface.isAnimating();
		// While the surface animates, drawing is skipped and the view is marked dirty so that a
		// redraw follows.
		if (mapAnimating) {
			dirty = true;
		}
		final boolean shouldDraw = !mapAnimating;
		return shouldDraw;
	}

	/**
	 * Adds a layer at the top of the other layers.
	 *
	 * @param layer Layer
	 */
	public int addLayer(Layer layer) {
		// Index -1 adds the layer on top of all the others.
		return addLayer(layer, -1);
	}

	/**
	 * Adds a layer at the given index of other layers.
	 * <p/>
	 * The baselayers are added at index 0; index -1 places a layer at the top.
	 *
	 * @param layer Layer
	 * @param index The zero-based index at which the layer must be added
	 */
	public int addLayer(Layer layer, int index) {
		int layerId = -1;
		if (this.surface != null && layer != null) {
			/*
			 * Sets the local cache path for tiled layers
			 */
			if (layer instanceof TiledServiceLayer) {
				TiledServiceLayer layer1 = (TiledServiceLayer) layer;
				// The cache file name joins the URL hash, the surface handle and the current layer
				// count. For example, hash 123, handle 7 and two layers give esritiles123.7.2.db.
				// The count lets two layers with the same URL get separate files, so the path has
				// to be computed before the layer is added.
				final String tileCachePath = createTileCachePath(getContext(), layer1, surface.mapHandle, surface.getLayers().length);
				layer1.setCachePath(tileCachePath);
			}
			// Index -1 places the layer on top. The method returns -1 when there is no surface or
			// the layer is null.
			layerId = this.surface.addLayer(layer, index);
			this.postBingLayerSetup(layer);
		}
		return layerId;
	}

	/**
	 * Appends a collection of {@link Layer} objects to the current set of
	 * layers.
	 * <p/>
	 * The layers are enqueued in the order in which they are in the array.
	 *
	 * @param layers the array of {@link Layer} objects.
	 */
	public void addLayers(Layer[] layers) {
		if (layers != null) {
			for (Layer layer : layers) {
				addLayer(layer);
			}
		}
	}

	void applyPendingState() {
		this.applyRotationAndExtent();
	}

	void zoomInAt(final float x, final float y, final boolean animate) {
		if (isLoaded()) {
			zoomAt(x, y, 2.0, animate);
		}
	}

	void stopPanAnimation() {
		if (surface != null) {
			surface.setMagnifier(false);
		}
	}

	/*
	 * Zoom out at the given location by the factor 0.5.
	 */
	void zoomOutAt(final float x, final float y, final boolean animate) {
		if (isLoaded()) {
			zoomAt(x, y, 0.5, animate);
		}
	}

	/**
	 * Centers at the given latitude and longitude at the given level. The zoom level is an integer.
	 *
	 * @param lat      The latitude of the location to center at
	 * @param lon      The longitude of the location to center at
	 * @param newLevel The targeted zoom level.
	 */
	public void centerAndZoom(double lat, double lon, float newLevel) {

		final double currentResolution = getResolution();

		// Returns early unless newLevel is positive and the map is loaded, since getResolution is
		// NaN before loading. NaN also fails the newLevel > 0 test.
		if (!(newLevel > 0) || Double.isNaN(currentResolution)
				|| currentResolution <= 0) {
			return;
		}

		final Layer[] layers = getLayers();
		for (Layer layer : layers) {
			if (layer.isWebMapBaselayer()
					&& layer instanceof TiledServiceLayer) {
				TiledServiceLayer baseMap = (TiledServiceLayer) layer;

				final int levels = baseMap.getTileInfo().getLevels();
				// The level is truncated, so 3.7 becomes 3, and clamped to the last level of the
				// first tiled web map base layer.
				int level = (int) newLevel > levels - 1 ? levels - 1
						: (int) newLevel;

				centerAtLevel(baseMap, lat, lon, level);
				return;
			}
		}

		// No tiled basemap: scale the current resolution
		this.centerAt(lat, lon, true);
		// Without a tiled base layer, newLevel multiplies the current resolution. A value of 2
		// doubles the map units per pixel.
		this.setResolution(this.getResolution() * newLevel);
	}

	/**
	 * Centers at the given latitude and longitude.
	 *
	 * @param lat     The latitude of the location to center at
	 * @param lon     The longitude of the location to center at
	 * @param animate animate whether pan or not
	 */
	public void centerAt(double lat, final double lon, final boolean animate) {
		final SpatialReference mapSpatialReference = this.getSpatialReference();
		if (mapSpatialReference != null) {
			centerAt(!mapSpatialReference.isWGS84() ? GeometryEngine.project(lon, lat, getSpatialReference())
					: new Point(lon, lat), animate);
		}
	}

	/**
	 * Centers at the given <code>Point</code>.
	 *
	 * @param center  the {@link Point} to center at
	 * @param animate false to have no panning animation, true to animate
	 */
	public void centerAt(final Point center, final boolean animate) {
		if (surface != null) {
			// Turn off auto-pan mode
			stopAutoPan();
			if (surface.setMapAnchor(center, animate)) {
				hideCalloutOnUiThread();
			}
		}
	}

	/**
	 * @param symbol    GIS symbol for Graphics
	 * @param geometry  Geometry of the graphic
	 * @param width     the desired pixel width of the image
	 * @param height    the desired pixel height of the image
	 * @param colorHint color ARGB value.
	 * @return rendered bitmap
	 */
	@Deprecated
	public Bitmap createSymbolImage(Symbol symbol, Geometry geometry,
			int width, int height, int colorHint) {
		if (this.surface == null) {
			throw new UnsupportedOperationException(
					"The method is only supported on layers added to MapView.");
		}
		return this.surface.createSwatch(symbol, geometry, width, height,
				colorHint);
	}

	/**
	 * @param symbols
	 *            the collection of {@link Symbol}s to apply onto the
	 *            corresponding geometries
	 * @param geometries
	 *            the collection of <code>Geometry</code> to apply the
	 *            <code>Symbol</code>s onto
	 * @param width
	 *            the desired pixel width of the image
	 * @param height
	 *            the desired pixel height of the image
	 * @param colorHint
	 *            color ARGB value.
	 * @return array of Bitmap images
	 */
	@Deprecated
	public Bitmap[] createSymbolImages(Symbol[] symbols, Geometry[] geometries,
			int width, int height, int colorHint) {
		if (this.surface == null) {
			throw new UnsupportedOperationException(
					"The method is only supported on layers added to MapView.");
		}
		return this.surface.createSwatches(symbols, geometries, width, height,
				colorHint);
	}

	/*
	 * Enable or disable wrap around.
	 *
	 * @param enable True to enable wrap around, False otherwise.
	 */
	public void enableWrapAround(boolean enable) {
		if(surface != null)
		{
			surface.setWrapAround(enable);
		}
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
		// Every child inflated from XML fills this view, whatever its layout attributes say.
		return new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * Provides access to the Grid object associated with this MapView so that
	 * you can customize its appearance.
	 *
	 * @return MapGrid
	 */
	public Grid getGrid() {
		return this.grid;
	}

	/**
	 * Returns a {@link Point} indicating the current center location of the
	 * {@link MapView}
	 *
	 * @return <code>Point</Code>
	 */
	public Point getCenter() {
		return isLoaded() ? surface.getMapAnchor() : null;
	}

	/**
	 * Captures the current layers in the MapView and returns them as a cached
	 * <code>Bitmap</code>
	 *
	 * @param x      The upper left x ordinate in screen coordinate system
	 * @param y      The upper left y ordinate in screen coordinate system
	 * @param width  The width of the bitmap
	 * @param height The height of the bitmap
	 * @return Bitmap
	 */
	public Bitmap getDrawingMapCache(float x, final float y, final int width, final int height) {
		Bitmap cachedImage = null;
		// Negative origins or non-positive sizes return null. The size is clamped to what fits in
		// the view: on a 1080 px wide view, x = 1000 with width 200 gives w = 80.
		if (!(x < 0) && !(y < 0) && width > 0 && height > 0) {
			// Render the base image
			final Bitmap viewImage = surface.captureFrame(0, 0, getWidth(), getHeight());
			if (viewImage != null) {
				final int viewWidth = getWidth();
				final int viewHeight = getHeight();
				int w = (int) (viewWidth - x);
				if (width <= w) {
					w = width;
				}
				int h = (int) (viewHeight - y);
				if (height <= h) {
					h = height;
				}
				// Make sure our width and height are valid
				if (w > 0 && h > 0) {
					cachedImage = Bitmap.createBitmap(viewImage, (int) x, (int) y, w, h);
				}
			}
		}
		return cachedImage;
	}

	/**
	 * Returns the polygon of the area visible in the current map view.
	 *
	 * @return The extent of the current view, or null if there is no map
	 *         surface.
	 */
	public Polygon getExtent() {
		return surface != null ? surface.getExtentPolygon() : null;
	}

	/**
	 * Returns the layer at the given index.
	 *
	 * @param index The zero-based index at which the requested layer is
	 *              positioned.
	 * @return Layer
	 */
	public Layer getLayer(int index) {
		// An out-of-range index throws IndexOutOfBoundsException from the list.
		return this.surface == null ? null : surface.layers.get(index);
	}

	/**
	 * Gets layer by ID value. For a group layer its inner layers are checked
	 * for the given ID too.
	 *
	 * @param layerID layer ID
	 * @return layer with a given ID or null
	 */
	public Layer getLayerByID(final long layerID) {
		Layer result = null;
		// IDs of zero or below never match. Layers whose ID is 0 are skipped entirely, including
		// the children of such a group layer.
		if ((surface != null) && (layerID > 0)) {
			for (Layer layer : getLayers()) {
				long currentLayerID = layer.getID();
				// A group layer's children are searched only after its own ID has failed to match.
				if (currentLayerID != 0) {
					if (currentLayerID == layerID) {
						result = layer;
						break;
					}
					if (layer instanceof GroupLayer) {
						result = ((GroupLayer) layer).getLayerByID(layerID);
						if (null != result) {
							break;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Gets the layer that matches the given URL.
	 *
	 * @param url
	 *            Web address of REST endpoint
	 * @return Layer The matching layer.
	 */
	public Layer getLayerByURL(String url) {
		if (surface == null) {
			return null;
		}
		for (final Layer aLayer : surface.layers) {
			final String layerURL = aLayer.getUrl();
			if (layerURL != null) {
				if (layerURL.equals(url)) {
					return aLayer;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the layers of this MapView.
	 *
	 * @return Layers of this MapView
	 */
	public Layer[] getLayers() {
		return surface == null ? null : surface.getLayers();
	}

	/**
	 * Returns the maximum extent of the {@link MapView}.
	 *
	 * @return basemapExtent
	 */
	@Deprecated
	public Envelope getMapBoundaryExtent() {
		return surface != null ? surface.getMaxExtent() : null;
	}

	/**
	 * Returns the maximum extent of all layers of this map.
	 *
	 * @return Maximum extent of all layers of this map.
	 */
	public Envelope getMaxExtent() {
		return surface != null ? surface.getMaxExtent() : null;
	}

	/**
	 * Returns the maximum resolution of the map.
	 *
	 * @return max resolution which can be set.
	 */
	@Deprecated
	public double getMaxResolution() {
		return surface.getMaxResolution();
	}

	/**
	 * Returns the maximum scale to which {@link MapView} can zoom in.
	 *
	 * @return double
	 */
	public double getMaxScale() {
		return surface != null ? surface.getMaxScale() : 0.0d;
	}

	/**
	 * Returns the minimum resolution of the map.
	 *
	 * @return min resolution which can be set.
	 */
	@Deprecated
	public double getMinResolution() {
		return surface.getMinResolution();
	}

	/**
	 * Returns the minimum scale to which {@link MapView} can zoom out.
	 *
	 * @return double
	 */
	public double getMinScale() {
		return surface != null ? surface.getMinScale() : 0.0d;
	}

	/**
	 * Return reference to the OnLongPressListener object that handles locations
	 * where the user pressed for an extended period
	 *
	 * @return OnLongPressListener
	 */
	public OnLongPressListener getOnLongPressListener() {
		return longPressListener;
	}

	/**
	 * Returns the OnPanListener that responds to user input that moves (pans)
	 * the current mapView
	 *
	 * @see OnPanListener
	 *
	 * @return OnPanListener
	 */
	public OnPanListener getOnPanListener() {
		return panListener;
	}

	/**
	 * Returns the OnPinchListener that responds to user input when the user
	 * performs a pinch operation (movement of pointer fingers) over the
	 * MapView
	 *
	 * @see OnPinchListener
	 *
	 * @return OnPinchListener
	 */
	public OnPinchListener getOnPinchListener() {
		return pinchListener;
	}

	/**
	 * Returns the OnSingleTapListener that responds to user input when the user
	 * performs a single tap (touch). By default, the value is null.
	 *
	 * @see OnSingleTapListener
	 *
	 * @return OnSingleTapListener
	 */
	public OnSingleTapListener getOnSingleTapListener() {
		return singleTapListener;
	}

	/**
	 * @return The listener attached to the map, if there is any
	 */
	public OnStatusChangedListener getOnStatusChangedListener() {
		return statusChangedListener;
	}

	/**
	 * @return The listener attached to the map, if there is any
	 */
	public OnZoomListener getOnZoomListener() {
		return zoomListener;
	}

	/**
	 * Gets the resolution of the current map view, in map units per pixel.
	 *
	 * @return Resolution of the current map view, in map units per pixel, or
	 *         Double.NaN if the map view is not loaded yet.
	 */
	public double getResolution() {
		return isLoaded() ? surface.getResolution() : Double.NaN;
	}

	/**
	 * Returns the current scale of the map.
	 *
	 * @return Scale level
	 */
	public double getScale() {
		return surface == null ? 0.0d : surface.getScale();
	}

	/*
	 * Return spatialReference of the map. Returns null if the map is
	 * not loaded.
	 */
	public SpatialReference getSpatialReference() {
		return isLoaded() ? surface.getSpatialReference() : null;
	}

	/**
	 * Returns one finger zoom flag
	 *
	 * @return true if one finger zoom is allowed, false otherwise
	 */
	public boolean isAllowOneFingerZoom() {
		return allowOneFingerZoom;
	}

	/**
	 * Returns true if the map can be rotated by pinch.
	 *
	 * @return true if the map can be rotated by pinch, false other wise
	 */
	public boolean isAllowRotationByPinch() {
		return allowRotationByPinch;
	}

	/**
	 * Returns true if the map is already loaded.
	 *
	 * @return true if the map is loaded
	 */
	public boolean isLoaded() {
		return this.surface == null ? false : surface.isReady();
	}

	/**
	 * Returns whether or not the surface of this MapView has been recycled.
	 *
	 * @return true if surface has been recycled, false otherwise.
	 */
	public boolean isRecycled() {
		// Treated as recycled when there is no surface, the surface's busy flag is set, or reading
		// the flag throws.
		boolean isRecycled = true;
		try {
			if (this.surface != null && !surface.busy.get()) {
				isRecycled = false;
			}
		} catch (final Exception e) {
			// Do nothing...
		}
		return isRecycled;
	}

	/**
	 * Return true if the magnifier will be displayed on long press. (default is
	 * false)
	 *
	 * @return boolean
	 */
	public boolean isShowMagnifierOnLongPress() {
		return showMagnifierOnLongPress;
	}

	public void setExtent(final Geometry extent) {
		setExtent(extent, 0);
	}

	public void setExtent(final Geometry extent, final int padding) {
		setExtent(extent, padding, true);
	}

	/**
	 * sets an envelope geometry in map coordinates as the current extent of the current map
	 *
	 * @param geom envelope geometry
	 * @param padding the requested extent will be inscribed inside these margins from left,
	 *            top, right and bottom of the viewport respectively
	 * @param animate animate to aligned new extent or not
	 */
	public void setExtent(final Geometry geom, final int padding, boolean animate) {
		if (surface != null) {
			// Turn off auto-pan mode
			stopAutoPan();
			if (surface.zoomToGeometry(geom, padding, animate)) {
				hideCalloutOnUiThread();
			}
		}
	}

	/**
	 * Sets a color gradient that acts as the background in the map view.
	 *
	 * @param topColor The color at the top of the background
	 * @param bottomColor The color at the bottom of the background
	 * @param topOffset the offset position of the top gradient color
	 * @param bottomOffset the offset position of the bottom gradient color
	 */
	public void setMapBackground(int topColor, int bottomColor,
			float topOffset, float bottomOffset) {
		if (this.surface != null) {
			this.surface.setBackground(topColor, bottomColor, topOffset,
					bottomOffset);
		}
	}

	/**
	 * Set new base map to map view. The current basemap layers will be removed.
	 *
	 * @param options - specify new base map.
	 *
	 * @return true if new base map will be set.
	 */
	public boolean setMapOptions(MapOptions options) {
		boolean mapOptionsIsSetted = false;
		if (isLoaded()) {
			// Applies only to a loaded map in the web mercator auxiliary sphere reference. Current
			// web map base layers are removed before the new ones are added at the bottom.
			if (options != null && options.mapType != null && getSpatialReference().getID() == SpatialReference.WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE) {

				mapOptions = options;

				Layer[] baseLayers = getLayers();
				for (Layer baseLayer : baseLayers) {
					if (baseLayer.isWebMapBaselayer()) {
						removeLayer(baseLayer);
					}
				}

				addBaseMapLayers();
				mapOptionsIsSetted = true;
			}
		}
		return mapOptionsIsSetted;
	}

	/*
	 * Enables magnifier panning.
	 *
	 * @param allowMagnifierToPanMap true, if allow panning with magnifier
	 */
	public void setAllowMagnifierToPanMap(final boolean allowMagnifierToPanMap) {
		// The flag is set before the attempt, so a failed initialization is not retried.
		if (!magnifierInitialized && allowMagnifierToPanMap) {
			magnifierInitialized = true;
			initMagnifier();
		}
		this.allowMagnifierToPanMap = allowMagnifierToPanMap;
	}

	/**
	 * Sets the allowOneFingerZoom property to allow or disallow one finger zoom
	 *
	 * @param allowOneFingerZoom
	 *            true to allow, false otherwise
	 */
	public void setAllowOneFingerZoom(final boolean allowOneFingerZoom) {
		this.allowOneFingerZoom = allowOneFingerZoom;
	}

	/**
	 * Sets whether two fingers pinch will rotate the map
	 *
	 * @param allowed
	 *            true to allow, false otherwise
	 */
	public void setAllowRotationByPinch(final boolean allowed) {
		this.allowRotationByPinch = allowed;
	}

	/**
	 * Shows/Hides Esri logo.
	 *
	 * @param show - true to show.
	 */
	public void setEsriLogoVisible(final boolean show) {
		// The runnable dereferences the surface, which is null in edit mode.
		if (this.handler != null) {
			this.handler.post(new Runnable() {
				@Override
				public void run() {
					MapView.this.surface.setEsriLogoVisible(show);
				}
			});
		}
	}

	/**
	 * Sets the maximum resolution of the map view.
	 *
	 * @param maxResolution - specify max resolution for map view.
	 */
	@Deprecated
	public void setMaxResolution(final double maxResolution) {
		this.surface.setMaxResolution(maxResolution);
	}

	/**
	 * Set the maximum extent that the MapView will allow the user to navigate
	 * to.
	 *
	 * @param maxExtent
	 */
	public void setMaxExtent(Envelope maxExtent) {
		if (surface != null) {
			surface.setMaxExtent(maxExtent);
		}
	}

	/**
	 * Sets the minimum resolution of the map view.
	 *
	 * @param minResolution - specify min resolution for map view.
	 */
	@Deprecated
	public void setMinResolution(final double minResolution) {
		this.surface.setMinResolution(minResolution);
	}

	/**
     * Sets the maximum scale to which {@link MapView} can zoom in. Values
     * not greater than 0 are ignored.
     *
     * @param maxScale The maximum scale to set
	 */
	public void setMaxScale(double maxScale) {
		if (surface != null && maxScale > 0) {
			surface.setMaxScale(maxScale);
		}
	}

	/**
     * Sets the minimum scale to which {@link MapView} can zoom out. Values
     * not greater than 0 are ignored.
     *
     * @param minScale The minimum scale to set
	 */
	public void setMinScale(double minScale) {
		// Values of zero or below are ignored, as are calls made without a surface.
		if (surface != null && minScale > 0) {
			surface.setMinScale(minScale);
		}
	}

	/**
	 * Attaches an OnLongPressListener for long-press event in the mapview. Set
	 * to null when you don't want to respond to long-press events
	 *
	 * @param longPressListener OnLongPressListener
	 */
	public void setOnLongPressListener(final OnLongPressListener longPressListener) {
		this.longPressListener = longPressListener;
	}

	/**
	 * Attaches an OnPanListener for panning events in the mapview. Set to null
	 * when you don't want to response to pan events
	 *
	 * @param panListener OnPanListener
	 */
	public void setOnPanListener(final OnPanListener panListener) {
		this.panListener = panListener;
	}

	/**
	 * Attaches an OnPinchListener for pinch events in the mapview. Set to null
	 * when you don't want to response to pinch events
	 *
	 * @param pinchListener OnPinchListener
	 */
	public void setOnPinchListener(final OnPinchListener pinchListener) {
		this.pinchListener = pinchListener;
	}

	/**
	 * Attaches an OnSingleTapListener for single tap (and release) events in
	 * the mapview. Set to null when you don't want to respond to single/tap
	 * events
	 *
	 * @param singleTapListener OnSingleTapListener
	 */
	public void setOnSingleTapListener(final OnSingleTapListener singleTapListener) {
		this.singleTapListener = singleTapListener;
	}

	/**
	 * Sets an OnStatusChangedListener so the application can act upon
	 * the status changes of the MapView
	 *
	 * @see OnStatusChangedListener
	 *
	 * @param onStatusChangedListener OnStatusChangedListener
	 */
	public void setOnStatusChangedListener(final OnStatusChangedListener onStatusChangedListener) {
		this.statusChangedListener = onStatusChangedListener;
	}

	/**
	 * Sets an OnZoomListener for zoom events in the mapview. Set to null when
	 * you don't want to respond to zoom events
	 *
	 * @param zoomListener OnZoomListener
	 */
	public void setOnZoomListener(final OnZoomListener zoomListener) {
		this.zoomListener = zoomListener;
	}

	/**
	 *
	 * Sets the mapping resolution (map units per pixel).
	 *
	 * @param resolution
	 *            of the map view in map units per pixel.
	 */
	public void setResolution(final double resolution) {
		// A NaN resolution is ignored. Auto-pan is turned off only when there is a surface to
		// change.
		if (!Double.isNaN(resolution)) {
			if (this.surface != null) {
			     // Turn off auto-pan mode
			    stopAutoPan();
			    if (surface.setResolution(resolution, true)) {
			        hideCalloutOnUiThread();
			    }
			}
		}
	}

	/**
	 * Sets a new rotation angle value to map view.
	 *
	 * @param angle The new rotation angle to be set.
	 */
	public void setRotationAngle(double angle) {
		setRotationAngle(angle, true);
	}

	/**
	 * Sets a new rotation angle value to map view.
	 *
	 * @param angle
	 *            The new rotation angle to be set.
	 * @param anchorX
	 *            The X of the point in screen coordinate about which to rotate
	 * @param anchorY
	 *            The Y of the point in screen coordinate about which to rotate
	 */
	public void setRotationAngle(double angle, final float anchorX, final float anchorY) {
		rotationAngle = angle;
		if (surface != null && surface.setOrientationAt(angle, anchorX, anchorY, true)) {
			hideCalloutOnUiThread();
		}
	}

	/**
	 * Sets a new rotation angle value to map view.
	 *
	 * @param angle
	 *            The new rotation angle to be set.
	 * @param anchor
	 *            the anchor point about which to rotate, in map coordinates
	 * @param animate
	 *            true to animate the rotation, false otherwise
	 */
	public void setRotationAngle(double angle, final Point anchor, final boolean animate) {
		// Stored even without a surface, so that applyRotationAndExtent can apply it later.
		this.rotationAngle = angle;
		if (this.surface != null) {
			double currentAngle = getRotationAngle();
			if (animate && isLoaded()) {
				// Differences of 0.01 degrees or less count as equal, so only the recentering is
				// animated.
				if (Math.abs(currentAngle - angle) > 0.01) {
					Point currentCenter = getCenter();
					if (currentCenter != null && !currentCenter.isEmpty() && this.surface != null && !isRecycled()) {
						centerAt(anchor, true);
						setRotationAngle(angle);
					}
				} else {
					centerAt(anchor, true);
				}
			} else {
				centerAt(anchor, false);
				setRotationAngle(angle, false);
			}
		}
	}

	/**
	 * Sets a new rotation angle value to map view on the {@link MapView}
	 * center.
	 *
	 * @param angle The new rotation angle in degrees to be set.
	 * @param animate animate rotation angle or not
	 */
	public void setRotationAngle(double angle, final boolean animate) {
		this.rotationAngle = angle;
		if (surface != null && !isRecycled() && surface.setOrientation(angle, animate)) {
			hideCalloutOnUiThread();
		}
	}

	/**
	 * Sets the scale of the map to the given value, with animation.
	 *
	 * @param scale
	 *            of the map view.
	 */
	public void setScale(double scale) {
		setScale(scale, true);
	}

	/**
	 * Sets the scale of the map to the given value.
	 *
	 * @param scale of the map view.
	 * @param animate whether the scale should be updated immediately or transition
	 *                gradually to it with animation.
	 */
	public void setScale(double scale, boolean animate) {
		if (!Double.isNaN(scale)) {
			if (this.surface != null) {
				// Turn off auto-pan mode
				stopAutoPan();
				if (surface.setScale(scale, animate)) {
					hideCalloutOnUiThread();
				}
			}
		}
	}

	/**
	 * Enabling the Magnifier will allow for the user to tap-hold on the mapview
	 * to see a magnified view of the mapview. It is disabled by default.
	 *
	 * @see MapView#setAllowMagnifierToPanMap(boolean)
	 *
	 * @param showMagnifierOnLongPress boolean
	 */
	public void setShowMagnifierOnLongPress(final boolean showMagnifierOnLongPress) {
		if (!magnifierInitialized && showMagnifierOnLongPress) {
			magnifierInitialized = true;
			initMagnifier();
		}
		this.showMagnifierOnLongPress = showMagnifierOnLongPress;
	}

	/**
	 * Asynchronously switches base-maps with the given BaseMap.
	 *
	 * @param layerSet
	 *            The base-map to switch to.
	 * @param portal
	 *            The portal of the base-map.
	 * @param listener
	 *            The change event listener
	 * @return A Future that completes once the base-map has been switched.
	 */
	public Future<Boolean> switchBaseMap(final BaseMap layerSet, final Portal portal, final OnBaseMapSwitchListener listener) {
		if (!this.isLoaded()) {
			throw new IllegalStateException(BASEMAP_NOT_LOADED_MESSAGE);
		}
		if (this.basemapSwitchFuture != null) {
			// Passing true interrupts a switch that is still running, so only the latest request
			// normally completes. The cancelled task's finally block leaves the field alone once
			// a newer switch has replaced it.
			this.basemapSwitchFuture.cancel(true);
		}
		final AtomicReference<Future<Boolean>> self = new AtomicReference<Future<Boolean>>();
		final Callable<Boolean> switchBaseMapCallable = new Callable<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				boolean callbackFired = false;
				try {
					if (layerSet == null) {
						/*
						 * Set the base-map back to the base-layers associated
						 * with the web-map
						 */
						final Map<Layer, Integer> layerIndicesMap = surface.layerSet.getLayerIndicesMap();

						final List<Layer> baseLayers = new ArrayList<Layer>(layerIndicesMap.keySet());

						final Layer[] allLayers = getLayers();
						for (final Layer aLayer : allLayers) {
							if (aLayer.isWebMapBaselayer()) {
								callbackFired = true;
								removeLayer(aLayer);
							}
						}

						// Restores the layers recorded in the surface's layer set, each at index
						// 0. Their final bottom-to-top order is the reverse of the map's key
						// iteration order.
						for (Layer aBaseLayer : baseLayers) {
							callbackFired = true;
							aBaseLayer.setVisible(true);
							addLayer(aBaseLayer, 0);
						}
						listener.baseMapCallback(callbackFired);
					} else {
						final WebMapLayerSet layerSet2;
						if (!(layerSet instanceof WebMapLayerSet)) {
							layerSet2 = WebMapLayerSet.fromEnumeratedLayerSet(layerSet, portal);
						} else {
							layerSet2 = (WebMapLayerSet) layerSet;
						}

						/* Create the layers for this new layer set */
						WebMapLayerSet.createLayers(layerSet2);

						final List<Layer> editableLayers = layerSet2.getEditableLayers();

						Layer[] currentLayers = getLayers();
						// Only the run of base-map layers at the start of the array is examined.
						// The loop stops at the first layer not flagged as a web map base layer,
						// so base layers placed above it are left in place.
						for (Layer aLayer : currentLayers) {
							if (aLayer.isWebMapBaselayer()) {
								boolean isEditableLayer = false;

								for (Layer aLayerView : editableLayers) {
									if (aLayerView == aLayer) {
										isEditableLayer = true;
										break;
									}
								}

								/*
								 * Editable layers are not removed
								 */
								if (!isEditableLayer) {
									callbackFired = true;
									removeLayer(aLayer);
								}
							} else {
								break;
							}
						}

						final List<Layer> baseLayers = layerSet2.getBasemaps();
						for (Layer aBaseLayer : baseLayers) {
							aBaseLayer.setVisible(true);

							// Add the base-layer at the bottom of the stack
							MapView.this.addLayer(aBaseLayer, 0);
							callbackFired = true;
						}

						listener.baseMapCallback(callbackFired);
					}

					if (callbackFired) {
						/* Force the map to redraw */
						surface.postInvalidate();
					}

				} finally {
					// Runs whether the switch succeeds or throws, and clears the field only while
					// it still holds this switch's future.
					if (MapView.this.basemapSwitchFuture == self.get()) {
						MapView.this.basemapSwitchFuture = null;
					}
				}

				return callbackFired;
			}

		};

		// The switch runs on a shared worker pool, not the UI thread. The listener is called from
		// that worker thread and must not be null, or the call throws.
		this.basemapSwitchFuture = TaskExecutors.requestPool.submit(switchBaseMapCallable);
		self.set(this.basemapSwitchFuture);

		return this.basemapSwitchFuture;
	}

	/**
	 * Converts screen coordinates (with origin at the upper left of the
	 * mapview) to a map point.
	 *
	 * @param x
	 *            Screen x coordinate
	 * @param y
	 *            Screen y coordinate
	 * @return the map {@link Point}
	 */
	public Point toMapPoint(final float x, final float y) {
		return this.surface == null ? null : surface.toMapPoint(x, y);
	}

	/**
	 * Converts a screen point into a map point.
	 *
	 * @param screenPoint with origin at the upper left of the mapview screen.
	 * @return the map Point
	 */
	public Point toMapPoint(final Point screenPoint) {
		return this.surface == null || screenPoint == null ? null : this.surface
				.snapToMapPoint(screenPoint);
	}

	/**
	 * Converts a map point coordinate to a screen point coordinate.
	 *
	 * @param mapPoint the point in map coordinates
	 * @return Point the values of which are in screen coordinates
	 *         (with origin at upper left of mapview screen)
	 */
	public Point toScreenPoint(Point mapPoint) {
		return this.surface == null || mapPoint == null ? null : this.surface
				.toScreenPoint(mapPoint);
	}

	/**
	 * Unpauses all held mapping resources.
	 *
	 * @see MapView#pause()
	 */
	public void unpause() {
		if (locationDisplayManager != null && locationDisplayManager.isStarted()) {
			locationDisplayManager.resume();
		}

		if (this.surface != null && this.surface.isReady()) {
			this.surface.resume();
		}
	}

	/**
	 * Zooms at the given point by the given factor.
	 */
	public void zoomTo(final Point center, final float factor) {
		// Turn off auto-pan mode
		stopAutoPan();

		if (isLoaded()) {
			final double resolution = getResolution();
			if (!Double.isNaN(resolution) && resolution > 0) {
				// Dividing the resolution zooms in by the factor. A factor of 2 at resolution 10
				// gives 5.
				if (surface.setResolutionAtAnchor(center, resolution / factor, true)) {
					hideCalloutOnUiThread();
				}
			}
		} else {
			centerAt(center, false);
		}
	}

	/**
	 * Applies the given resolution on the given center.
	 *
	 * @param center     the anchor point for the resolution change
	 * @param resolution new resolution for the target anchor point
	 */
	public void zoomToResolution(final Point center,
			final double resolution) {
		// Centers with animation first, then applies the resolution, which is ignored if it is
		// NaN.
		this.centerAt(center, true);
		this.setResolution(resolution);
	}

	/**
	 * Sets the scale of the {@link MapView} around the point provided.
	 *
	 * @param scale
	 *            the desired scale by which to apply to the {@link MapView}
	 * @param zoomCtr
	 *            the {@link Point} anchor about which to scale the
	 *            {@link MapView}
	 */
	public void zoomToScale(final Point zoomCtr, double scale) {
		if (!Double.isNaN(scale)) {
			if (this.surface != null) {
				// Turn off auto-pan mode
				stopAutoPan();
				if (surface.setScaleAt(scale, zoomCtr)) {
					hideCalloutOnUiThread();
				}
			}
		}
	}

	/**
	 * Zooms into the center of the map using an animation.
	 */
	public void zoomin() {
		zoomin(true);
	}

	/**
	 * Zooms into the center of the map.
	 *
	 * @param animate
	 *            whether to show animation for zoom-in.
	 */
	public void zoomin(final boolean animate) {
		if (isLoaded()) {
			zoomInAt(halfWidth, halfHeight, animate);
		}
	}

	/**
	 * Zooms out of the center of the map using an animation.
	 */
	public void zoomout() {
		zoomout(true);
	}

	/**
	 * Zooms out of the center of the map.
	 *
	 * @param animate
	 *            whether to show animation for zoom-out.
	 */
	public void zoomout(final boolean animate) {
		if (isLoaded()) {
			zoomOutAt(halfWidth, halfHeight, animate);
		}
	}
/**
 * Bottom-aligned strip holding the Esri and Bing logos.
 */
static class LogoView extends LinearLayout
{
  static final String LOGO_RESOURCE = "res/G39405_Esri1.png";
  static final double LOGO_CHECKSUM = 8922649810L;
  ImageView bingLogoView = null;
  ImageView esriLogoView = null;

  public LogoView(Context context)
  {
    super(context);
    // The logos sit at the bottom, and the layout parameters fill the parent.
    setGravity(Gravity.BOTTOM);
    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    setPadding(5, 0, 0, 5);
  }

  private Bitmap createEsriLogo()
  {
    return createLogoBitmap(false, null);
  }

  private Bitmap decodeLogo(int width, int height)
  {
    InputStream inputStream = getClass().getResourceAsStream("res/G39405_Esri1.png");
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.outWidth = width;
    options.outHeight = height;
    options.inPurgeable = true;
    Bitmap bitmap = decodeAndClose(inputStream, options);
    // reject the image unless the pixels at its center match the expected sum
    if (!matchesChecksum(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, 8922649810L))
      bitmap = null;
    return bitmap;
  }

  private Bitmap createBingLogo(BingMapsLayer bingLayer)
  {
    return createLogoBitmap(true, bingLayer);
  }

  private boolean matchesChecksum(Bitmap bitmap, int x, int y, double expected)
  {
    double sum = 0.0D;
    for (int i = 0; i < 3; i++)
      for (int j = 0; j < 3; j++)
        sum += bitmap.getPixel(x + i, y + j);
    return expected == sum;
  }

  private Bitmap createLogoBitmap(boolean bing, BingMapsLayer bingLayer)
  {
    WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    float dpi = (float)Math.sqrt(metrics.xdpi * metrics.ydpi);
    // The parent must be a MapView.
    MapView mapView = (MapView)getParent();
    // shorter side of the map in inches
    float sizeInches = (float)Math.min(mapView.getWidth(), mapView.getHeight()) / dpi;
    int width;
    // Width depends on the map's shorter side in inches. Example: dpi 320 and 480 px give 1.5 in
    // and width 150, height 53. Width 90 is used only when sizeInches is NaN.
    if (sizeInches <= 2.7)
      width = (int)(dpi * 0.47);
    else if (sizeInches > 2.7)
      width = (int)(0.6 * dpi);
    else
      width = 90;
    int height = (int)(width / 2.8);
    return bing ? bingLayer.getBingLogo(width, height) : decodeLogo(width, height);
  }

  void updateEsriLogo(boolean visible)
  {
    // Does nothing when the logo is already in the requested state.
    if (!visible)
    {
      if (this.esriLogoView != null)
      {
        removeView(this.esriLogoView);
        this.esriLogoView = null;
      }
    }
    else if (this.esriLogoView == null)
    {
      Bitmap bitmap = createEsriLogo();
      if (bitmap != null)
      {
        this.esriLogoView = new ImageView(getContext());
        this.esriLogoView.setBackgroundDrawable(null);
        this.esriLogoView.setClickable(false);
        this.esriLogoView.setImageBitmap(bitmap);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 8;
        layoutParams.bottomMargin = 5;
        if (this.esriLogoView.getParent() == null)
          addView(this.esriLogoView, 0, layoutParams);
      }
      else
      {
        // A null bitmap means the image failed its pixel check.
        Log.e("ArcGIS", "fails to add ESRI logo for invalid image supplied");
      }
    }
  }

  void updateBingLogo(boolean visible, BingMapsLayer bingLayer)
  {
    if ((!visible) && (this.bingLogoView != null))
    {
      removeView(this.bingLogoView);
      this.bingLogoView = null;
    }
    else if ((bingLayer != null) && (this.bingLogoView == null))
    {
      Bitmap bitmap = createBingLogo(bingLayer);
      if (bitmap != null)
      {
        this.bingLogoView = new ImageView(getContext());
        this.bingLogoView.setBackgroundDrawable(null);
        this.bingLogoView.setClickable(false);
        this.bingLogoView.setImageBitmap(bitmap);
        addView(this.bingLogoView);
      }
      else
      {
        Log.e("ArcGIS", "fail to add the Bing Map Logo.");
      }
    }
  }
}
}
