package com.esri.android.map;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnStatusChangedListener.STATUS;
import com.esri.android.map.popup.Popup;
import com.esri.android.map.popup.PopupLayer;
import com.esri.android.map.popup.PopupLayoutInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.Feature;
import com.esri.core.portal.PortalException;
import com.esri.core.portal.WebMapLayer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Base class of map layers that are backed by a native layer object.
 */
public abstract class Layer {

	static {
		// Runs before any instance exists, so the runtime is set up before create() or any native
		// method is reached.
		RuntimeHelper.initialize();
	}

	protected volatile long nativeHandle = 0;

	MapSurface mapSurface = null;
	String url;
	int urlHashCode;
	private String name, title;
	private String webMapLayerID;
	private Envelope fullExtent;
	private SpatialReference defaultSpatialReference;
	protected Map<Integer, ArcGISPopupInfo> popUpInfos;
	Map<Integer, String> queryUrls = null;
	private double minScale = Double.NaN, maxScale = Double.NaN;
	private volatile boolean recycled = false;
	/**
	 * 0 means initialization has not finished yet, 1 means it succeeded and -1 means it failed.
	 * Only 1 makes isInitialized() true.
	 */
	private final AtomicInteger initState = new AtomicInteger(0);
	private WeakReference<WebMapLayer> webMapLayerRef;
	private WeakReference<WebMapLayerLoader> webMapLoaderRef;
	private Future<?> serviceFuture;

	boolean visible = true;
	float opacity = 1.0f;
	OnStatusChangedListener onStatusChangedListener;

	transient Handler statusHandler = null;
	public UserCredentials credentials = null;
	private boolean webMapBaselayer = false;
	private boolean showLegend = true;

	protected Object serviceInfo = null;
	/**
	 * Parent layer of this one, if any
	 */
	Layer parent = null;

	/**
	 * Flag indicating whether this layer should be rendered at native
	 * resolution.
	 */
	private boolean renderNativeResolution = false;
	/**
	 * Cached render pixels per inch; negative until read from the native layer.
	 */
	float dpi = -1.0f;
	private int detailLevel = 0;

	/**
	 * Bound to the main looper, so the listener always runs on the UI thread whichever thread
	 * reports the status. Messages are dropped when no listener is set.
	 */
	final transient Handler handler = createStatusHandler();

	/**
	 * Sends status notification.
	 *
	 * @param handler  Handler.
	 * @param status   Status.
	 */
	private void sendStatusMessage(Handler handler, STATUS status) {
		// A null handler drops the notification silently; statusHandler starts as null.
		if (handler != null) {
			Message msg = handler.obtainMessage();
			Bundle bundle = new Bundle();
			bundle.putInt("status", status.getValue());
			msg.setData(bundle);
			msg.obj = this;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Returns the show-legend flag of the topmost ancestor of the given layer.
	 *
	 * @param layer  Layer.
	 * @return  The show-legend flag of the root of the layer's hierarchy.
	 */
	private boolean isHierarchyVisible(Layer layer) {
		Layer parent = layer.getParent();
		// Recurses to the root and returns only the root's flag. The flags of intermediate
		// ancestors are never consulted.
		return (parent != null) ? isHierarchyVisible(parent) : layer.showLegend;
	}

	private Handler createStatusHandler() {
		return new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (onStatusChangedListener != null) {
					onStatusChangedListener.onStatusChanged(Layer.this, STATUS
							.fromInt(msg.getData().getInt("status")));
					return true;
				}
				return false;
			}
		});
	}

	private void setInitialized(boolean initialized) {
		this.initState.set(initialized ? 1 : -1);
	}

	Object getServiceInfo() {
		return serviceInfo;
	}

	/**
	 * Weak references keep the layer from holding the loader or the web map layer alive. Once
	 * either is collected, loadServiceInfo runs the task directly. The ID is copied so it outlives
	 * the reference.
	 */
	void bindWebMapLayer(WebMapLayerLoader webMapLoader, WebMapLayer webMapLayer) {
		this.webMapLoaderRef = new WeakReference<WebMapLayerLoader>(
				webMapLoader);
		this.webMapLayerRef = new WeakReference<WebMapLayer>(webMapLayer);
		if (webMapLayer != null) {
			this.webMapLayerID = webMapLayer.getID();
		}
	}

	/**
	 * Sets service info.
	 *
	 * @param serviceInfo  Service information object.
	 */
	void setServiceInfo(Object serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	/**
	 * Sets title.
	 *
	 * @param title  Title of layer.
	 */
	void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Sets whether this layer is a web map base-layer.
	 *
	 * @param webMapBaseLayer  Whether this layer is a base-layer.
	 */
	void setWebMapBaselayer(boolean webMapBaseLayer) {
		webMapBaselayer = webMapBaseLayer;
	}

	/**
	 * A rejected submission reports status -1000, and serviceFuture keeps its previous value, so
	 * waitForInitialized may return at once.
	 */
	void initializeAsync() {
		try {
			serviceFuture = getServiceExecutor().submit(new Runnable() {
				@Override
				public void run() {
					initLayer();
				}
			});
		} catch (RejectedExecutionException ree) {
			changeStatus(STATUS.fromInt(-1000));
		}
	}

	void setDetailLevel(int detailLevel) {
		this.detailLevel = detailLevel;
		// The level is always stored but applied only when attached and positive.
		// updateSpatialReferenceStatus reapplies it later.
		if (mapSurface != null && detailLevel > 0) {
			mapSurface.setSelectionColorWidth(detailLevel);
		}
	}

	/**
	 * Sets whether this layer should be shown in the legend.
	 *
	 * @param showLegend  Whether to show this layer in the legend.
	 */
	void setShowLegend(boolean showLegend) {
		this.showLegend = showLegend;
	}

	/**
	 * Creates Layer object.
	 */
	public Layer() {
		// create() is abstract and runs from this constructor, so a subclass's create() executes
		// before that subclass's own field initializers.
		this.nativeHandle = create();
	}

	/**
	 * Create layer with native handle.
	 *
	 * @param nativeHandle  Native handle.
	 */
	protected Layer(long nativeHandle) {
		this.nativeHandle = nativeHandle;
	}

	/**
	 * With false, the handle stays 0 and every native setter and getter is skipped until a
	 * subclass assigns one.
	 */
	protected Layer(boolean createNativeHandle) {
		if (createNativeHandle) {
			this.nativeHandle = create();
		}
	}

	/**
	 * Any status other than INITIALIZED marks initialization as failed (-1). The listener handler
	 * gets the original status. The status handler gets LAYER_LOADING_FAILED carrying that
	 * status's error.
	 */
	protected void changeStatus(STATUS status) {
		setInitialized(status == STATUS.INITIALIZED);
		sendStatusMessage(handler, status);
		if (status != STATUS.INITIALIZED) {
			sendStatusMessage(statusHandler, STATUS.fromInt(STATUS.LAYER_LOADING_FAILED.getValue(),
					status.getError()));
		}
	}

	protected abstract long create();

	/**
	 * Creates a {@link com.esri.android.map.popup.Popup} for a feature using the
	 * popup info at the given index.
	 *
	 * @param mapView          Map view for the popup.
	 * @param popupInfoIndex   Index of popup info for feature
	 * @param feature          Feature that will have popup
	 * @return {@link com.esri.android.map.popup.Popup} for the feature, or null
	 *         if there is no popup info at the index
	 */
	public Popup createPopup(MapView mapView, int popupInfoIndex, Feature feature) {
		return createPopup(mapView, popupInfoIndex, feature, null, true);
	}

	/**
	 * Creates a {@link com.esri.android.map.popup.Popup} for a feature using the
	 * popup info at the given index.
	 *
	 * @param mapView          Map view for the popup.
	 * @param popupInfoIndex   Index of popup info for feature
	 * @param feature          Feature that will have popup
	 * @param popupLayoutInfo  Custom layout info for popup
	 * @param showLabels       Flag passed on to the popup
	 * @return {@link com.esri.android.map.popup.Popup} for the feature, or null
	 *         if there is no popup info at the index
	 */
	public Popup createPopup(MapView mapView, int popupInfoIndex, Feature feature,
	                         PopupLayoutInfo popupLayoutInfo, boolean showLabels) {
		Popup popup = null;
		ArcGISPopupInfo popupInfo = getPopupInfo(popupInfoIndex);
		// An index without popup info yields null rather than an empty popup.
		if (popupInfo != null) {
			final UserCredentials creds = getCredentials();
			popup = new Popup(mapView, popupInfo, feature, popupLayoutInfo, showLabels, creds);
			// Layers that are not PopupLayers always yield popups that cannot be edited, deleted
			// or have their geometry changed.
			popup.setEditable((this instanceof PopupLayer) ? ((PopupLayer) this).isPopupEditable(feature) : false);
			popup.setDeletable((this instanceof PopupLayer) ? ((PopupLayer) this).isPopupDeletable(feature) : false);
			popup.setAllowGeometryUpdate((this instanceof PopupLayer) ? ((PopupLayer) this).isPopupAllowGeometryUpdate(feature) : false);
		}
		return popup;
	}

	@Override
	protected void finalize() {
		recycle();
	}

	public UserCredentials getCredentials() {
		// Callers get a copy, so changing it does not alter the layer's credentials.
		return credentials == null ? null : credentials.getCopy();
	}

	/**
	 * Retrieves the default SpatialReference of the input spatial data.
	 *
	 * @return the default SpatialReference of the input spatial data.
	 */
	public SpatialReference getDefaultSpatialReference() {
		return defaultSpatialReference;
	}

	/**
	 * Returns the dpi at native resolution
	 *
	 */
	protected float getDpi() {
		float dpi = 0.0f;
		if (renderNativeResolution) {
			if (mapSurface != null) {
				dpi = mapSurface.getPixelsPerInch();
			}
		} else {
			// A negative value means not read yet. The native value is read once and cached; later
			// native changes are not picked up. In native-resolution mode the surface is queried
			// on every call, and 0 is returned while the layer is unattached.
			if (this.dpi < 0.0f) {
				this.dpi = nativeGetRenderPixelsPerInch(nativeHandle);
			}
			dpi = this.dpi;
		}
		return dpi;
	}

	public Polygon getExtent() {
		return mapSurface != null ? mapSurface.getExtentPolygon() : null;
	}

	/**
	 * Retrieves the extent of layer.
	 * <p>
	 * Example:
	 *
	 * <pre>
	 * layer.getFullExtent();
	 * </pre>
	 *
	 * @return The extent of layer.
	 */
	public Envelope getFullExtent() {
		// An explicitly set, non-empty extent wins. Otherwise it is rebuilt from the native array
		// on every call and returns null unless exactly four values arrive.
		if (fullExtent != null && !fullExtent.isEmpty()) {
			return fullExtent;
		}
		Envelope env = null;
		if (nativeHandle != 0) {
			double[] ext = nativeGetFullExtent(nativeHandle);
			if (null != ext && ext.length == 4)
				env = new Envelope(ext[0], ext[1], ext[2], ext[3]);
		}
		return env;
	}

	public int getHeight() {
		return (mapSurface == null) ? 0 : mapSurface.getHeight();
	}

	public long getID() {
		return nativeHandle;
	}

	protected Envelope getInitialExtent() {
		Envelope env = null;
		if (nativeHandle != 0) {
			double[] ext = navtiveGetInitialExtent(nativeHandle);
			if (null != ext && ext.length == 4)
				env = new Envelope(ext[0], ext[1], ext[2], ext[3]);
		}
		return env;
	}

	public double getMaxScale() {
		// While a native handle exists the native value is authoritative. The field is seen only
		// before creation or after recycle.
		return (nativeHandle == 0) ? maxScale : nativeGetMaxScale(nativeHandle);
	}

	public double getMinScale() {
		return (nativeHandle == 0) ? minScale : nativeGetMinScale(nativeHandle);
	}

	/**
	 * Retrieves the name of layer.
	 *
	 * @return The name of layer.
	 */
	public String getName() {
		return name;
	}

	public float getOpacity() {
		return opacity;
	}

	public Layer getParent() {
		return parent;
	}

	/**
	 * Uses the map surface's pools once attached, else the shared global pools.
	 */
	protected ExecutorService getPoolExecutor() {
		return (mapSurface != null) ? mapSurface.taskRunner.primaryPool : TaskExecutors.requestPool;
	}

	/**
	 * Retrieves PopupInfo for a certain index.
	 *
	 * @param index  Index of popup info.
	 * @return PopupInfo Object specified by index.
	 */
	public ArcGISPopupInfo getPopupInfo(int index) {
		return popUpInfos == null ? null : popUpInfos.get(index);
	}

	/**
	 * Retrieves all PopupInfo.
	 *
	 * @return Map of PopupInfo
	 */
	public Map<Integer, ArcGISPopupInfo> getPopupInfos() {
		return popUpInfos;
	}

	/**
	 * Gets query URL from hash-map.
	 *
	 * @param key  Key of query URL.
	 * @return Query URL from hash-map with given key.
	 */
	public String getQueryUrl(int key) {
		return (queryUrls == null) ? null : queryUrls.get(key);
	}

	public double getResolution() {
		return (mapSurface == null) ? Double.NaN : mapSurface.getResolution();
	}

	protected ExecutorService getServiceExecutor() {
		return (mapSurface != null) ? mapSurface.taskRunner.secondaryPool
				: TaskExecutors.auxPool;
	}

	public SpatialReference getSpatialReference() {
		return (mapSurface == null) ? null : mapSurface.getSpatialReference();
	}

	/**
	 * Retrieves the title of layer.
	 *
	 * @return The title of layer.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Returns URL associated with the layer.
	 *
	 * @return URL
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Returns hash code for the layer URL.
	 *
	 * @return Hash code for the layer URL.
	 */
	public int getUrlHashCode() {
		return urlHashCode;
	}

	/**
	 * Returns layer ID.
	 *
	 * @return Layer ID.
	 */
	public String getWebMapLayerID() {
		return webMapLayerID;
	}

	public int getWidth() {
		return (mapSurface == null) ? 0 : mapSurface.getWidth();
	}

	protected abstract void initLayer();

	/**
	 * Scales set before initialization override the defaults, and NaN means leave unset. Example:
	 * setMinScale(50000) earlier with a default of 1e6 applies 50000; both NaN changes nothing.
	 */
	protected void initializeMinMaxScale(double defaultMinScale, double defaultMaxScale) {
		if (!Double.isNaN(minScale))
			defaultMinScale = minScale;
		if (!Double.isNaN(defaultMinScale))
			setMinScale(defaultMinScale);

		if (!Double.isNaN(maxScale))
			defaultMaxScale = maxScale;
		if (!Double.isNaN(defaultMaxScale))
			setMaxScale(defaultMaxScale);
	}

	/**
	 * Returns true if the layer has been initialized; otherwise, false.
	 *
	 * @return True if the layer has been initialized; otherwise, false
	 */
	public boolean isInitialized() {
		return this.initState.get() == 1;
	}

	public boolean isRecycled() {
		return recycled;
	}

	/**
	 * Returns whether this layer should be rendered at native resolution
	 *
	 * @return whether this layer should be rendered at native resolution
	 */
	public boolean isRenderNativeResolution() {
		return renderNativeResolution;
	}

	/**
	 * Returns whether show legend
	 *
	 * @return boolean show legend
	 */
	public boolean isShowLegend() {
		/*
		 * With a parent, the root of the hierarchy must also be shown in the legend
		 */
		return (parent != null) ? showLegend && isHierarchyVisible(parent) : showLegend;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isWebMapBaselayer() {
		return webMapBaselayer;
	}

	/**
	 * Executes a service task. If the layer belongs to a web map whose loader is
	 * still available, the loader performs the load and the credentials it
	 * returns are stored in the <b>Layer</b>.
	 *
	 * @param task  Task to execute
	 * @return The result of the task
	 */
	protected <T> T loadServiceInfo(final Callable<T> task)
			throws PortalException, IOException, ClassNotFoundException,
			IllegalAccessException, InstantiationException,
			NoSuchMethodException, InvocationTargetException,
			URISyntaxException, NoSuchAlgorithmException,
			ParserConfigurationException, SAXException, Exception {
		Object result = null;
		// The task must be a ServiceTask or the cast throws ClassCastException. A null load result
		// returns null and leaves the credentials unchanged. Credentials from the loader are
		// stored as returned, without the copy setCredentials makes.
		WebMapLayer webMapLayer = (webMapLayerRef != null) ? webMapLayerRef.get() : null;
		WebMapLayerLoader webMapLoader = (webMapLoaderRef != null) ? webMapLoaderRef.get() : null;
		if (webMapLayer != null && webMapLoader != null) {
			LoadResult loadResult = webMapLoader.loadServiceInfo((ServiceTask) task, this,
					webMapLayer);
			if (loadResult != null) {
				credentials = loadResult.credentials;
				result = loadResult.result;
			}
		} else {
			// No web map context: execute the task directly
			result = ((ServiceTask) task).execute();
		}
		return (T) result;
	}

	/**
	 * Returns 0 once the layer is recycled. unlock() ignores 0, so a lock/unlock pair stays
	 * balanced after recycling.
	 */
	protected synchronized long lock() {
		return nativeHandle == 0 ? 0 : nativeLock(nativeHandle);
	}

	native double[] nativeGetFullExtent(long objPtr);

	native double nativeGetMaxScale(long objPtr);

	native double nativeGetMinScale(long objPtr);

	native float nativeGetRenderPixelsPerInch(long objPtr);

	native long nativeLock(long objPtr);

	native void nativeRelease(long objPtr);

	native void nativeSetInitialExtent(long objPtr, double xmin,
			double ymin, double xmax, double ymax);

	native void nativeSetMaxScale(long objPtr, double maxScale);

	native void nativeSetMinScale(long objPtr, double minScale);

	native void nativeSetName(long objPtr, String name);

	native void nativeSetOpacity(long objPtr, float opacity);

	native void nativeSetRenderPixelsPerInch(long objPtr, float dpi);

	native void nativeSetVisible(long objPtr, boolean visible);

	native long nativeUnlock(long objPtr);

	native double[] navtiveGetInitialExtent(long objPtr);

	public void recycle() {
		synchronized (this) {
			// The handle is cleared before nativeRelease, under the same monitor as lock(). Every
			// guarded native call then sees 0 instead of a released pointer. A second recycle()
			// does nothing, which makes the call from finalize() harmless after an explicit
			// recycle.
			if (nativeHandle != 0) {
				long handle = nativeHandle;
				nativeHandle = 0;
				nativeRelease(handle);
				recycled = true;
			}
		}
	}

	/**
	 * Reinitializes layer with new credentials
	 *
	 * @param credentials  Updated credentials.
	 */
	public void reinitializeLayer(UserCredentials credentials) {
		// Credentials are replaced and serviceInfo cleared before the asynchronous run is
		// submitted, so that run sees the new state.
		setCredentials(credentials);
		serviceInfo = null;
		initializeAsync();
	}

	protected void setCredentials(UserCredentials credentials) {
		this.credentials = credentials == null ? null : credentials.getCopy();
	}

	protected void setDefaultSpatialReference(SpatialReference sr) {
		this.defaultSpatialReference = sr;
	}

	protected void setFullExtent(Envelope env) {
		fullExtent = env;
	}

	protected void setInitialExtent(Envelope env) {
		if (nativeHandle != 0) {
			if (null != env) {
				nativeSetInitialExtent(nativeHandle, env.getXMin(), env.getYMin(), env.getXMax(), env.getYMax());
			}
		}
	}

	public void setMaxScale(double scale) {
		if (nativeHandle != 0) {
			// A non-positive scale is not sent to the native layer but is still stored in the
			// field.
			if (scale > 0) {
				nativeSetMaxScale(nativeHandle, scale);
			}
		}
		maxScale = scale;
	}

	public void setMinScale(double scale) {
		if (nativeHandle != 0) {
			if (scale > 0) {
				nativeSetMinScale(nativeHandle, scale);
			}
		}
		minScale = scale;
	}

	/**
	 * Sets the name of layer.
	 *
	 * @param name  Name of layer.
	 */
	public void setName(String name) {
		this.name = name;
		if (nativeHandle != 0) {
			// A null or empty name is kept on the Java side only.
			if (name != null && name.length() > 0) {
				nativeSetName(nativeHandle, name);
			}
		}
	}

	/**
	 * Sets a listener on {@link STATUS} of Layer
	 *
	 * @param listener  {@link OnStatusChangedListener}
	 */
	public void setOnStatusChangedListener(OnStatusChangedListener listener) {
		onStatusChangedListener = listener;
	}

	public void setOpacity(float opacity) {
		// Without a native handle the call is ignored entirely, including the field. getOpacity()
		// keeps returning the last accepted value.
		if (nativeHandle != 0) {
			nativeSetOpacity(nativeHandle, opacity);
			this.opacity = opacity;
		}
	}

	public void setPopupInfos(final Map<Integer, ArcGISPopupInfo> popupInfos) {
		popUpInfos = popupInfos;
	}

	/**
	 * Sets query URL into a container for later referencing.
	 *
	 * @param queryUrls  Container in which to store query URLs.
	 */
	public void setQueryUrls(final Map<Integer, String> queryUrls) {
		this.queryUrls = queryUrls;
	}

	/**
	 * Sets whether this layer should be rendered at native resolution
	 *
	 * @param renderNativeResolution  Flag indicating whether native resolution should
	 *                                be set
	 */
	protected void setRenderNativeResolution(boolean renderNativeResolution) {
		this.renderNativeResolution = renderNativeResolution;
	}

	/**
	 * Sets the dpi at which native resolution is set
	 *
	 * @param dpi  The new DPI setting
	 */
	protected void setRenderPixelsPerInch(float dpi) {
		if (nativeHandle != 0) {
			nativeSetRenderPixelsPerInch(nativeHandle, dpi);
		}
	}

	/**
	 * Set URL associated with layer.
	 *
	 * @param url  URL
	 */
	protected void setUrl(String url) {
		if (url != null) {
			// A null URL is ignored, keeping the previous URL and its hash.
			this.url = url;
			urlHashCode = url.hashCode();
		}
	}

	/**
	 * Sets the visibility of the layer.
	 *
	 * @param visible  True for visible or false for invisible.
	 */
	public void setVisible(boolean visible) {
		// As with opacity, the field changes only when a native handle exists.
		if (nativeHandle != 0) {
			nativeSetVisible(nativeHandle, visible);
			this.visible = visible;
		}
	}

	protected void unlock(long lockHandle) {
		if (lockHandle != 0) {
			nativeUnlock(lockHandle);
		}
	}

	/**
	 * The web map listener is told first, then the status goes out: positive means loaded,
	 * negative means failed, zero sends the separate status code.
	 */
	protected void updateSpatialReferenceStatus(int webMapCheck) {
		WebMapLayer webMapLayer = webMapLayerRef == null ? null : webMapLayerRef.get();
		WebMapLayerLoader webMapLoader = webMapLoaderRef == null ? null : webMapLoaderRef.get();
		if (webMapLoader != null) {
			// Notify the web map load listener, if any
			webMapLoader.invokeOnWebMapLoadListener(webMapLayer, this, credentials);
		}

		if (webMapCheck > 0) {
			sendStatusMessage(statusHandler, STATUS.LAYER_LOADED);
		} else if (webMapCheck == 0) {
			sendStatusMessage(statusHandler, STATUS.fromInt(-4010));
		} else {
			sendStatusMessage(statusHandler, STATUS.LAYER_LOADING_FAILED);
		}

		if (this.detailLevel > 0)
			setDetailLevel(this.detailLevel);
	}

	protected boolean verifyCredentials() {
		return false;
	}

	/**
	 * Blocks until the last submitted initLayer run ends. A failure inside it surfaces as
	 * ExecutionException. It returns immediately if nothing was ever submitted.
	 */
	protected void waitForInitialized() throws InterruptedException, ExecutionException {
		if (serviceFuture != null)
			serviceFuture.get();
	}

}
