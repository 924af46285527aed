/*
 * Hosts a native map engine inside an Android GLSurfaceView and draws it with OpenGL ES only when
 * a render is requested. The constructor creates native map and device handles. Nearly every
 * method checks that mapHandle is non-zero before forwarding to a native call, so a zero handle
 * turns calls into no-ops or default results. Navigation methods save the current extent in
 * lastExtent and record the native animation flag, and requestRender(boolean) later compares
 * extents to refresh feature layers. Layers are mirrored in a synchronized Java list, frame
 * capture hands a Tile between the caller and the GL thread through a latch, and atomic integers
 * track pause state and spatial-reference readiness.
 */
package com.esri.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.event.OnStatusChangedListener.STATUS;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MultiPath;
import com.esri.core.geometry.MultiPoint;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.RuntimeHelper;
import com.esri.core.internal.tasks.ThreadPools;
import com.esri.core.symbol.Symbol;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;
import com.esri.core.internal.io.handler.ServiceRequest;
import java.util.Map;
import android.graphics.BitmapFactory;
import java.util.concurrent.CountDownLatch;

class MapSurface extends GLSurfaceView implements GLSurfaceView.Renderer {

	static {
		RuntimeHelper.initialize();
	}

	/**
	 * Holds the boolean the last native navigation call returned; volatile because the GL thread
	 * and the UI thread both touch it.
	 */
	private volatile boolean animating;

	/**
	 * Java-side mirror of the native layer stack; each add or remove here is paired with a native
	 * add or remove, so the two orders must stay in step.
	 */
	final List<Layer> layers = Collections
			.synchronizedList(new ArrayList<Layer>());

	final AtomicBoolean busy = new AtomicBoolean(false);

	/**
	 * 0 until spatialReferenceInitialized sets it to 1; isReady and most navigation methods
	 * require 1.
	 */
	final AtomicInteger spatialRefState = new AtomicInteger(0);

	/**
	 * Null in the layout editor or when RuntimeHelper returns no storage directory; passed to
	 * native map creation as is.
	 */
	final String storagePath;

	/**
	 * Default used only in edit mode; configure replaces it with a value derived from the
	 * display's dpi.
	 */
	private float pixelsPerInch = 120f;

	SpatialReference spatialReference = null;

	private MapAnimationListener animationListener;

	SizeChangedListener sizeChangedListener = null;

	/**
	 * Shared between captureFrame on the caller's thread and onDrawFrame on the GL thread; its
	 * state field selects what onDrawFrame draws.
	 */
	final Tile captureState = new Tile();

	/**
	 * -1 after a pause, 1 after resume, 0 initially or after applyPause(false) moves it from 1;
	 * the native pause and unpause calls fire only on these transitions.
	 */
	final AtomicInteger pauseState = new AtomicInteger(0);

	/**
	 * Its primaryPool runs the resource downloads started by requestResourceDownload.
	 */
	final transient ThreadPools taskRunner = new ThreadPools();

	/**
	 * Receives status messages from postStatus and is handed to every layer added to this surface.
	 */
	final transient Handler handler;

	/**
	 * Kept so the EGL context it caches can be read back through getContext.
	 */
	volatile ContextFactory contextFactory;

	WeakReference<WebMapLoadTask> weakRef;

	boolean wrapAround = false;

	/** True while the drawn extent crosses the dateline; DynamicLayer reads it for its requests. */
	volatile boolean crossDateline = false;

	/** The web map's layers with their indices, kept to switch back from another basemap. */
	WebMapLayerSet layerSet;

	/**
	 * Extent saved by each navigation method before it changes the view; requestRender(boolean)
	 * compares against it once animation ends.
	 */
	private Envelope lastExtent = null;

	/**
	 * Last interacting flag sent to native; setInteracting skips the native call when it would not
	 * change.
	 */
	private boolean interacting = false;

	/**
	 * Zero means no native map exists; every wrapper below tests this before calling into native
	 * code.
	 */
	volatile long mapHandle = 0;

	volatile long deviceHandle = 0;

	/**
	 * Lets other code post a redraw as a Runnable, for example through a Handler.
	 */
	Runnable renderTask = new Runnable() {
		@Override
		public void run() {
			requestRender();
		}
	};

	/**
	 * Used as the attribute key in the context attribute list built by ContextFactory.
	 */
	private static final int CONTEXT_CLIENT_VERSION = 0x3098;

	/**
	 * In the layout editor no native map is created and storagePath stays null, so mapHandle and
	 * deviceHandle remain zero.
	 */
	public MapSurface(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		if (isInEditMode()) {
			this.storagePath = null;
		} else {
			File tempDir = RuntimeHelper.getStorageDirectory(context);
			this.storagePath = (tempDir != null) ? tempDir.getAbsolutePath()
					: null;
			configure(context);
		}
	}

	private void configure(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		getMetrics(context, metrics);
		// The geometric mean of the horizontal and vertical dpi, for example xdpi 300 and ydpi 300
		// give 300, and 294 and 300 give about 297.
		this.pixelsPerInch = (float) Math.sqrt(metrics.xdpi * metrics.ydpi);
		// The context factory and config chooser must be set before setRenderer, which
		// GLSurfaceView requires.
		this.contextFactory = new ContextFactory(this);
		setEGLContextFactory(this.contextFactory);
		// Requests 5 red, 6 green and 5 blue bits, with no alpha, depth or stencil buffer.
		setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 0, 0));
		setRenderer(this);
		setBackgroundDrawable(new ColorDrawable(0));
		// Frames are drawn only when requestRender is called, not continuously.
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		// The native map starts at 100 by 100; onSurfaceChanged later passes the real size to
		// nativeMapSetup.
		this.mapHandle = nativeMapCreate(this.storagePath, 100, 100,
				this.pixelsPerInch, useGLES2());
		this.deviceHandle = nativeDeviceCreate();
	}

	private void getMetrics(Context context, DisplayMetrics metrics) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
	}

	/**
	 * Device models on which useGLES2 returns false regardless of SDK level.
	 */
	private static final HashSet<String> EXCLUDED_MODELS = new HashSet<String>();
	static {
		EXCLUDED_MODELS.add("PC36100");
		EXCLUDED_MODELS.add("Nexus One");
	}

	/**
	 * True only when SDK_INT is above 8 and Build.MODEL is not in EXCLUDED_MODELS.
	 */
	private boolean useGLES2() {
		return (Build.VERSION.SDK_INT > 8)
				&& !EXCLUDED_MODELS.contains(Build.MODEL);
	}

	/**
	 * Walks a group recursively so that every non-group leaf gets the status handler, this surface
	 * and a render dpi; nested groups are not themselves given these fields here.
	 */
	private void addGroupLayers(GroupLayer group) {
		Layer[] groupLayers = group.getLayers();
		if (groupLayers == null || groupLayers.length <= 0) {
			return;
		}
		for (Layer layer : groupLayers) {
			if (layer instanceof GroupLayer) {
				addGroupLayers((GroupLayer) layer);
			} else {
				layer.statusHandler = this.handler;
				layer.mapSurface = this;
				if (layer instanceof TiledLayer) {
					applyPixelsPerInch(layer, TiledLayer.maxRenderDpi);
				} else if (layer instanceof DynamicLayer) {
					applyPixelsPerInch(layer,
							DynamicLayer.MAX_RENDER_PIXELS_PER_INCH);
				}
			}
		}
	}

	/**
	 * Layers that render at native resolution get the device dpi; others get the device dpi capped
	 * at maxDpi, so a 320 dpi device with a 240 cap gets 240, while a 160 dpi device gets 160.
	 */
	private void applyPixelsPerInch(Layer layer, float maxDpi) {
		if (layer.isRenderNativeResolution()) {
			layer.setRenderPixelsPerInch(this.pixelsPerInch);
		} else if (this.pixelsPerInch >= maxDpi) {
			layer.setRenderPixelsPerInch(maxDpi);
		} else {
			layer.setRenderPixelsPerInch(this.pixelsPerInch);
		}
	}

	/**
	 * Loops until eglGetError returns EGL_SUCCESS, logging every queued error, because EGL may
	 * hold more than one.
	 */
	static void logEglErrors(String tag, EGL10 egl) {
		int error;
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log.e("ArcGIS", String.format("%s: EGL error: 0x%x", tag, error));
		}
	}

	private native long nativeMapCreate(String storagePath, int width,
			int height, float pixelsPerInch, boolean useGLES2);

	/**
	 * Synchronized so only one thread at a time obtains a lock pointer; returns 0 when there is no
	 * map, which unlockHandle then ignores.
	 */
	protected synchronized long lockHandle() {
		long ptr = 0;
		if (this.mapHandle != 0) {
			ptr = this.nativeLock(this.mapHandle);
		}
		return ptr;
	}

	native long nativeLock(long handle);

	native long nativeUnlock(long handle);

	native double[] nativeQueryExtent(long handle);

	private native void nativeMapSetup(long handle, int width, int height);

	native void nativeResourceError(long handle, String id);

	native void nativeForceRedraw(long handle);

	native int nativeMapAddLayer(long handle, long layerHandle, int index);

	native void nativeSetBackground(long handle, int[] rgba0, int[] rgba1,
			float x, float y);

	native float[] nativeMapToScreenPoint(long handle, double x, double y);

	native double[] nativeMapToMapPoint(long handle, float x, float y);

	native void nativeMapRemoveLayerAtIndex(long handle, long layerHandle,
			int index);

	native void nativeCreateGraphicImage(long handle, String symbol, int color,
			Bitmap bitmap, byte[] geometry);

	native boolean nativeMapSetOrientationAt(long handle, double angle, float x, float y, boolean allLayers);

	native boolean nativeMapSetOrientation(long handle, double angle, boolean allLayers);

	private native boolean nativeMapSetResolutionAt(long handle, double resolution, float x,
			float y, boolean allLayers);

	private native boolean nativeMapSetResolution(long handle, double resolution, boolean allLayers);

	private native boolean nativeMapSetScale(long handle, double scale, boolean allLayers);

	private native boolean nativeMapSetScaleAt(long handle, double scale, double x, double y);

	native void nativeMapSetExtent(long handle, double minX, double minY,
			double maxX, double maxY);

	native void nativeSetSelectionColorWidth(long handle, int width);

	private native boolean nativeMapZoom(long handle, double factor);

	private native boolean nativeMapZoomAt(long handle, double factor, float x, float y, boolean allLayers);

	private native boolean nativeMapPan(long handle, float x, float y, boolean allLayers);

	private native void nativeMapPause(long handle, boolean pause, long deviceHandle);

	private native void nativeMapUnPause(final long handle, final long deviceHandle);

	native void nativeSetAnimating(long handle, boolean animating);

	native long nativeGetGPSLayer(long handle);

	native double nativeMapGetOrientation(long handle);

	private native double nativeMapGetScale(long handle);

	private native double nativeMapGetResolution(long handle);

	native void nativeSetInteracting(long handle, boolean interacting);

	native int nativeMapGetLayerCount(long handle);

	native void nativeSetResource(long handle, String id, byte[] data);

	native void nativeSetMaxResolution(long handle, double value);

	native double nativeGetMaxResolution(long handle);

	native void nativeSetMinResolution(long handle, double value);

	native double nativeGetMinResolution(long handle);

	native void nativeSetMinScale(long handle, double value);

	native double nativeGetMinScale(long handle);

	native void nativeSetMaxScale(long handle, double value);

	native double nativeGetMaxScale(long handle);

	private native long nativeDeviceCreate();

	native void nativeCreateGraphicImages(long handle,
			int size, String[] symbols, Object[] shapes,
			int outputWidth, int outputHeight, int backgroundColor,
			Bitmap[] images);

	native void nativeEnableWrapAround(long handle);

	native void nativeDisableWrapAround(long handle);

	native boolean nativeIsWrapAroundEnabled(long handle);

	native void nativeMapSetMaxExtent(long handle, double minX, double minY,
			double maxX, double maxY);

	native double[] nativeMapGetMaxExtent(long handle);

	native String[] nativeMapGetSpatialReference(long handle);

	native boolean nativeSetSpatialReference(long handle, int wkid, String wkt,
			double xMin, double yMin, double xMax, double yMax);

	native void nativeInitMagnifier(long handle, Bitmap mMagnifier,
			Bitmap mMagnifierMask);

	native void nativeToggleMagnifier(long handle, boolean toggle);

	native void nativeDisplayMagnifierAt(long handle, float x, float y);

	native boolean nativeMapSetMapAnchor(long handle, double x, double y, boolean allLayers);

	native double[] nativeMapGetMapAnchor(long handle);

	private native boolean nativeMapRenderToFile(long handle, float pixelsPerInch,
			float inchesPerMeter, Bitmap bitmap, long deviceHandle);

	final native void nativeMapRelease(long handle);

	private native void nativeMapRender(long handle, long deviceHandle);

	@Override
	public void finalize() {
		try {
			super.finalize();
		} catch (Throwable e) {
		}
	}

	/**
	 * A zero pointer means lockHandle locked nothing, so there is nothing to release.
	 */
	void unlockHandle(long ptr) {
		if (ptr != 0) {
			nativeUnlock(ptr);
		}
	}

	/**
	 * Picks one EGL config matching the given channel, depth and stencil sizes.
	 */
	static class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
		private final int redSize;
		private final int greenSize;
		private final int blueSize;
		private final int alphaSize;
		private final int depthSize;

		private final int stencilSize;

		public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
			this.redSize = r;
			this.greenSize = g;
			this.blueSize = b;
			this.alphaSize = a;
			this.depthSize = depth;
			this.stencilSize = stencil;
		}

		@Override
		public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
			// The array holds key and value pairs ending in EGL_NONE; index 16 is the key whose
			// value sits at index 17.
			int[] attributes = new int[] { 0x3028,
					this.depthSize, 0x3027, this.stencilSize, 0x3021,
					this.alphaSize, 0x3022, this.redSize, 0x3023,
					this.greenSize, 0x3024, this.blueSize, 0x3025, 0, 0x3033, 1, 0x3040,
					0x40, 0x3038 /* EGL_NONE */};
			// On SDK 8 and below, writing EGL_NONE at index 16 ends the list there, dropping the
			// last pair.
			if (Build.VERSION.SDK_INT > 8) {
				attributes[16] = EGL10.EGL_RENDERABLE_TYPE;
			} else {
				attributes[16] = 0x3038; // EGL_NONE
			}
			int[] numConfig = new int[1];
			// The first call passes no array and only counts matches into numConfig.
			egl.eglChooseConfig(display, attributes/* attribList */, null/* configs */, 0/*configSize*/,
                    numConfig);
			int configSize = numConfig[0];
			// Throws when no config matches, which stops surface setup on the GL thread.
			if (configSize <= 0) {
				throw new IllegalArgumentException(
						"No configs match configSpec");
			}
			// The second call fetches just the first matching config.
			EGLConfig[] configs = new EGLConfig[1];
			egl.eglChooseConfig(display, attributes, configs, configs.length, numConfig);
			EGLConfig config = configs[0];
			if (config == null) {
				throw new IllegalArgumentException("No config chosen");
			}
			return config;
		}
	}

	/**
	 * Caches one EGL context and hands it back on later createContext calls, so the context can
	 * outlive a surface recreation while the view stays enabled.
	 */
	class ContextFactory implements EGLContextFactory {
		private javax.microedition.khronos.egl.EGLContext context;

		private final GLSurfaceView surface;

		public ContextFactory(GLSurfaceView surface) {
			this.context = null;
			this.surface = surface;
		}

		/**
		 * Returns null while the view is disabled, even if a context is cached.
		 */
		public javax.microedition.khronos.egl.EGLContext getContext() {
			return this.surface.isEnabled() ? this.context : null;
		}

		@Override
		public javax.microedition.khronos.egl.EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
			// A new context is made when none is cached or the view is disabled; a disabled view
			// first drops the cached one.
			if ((this.context == null) || !surface.isEnabled()) {
				if (!surface.isEnabled()) {
					this.context = null;
				}
				int[] attribList_es2 = new int[]{
							CONTEXT_CLIENT_VERSION, 2,
							0x3038
					};
				// Above SDK 8 the attribute list requests client version 2; otherwise no attribute
				// list is passed.
				if ( Build.VERSION.SDK_INT > 8) {
					this.context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribList_es2);
				}
				else {
					this.context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, null);
				}
			}
			return this.context;
		}

		@Override
		public void destroyContext(EGL10 egl,
				EGLDisplay display, EGLContext context) {
			// Destroys the cached context rather than the argument; on failure the errors are
			// logged and the field keeps the old context.
			if (!egl.eglDestroyContext(display, this.context)) {
				Log.e("ArcGIS", "display:" + display + " context: " + context);
				logEglErrors("eglDestroyContext", egl);
				return;
			}
			this.context = null;
		}
	}

	/**
	 * Tile.state value telling onDrawFrame to render into the capture bitmap.
	 */
	static private final int AWAITING = 0;

	/**
	 * Tile.state value that, like -1, makes onDrawFrame do a normal render.
	 */
	static private final int PRIMED = 1;

	float getPixelsPerInch() {
		return this.pixelsPerInch;
	}

	public void initMagnifier(Bitmap mMagnifier, Bitmap mMagnifierMask) {
		if (mapHandle != 0) {
			nativeInitMagnifier(this.mapHandle, mMagnifier, mMagnifierMask);
		}
	}

	public void displayMagnifierAt(float pt_x, float pt_y) {
		if (mapHandle != 0) {
			nativeDisplayMagnifierAt(this.mapHandle, pt_x, pt_y);
		}
	}

	public void setMagnifier(boolean b) {
		if (mapHandle != 0) {
			nativeToggleMagnifier(mapHandle, b);
		}
	}

	void setAnimationListener(MapAnimationListener listener) {
		this.animationListener = listener;
	}

	/**
	 * Downloads run on the primary pool; the result or failure comes back through setResource or
	 * reportResourceError on this surface.
	 */
	private void requestResourceDownload(String uri) {
		Downloader downloader = new Downloader(this, this, uri);
		this.taskRunner.primaryPool.submit(downloader);
	}

	/**
	 * Stores the animating flag after queuing a render; once an animation stops after a navigation
	 * call saved lastExtent, the listener hears it finished and feature layers refresh only if the
	 * extent changed. If queryExtent returns null, equals fails, lastExtent becomes null and later
	 * calls skip this block until another navigation call saves an extent.
	 */
	private void requestRender(boolean animating) {
		super.requestRender();
		this.animating = animating;
		if (lastExtent != null && !animating) {
			if (this.animationListener != null) {
				this.animationListener.onAnimationFinished();
			}
			Envelope newExtent = queryExtent();
			if (!lastExtent.equals(newExtent)) {
				lastExtent = newExtent;
				refreshFeatureLayers();
			}
		}
		if (this.animationListener != null) {
			this.animationListener.onAnimating(animating);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl10, EGLConfig egl) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl10, int width, int height) {
		if (this.mapHandle == 0) {
			return;
		}
		nativeMapSetup(this.mapHandle, width, height);
		final SizeChangedListener sl = this.sizeChangedListener;
		if (sl != null) {
			sl.onMapSurfaceSizeChanged();
		}
	}

	@Override
	public void onDrawFrame(GL10 gl10) {
		if (this.mapHandle == 0) {
			return;
		}
		switch (this.captureState.state) {
		default:
			break;
		case -1:
		case PRIMED:
			long ptr = 0;
			try {
				ptr = lockHandle();
				nativeMapRender(ptr, this.deviceHandle);
			} finally {
				unlockHandle(ptr);
			}
			break;
		case AWAITING:
			// With a zero width or height nothing is drawn and the latch is not counted down, so
			// captureFrame waits out its full timeout.
			if ((this.captureState.width > 0) && (this.captureState.height > 0)) {
				// Holding the tile's monitor keeps the bitmap swap from interleaving with other
				// code that synchronizes on the tile.
				synchronized (this.captureState) {
					ptr = 0;
					try {
						ptr = lockHandle();
						// The existing bitmap is reused when its size matches; otherwise a new
						// ARGB_8888 bitmap is rendered and the old one recycled.
						if ((this.captureState.bitmap == null)
								|| (this.captureState.width != this.captureState.bitmap
										.getWidth())
								|| (this.captureState.height != this.captureState.bitmap
										.getHeight())) {
							Bitmap bitmap = Bitmap.createBitmap(
									this.captureState.width,
									this.captureState.height,
									Bitmap.Config.ARGB_8888);
							nativeMapRenderToFile(this.mapHandle,
									this.captureState.offsetX,
									this.captureState.offsetY, bitmap,
									this.deviceHandle);
							try {
								if (this.captureState.bitmap != null
										&& !this.captureState.bitmap
												.isRecycled())
									this.captureState.bitmap.recycle();
							} catch (Exception e) {
							} finally {
								this.captureState.bitmap = null;
							}
							this.captureState.bitmap = bitmap;
						} else {
							nativeMapRenderToFile(this.mapHandle,
									this.captureState.offsetX,
									this.captureState.offsetY,
									this.captureState.bitmap,
									this.deviceHandle);
						}
					} finally {
						unlockHandle(ptr);
					}
				}
				// Releases the thread blocked in captureFrame.
				this.captureState.latch.countDown();
			}
			break;
		}
	}

	void setResource(String uri, byte[] b) {
		if (this.mapHandle != 0) {
			nativeSetResource(this.mapHandle, uri, b);
		}
	}

	void reportResourceError(String uri) {
		if (this.mapHandle != 0) {
			nativeResourceError(this.mapHandle, uri);
		}
	}

	public void setPaused(boolean yes) {
		applyPause(yes, this.mapHandle);
	}

	/**
	 * Pausing calls native only when the state was not already -1, so repeated pauses pause once;
	 * the false branch calls native only when the state moves from 1 to 0.
	 */
	synchronized void applyPause(boolean handleEvent, long ptr) {
		if (ptr != 0) {
			if (handleEvent) {
				if (this.pauseState.getAndSet(-1) != -1) {
					nativeMapPause(ptr, true, this.deviceHandle);
				}
			} else if (this.pauseState.compareAndSet(1, 0)) {
				nativeMapPause(ptr, false, this.deviceHandle);
			}
		}
	}

	/**
	 * Asks native to redraw and clears the loading flag that captureFrame set before calling here.
	 */
	private void forceRedraw() {
		nativeForceRedraw(this.mapHandle);
		this.captureState.loading.set(false);
	}

	/**
	 * compareAndSet(1, 1) succeeds only when the value is already 1, so this reads as
	 * spatialRefState equals 1 without changing it.
	 */
	boolean isReady() {
		return this.spatialRefState.compareAndSet(1, 1);
	}

	/**
	 * Cached after the first success. Native returns a wkid string and a WKT string; a positive
	 * integer wkid wins, while a non-numeric or non-positive wkid falls back to a non-empty WKT.
	 */
	public SpatialReference getSpatialReference() {
		if ((this.spatialReference == null) && (this.mapHandle != 0) && isReady()) {
			String ss[] = nativeMapGetSpatialReference(this.mapHandle);
			if ((ss != null) && (ss.length == 2) ) {
				if (ss[0] != null) {
					try {
						int wkid = Integer.parseInt(ss[0]);
						if (wkid > 0) {
							this.spatialReference = SpatialReference
									.create(wkid);
							return this.spatialReference;
						}
					} catch (NumberFormatException e) {
					}
				}
				if ((ss[1] != null) && (ss[1].length() > 0)) {
					this.spatialReference = SpatialReference
							.create(ss[1]);
				}
			}
		}
		return this.spatialReference;
	}

	/**
	 * Sends the status code under the key "status" with this surface as the message object.
	 */
	void postStatus(STATUS status) {
		Message msg = this.handler.obtainMessage();
		Bundle data = new Bundle();
		data.putInt("status", status.getValue());
		msg.setData(data);
		msg.obj = MapSurface.this;
		this.handler.sendMessage(msg);
	}

	/**
	 * Posts INITIALIZED only on the first transition to 1, then fills the spatial reference cache.
	 */
	private void spatialReferenceInitialized() {
		if (this.spatialRefState.getAndSet(1) != 1) {
			this.postStatus(STATUS.INITIALIZED);
		}
		getSpatialReference();
	}

	/**
	 * Applies the render dpi before adding to native, then wires the layer to this surface; a
	 * negative native index throws. A negative index appends to the Java list, otherwise the layer
	 * is inserted at that index.
	 */
	int addLayer(Layer layer, int index) {
		int layerIdx = -1;
		if ((this.mapHandle != 0) && (layer.nativeHandle != 0)) {
			if (layer instanceof TiledLayer) {
				applyPixelsPerInch(layer, TiledLayer.maxRenderDpi);
			} else if (layer instanceof DynamicLayer) {
				applyPixelsPerInch(layer,
						DynamicLayer.MAX_RENDER_PIXELS_PER_INCH);
			}
			layerIdx = this.nativeMapAddLayer(this.mapHandle, layer.nativeHandle, index);
			if (layerIdx < 0) {
				throw new RuntimeException("Failed to add the layer: " + layer);
			}
			layer.statusHandler = this.handler;
			layer.mapSurface = this;
			if (layer instanceof GroupLayer) {
				addGroupLayers((GroupLayer) layer);
			}
			if (index < 0) {
				this.layers.add(layer);
			} else {
				this.layers.add(index, layer);
			}
		} else {
			Log.e("ArcGIS", "The map or layer has been destroyed or recycled.");
		}
		return layerIdx;
	}

	/**
	 * Converts a screen point to map coordinates; returns null when not ready, given null, or when
	 * native does not return exactly two values.
	 */
	Point snapToMapPoint(Point pt) {
		Point mapPoint = null;
		if ((this.mapHandle != 0) && isReady() && (pt != null)) {
			double[] a = nativeMapToMapPoint(this.mapHandle, (float) pt.getX(),
					(float) pt.getY());
			if ((a != null) && (a.length == 2)) {
				mapPoint = new Point(a[0], a[1]);
			}
		}
		return mapPoint;
	}

	Point toMapPoint(float x, float y) {
		Point mapPoint = null;
		if ((this.mapHandle != 0) && isReady()) {
			double[] a = nativeMapToMapPoint(this.mapHandle, x, y);
			if ((a != null) && (a.length == 2)) {
				mapPoint = new Point(a[0], a[1]);
			}
		}
		return mapPoint;
	}

	Point toScreenPoint(Point pt) {
		Point screenPt = null;
		if ((this.mapHandle != 0) && isReady() && (pt != null)) {
			float[] a = nativeMapToScreenPoint(this.mapHandle, pt.getX(), pt.getY());
			if ((a != null) && (a.length == 2)) {
				screenPt = new Point(a[0], a[1]);
			}
		}
		return screenPt;
	}

	/**
	 * The background color is passed to native with its red and blue channels exchanged; any
	 * failure is logged and rethrown as IllegalArgumentException.
	 */
	Bitmap createSwatch(Symbol symbol, Geometry geometry, int width,
			int height, int backgroundColor) {
		Bitmap bitmap = null;
		if ((this.mapHandle != 0) && (symbol != null) && (geometry != null)) {
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			int color = Color.argb(Color.alpha(backgroundColor), Color
					.blue(backgroundColor), Color.green(backgroundColor),
					Color.red(backgroundColor));
			try {
				nativeCreateGraphicImage(this.mapHandle, symbol.toJson(),
						color, bitmap, GeometryEngine
								.geometryToEsriShape(geometry));
			} catch (Exception cause) {
				Log.e("ArcGIS", "Can not create the swatch for the symbol.",
						cause);
				throw new IllegalArgumentException(cause);
			}
		}
		return bitmap;
	}

	/**
	 * Returns an empty array when either input is null or the lengths differ; otherwise one bitmap
	 * per symbol, all filled by a single native call.
	 */
	Bitmap[] createSwatches(Symbol[] symbols, Geometry[] geometries,
			int width, int height, int backgroundColor) {
		Bitmap[] bitmaps = new Bitmap[0];
		if ((this.mapHandle != 0) && (symbols != null) && (geometries != null)
				&& (symbols.length == geometries.length)) {
			bitmaps = new Bitmap[symbols.length];
			String[] json = new String[symbols.length];
			Object[] shapes = new Object[symbols.length];
			int color = Color.argb(Color.alpha(backgroundColor), Color
					.blue(backgroundColor), Color.green(backgroundColor),
					Color.red(backgroundColor));
			try {
				for (int i = 0; i < symbols.length; i++) {
					json[i] = symbols[i].toJson();
					shapes[i] = GeometryEngine
							.geometryToEsriShape(geometries[i]);
					bitmaps[i] = Bitmap.createBitmap(width, height,
							Bitmap.Config.ARGB_8888);
				}
				nativeCreateGraphicImages(this.mapHandle, json.length, json,
						shapes, width, height, color, bitmaps);
			} catch (Exception cause) {
				Log.e("ArcGIS", "Can not create the swatch for the symbol.",
						cause);
				throw new IllegalArgumentException(cause);
			}
		}
		return bitmaps;
	}

	Point getMapAnchor() {
		Point mapAnchor = null;
		if ((this.mapHandle != 0) && isReady()) {
			double[] a = nativeMapGetMapAnchor(this.mapHandle);
			if ((a != null) && (a.length == 2)) {
				mapAnchor = new Point(a[0], a[1]);
			}
		}
		return mapAnchor;
	}

	/**
	 * Unlike most navigation methods this does not require isReady; it succeeds for any non-empty
	 * point while a map exists.
	 */
	boolean setMapAnchor(Point pt, boolean allLayers) {
		lastExtent = queryExtent();
		boolean success = false;
		if ((this.mapHandle != 0) && (pt != null) && !pt.isEmpty()) {
			animating = nativeMapSetMapAnchor(this.mapHandle, pt.getX(), pt.getY(),
					allLayers);
			success = true;
		}
		return success;
	}

	/**
	 * Returns a copy, so callers can iterate it without holding the list's lock.
	 */
	Layer[] getLayers() {
		return this.layers.toArray(new Layer[this.layers.size()]);
	}

	void removeAllLayers() {
		if ((this.mapHandle == 0) || !isReady()) {
			return;
		}
		long layerHandle = 0;
		int index = this.layers.size();
		for (Layer layer : this.layers) {
			if (layer.nativeHandle != 0) {
				layerHandle = layer.nativeHandle;
				nativeMapRemoveLayerAtIndex(this.mapHandle, layerHandle, --index);
			}
		}
		this.layers.clear();
	}

	/**
	 * A bad index makes List.get throw; the removed layer is detached from this surface's handler
	 * and from the surface.
	 */
	public void removeLayerAt(int index) {
		if ((this.mapHandle == 0) || !isReady()) {
			return;
		}
		Layer layer = this.layers.get(index);
		if (layer == null)
			return; 
		nativeMapRemoveLayerAtIndex(this.mapHandle, layer.nativeHandle, index);
		layer.statusHandler = null;
		layer.mapSurface = null;
		this.layers.remove(index);
	}

	/**
	 * Returns null when there is no map, the native array is not four values, or any value is NaN.
	 */
	private Envelope queryExtent() {
		if (mapHandle != 0) {
			double[] a = this.nativeQueryExtent(this.mapHandle);
			if ((a != null) && (a.length == 4)
					&& !(Double.isNaN(a[0]) || Double.isNaN(a[1])
							|| Double.isNaN(a[2]) || Double.isNaN(a[3]))) {
				return new Envelope(a[0], a[1], a[2], a[3]);
			}
		}
		return null;
	}

	/**
	 * Primes the tile, triggers one redraw if none is pending, then blocks up to 30 seconds for
	 * onDrawFrame. After the wait, timed out or not, the tile's bitmap is returned, which may be
	 * null or an earlier capture, and state returns to -1 so normal drawing resumes.
	 */
	Bitmap captureFrame(float x, float y, int width, int height) {
		Bitmap bitmap = null;
		if (this.mapHandle != 0) {
			this.captureState.reset(x, y, width, height);
			if (this.captureState.loading.compareAndSet(false, true)) {
				this.forceRedraw();
			}
			try {
				this.captureState.latch.await(30, TimeUnit.SECONDS);
				bitmap = this.captureState.getBitmap();
			} catch (InterruptedException cause) {
				cause.printStackTrace();
			} finally {
				this.captureState.state = -1;
			}
		}
		return bitmap;
	}

	/**
	 * Iterating a synchronized list needs the list's own lock held for the whole loop.
	 */
	public void refreshFeatureLayers() {
		synchronized (layers) {
			for (Layer layer : layers) {
				if (layer instanceof ArcGISFeatureLayer) {
					((ArcGISFeatureLayer) layer).refresh();
				}
			}
		}
	}

	/**
	 * Each color is split into a four-element red, green, blue, alpha array for native.
	 */
	void setBackground(int colorStart, int colorEnd, float gradientX,
			float gradientY) {
		if (this.mapHandle != 0) {
			int[] rgba0 = new int[] { Color.red(colorStart),
					Color.green(colorStart), Color.blue(colorStart),
					Color.alpha(colorStart) };
			int[] rgba1 = new int[] { Color.red(colorEnd),
					Color.green(colorEnd), Color.blue(colorEnd),
					Color.alpha(colorEnd) };
			nativeSetBackground(this.mapHandle, rgba0, rgba1, gradientX,
					gradientY);
		}
	}

	/**
	 * Both arguments are dereferenced, so neither may be null while a map exists.
	 */
	boolean setSpatialReference(SpatialReference sr, Envelope env) {
		if (this.mapHandle != 0) {
			return nativeSetSpatialReference(this.mapHandle, sr.getID(), sr.getText(),
					env.getXMin(), env.getYMin(), env.getXMax(), env.getYMax());
		}
		return false;
	}

	public void setSelectionColorWidth(int width) {
		if (this.mapHandle != 0) {
			nativeSetSelectionColorWidth(this.mapHandle, width);
		}
	}

	/** Shows or hides the Esri logo of the MapView that holds this surface. */
	void setEsriLogoVisible(boolean show) {
		if (getParent() instanceof MapView && ((MapView) getParent()).logoView != null) {
			((MapView) getParent()).logoView.updateEsriLogo(show);
		}
	}

	/**
	 * The flag is stored even without a native map, so isWrapAroundEnabled can still answer.
	 */
	public void setWrapAround(boolean enable) {
		wrapAround = enable;
		if (mapHandle != 0) {
			if (enable) {
				nativeEnableWrapAround(mapHandle);
			} else {
				nativeDisableWrapAround(mapHandle);
			}
		}
	}

	/**
	 * Only asks native when the flag is set and a map exists; otherwise returns the stored flag.
	 */
	public boolean isWrapAroundEnabled() {
		if (wrapAround && mapHandle != 0) {
			return (boolean) nativeIsWrapAroundEnabled(mapHandle);
		}
		return wrapAround;
	}

	/**
	 * Sets the anchor first so the resolution change is applied about that map point.
	 */
	boolean setResolutionAtAnchor(Point mapAnchor, double resolution,
			boolean allLayers) {
		lastExtent = queryExtent();
		boolean success = false;
		if ((this.mapHandle != 0) && isReady()) {
			double x = mapAnchor.getX();
			double y = mapAnchor.getY();
			nativeMapSetMapAnchor(this.mapHandle, x, y, allLayers);
			animating = nativeMapSetResolution(this.mapHandle, resolution,
					allLayers);
			success = true;
		}
		return success;
	}

	/**
	 * Before the map is ready, the geometry's envelope is applied directly as the extent if it has
	 * positive width and height. When ready, a point only re-anchors; otherwise at least two
	 * points are projected to screen, their bounding box sets the new anchor, and the resolution
	 * is scaled by the larger of the box-to-view ratios.
	 */
	public boolean zoomToGeometry(Geometry geometry, int margin,
			boolean allLayers) {
		boolean success = false;
		if ((geometry != null) && !geometry.isEmpty()) {
			lastExtent = queryExtent();
			if (mapHandle != 0) {
				if (!isReady()) { 
					Envelope env = new Envelope();
					geometry.queryEnvelope(env);
					if (!env.isEmpty() && (env.getWidth() > 0)
							&& (env.getHeight() > 0)) {
						nativeMapSetExtent(mapHandle, env.getXMin(),
								env.getYMin(), env.getXMax(), env.getYMax());
					}
				} else {
					Point[] srcPoints = null;
					if (geometry instanceof Envelope) {
						Envelope envelope = (Envelope) geometry;
						srcPoints = new Point[] { envelope.getUpperLeft(),
								envelope.getUpperRight(),
								envelope.getLowerLeft(),
								envelope.getLowerRight() };
					} else if (geometry instanceof MultiPath) {
						MultiPath path = (MultiPath) geometry;
						srcPoints = new Point[path.getPointCount()];
						for (int ii = 0; ii < srcPoints.length; ii++) {
							srcPoints[ii] = path.getPoint(ii);
						}
					} else if (geometry instanceof MultiPoint) {
						MultiPoint pnts = (MultiPoint) geometry;
						srcPoints = new Point[pnts.getPointCount()];
						for (int ii = 0; ii < srcPoints.length; ii++) {
							srcPoints[ii] = pnts.getPoint(ii);
						}
					} else if (geometry instanceof Point) {
						return setMapAnchor((Point) geometry, allLayers);
					}
					if ((srcPoints != null) && (srcPoints.length > 1)) {
						double res = getResolution();
						if (!Double.isNaN(res) && !(res <= 0)) {
							// ll and ur both start at the first projected point and grow outward,
							// so the else-if checks still cover each axis.
							Point ll = toScreenPoint((Point) srcPoints[0].copy());
							if ((ll != null) && !ll.isEmpty()) {
								Point ur = (Point) ll.copy();
								for (int i = 0; i < srcPoints.length; i++) {
									Point point = toScreenPoint(srcPoints[i]);
									// Any point that cannot be projected aborts the whole zoom
									// with false.
									if ((point == null) || point.isEmpty()) {
										return false;
									}
									if (point.getX() < ll.getX()) {
										ll.setX(point.getX());
									} else if (point.getX() > ur.getX()) {
										ur.setX(point.getX());
									}

									if (point.getY() < ll.getY()) {
										ll.setY(point.getY());
									} else if (point.getY() > ur.getY()) {
										ur.setY(point.getY());
									}
								}
								double centerX = ((ur.getX() - ll.getX()) / 2.0)
										+ ll.getX();
								double centerY = ((ur.getY() - ll.getY()) / 2.0)
										+ ll.getY();
								Point mapAnchor = snapToMapPoint(new Point(
										centerX, centerY));
								if ((mapAnchor != null) && !mapAnchor.isEmpty()) {
									int width = getWidth();
									int height = getHeight();
									// A non-positive margin, or one at least as large as both view
									// dimensions, is treated as zero.
									if ((margin <= 0)
											|| ((width <= margin) && (height <= margin)))
										margin = 0;
									// Example: a 200 by 100 pixel box in a 400 by 300 view with
									// zero margin gives w 0.5 and h about 0.33, so the new
									// resolution is half the current one.
									double w = (ur.getX() - ll.getX())
											/ (width - margin);
									double h = (ur.getY() - ll.getY())
											/ (height - margin);
									success = setResolutionAtAnchor(mapAnchor,
											res * ((w > h) ? w : h),
											allLayers);
								}
							}
						}
					}
				}
			}
		}
		return success;
	}

	public boolean zoomBy(double factor) {
		lastExtent = queryExtent();
		boolean success = false;
		if ((this.mapHandle != 0) && isReady()) {
			animating = nativeMapZoom(this.mapHandle, factor);
			success = true;
		}
		return success;
	}

	public boolean zoomAt(double factor, float x, float y, boolean allLayers) {
		lastExtent = queryExtent();
		boolean success = false;
		if ((this.mapHandle != 0) && isReady()) {
			animating = nativeMapZoomAt(this.mapHandle, factor, x, y, allLayers);
			success = true;
		}
		return success;
	}

	boolean pan(float startX, float startY, boolean allLayers) {
		lastExtent = queryExtent();
		boolean success = false;
		if ((this.mapHandle != 0) && isReady()) {
			animating = nativeMapPan(this.mapHandle, startX, startY, allLayers);
			success = true;
		}
		return success;
	}

	long getGpsLayer() {
		long gpsLayerHandle = 0;
		if (mapHandle != 0) {
			gpsLayerHandle = nativeGetGPSLayer(this.mapHandle);
		}
		return gpsLayerHandle;
	}

	boolean isAnimating() {
		return this.animating;
	}

	public void setInteracting(boolean interact) {
		if ((this.mapHandle != 0) && (interact != this.interacting)) {
			this.interacting = interact;
			nativeSetInteracting(this.mapHandle, this.interacting);
		}
	}

	/**
	 * Recreates the native map at the current view size if it was released.
	 */
	public synchronized void resume() {
		if (this.mapHandle == 0) {
			this.mapHandle = nativeMapCreate(this.storagePath, getWidth(),
					getHeight(), this.pixelsPerInch, useGLES2());
		}
		// Unpauses only on a transition into 1, from either 0 or -1.
		if ((this.mapHandle != 0) && (this.pauseState.getAndSet(1) != 1)) {
			nativeMapUnPause(this.mapHandle, this.deviceHandle);
		}
	}

	/**
	 * Returns 0 when no map exists or it is not ready, unlike getScale and getResolution which
	 * return NaN.
	 */
	double getOrientation() {
		double value = 0;
		if ((this.mapHandle != 0) && isReady()) {
			value = nativeMapGetOrientation(this.mapHandle);
		}
		return value;
	}

	double getScale() {
		double value = Double.NaN;
		if ((this.mapHandle != 0) && isReady()) {
			value = nativeMapGetScale(this.mapHandle);
		}
		return value;
	}

	public double getResolution() {
		double value = Double.NaN;
		if ((this.mapHandle != 0) && isReady()) {
			value = nativeMapGetResolution(this.mapHandle);
		}
		return value;
	}

	/**
	 * Returns null unless native gives exactly four values, which are not checked for NaN.
	 */
	Envelope getMaxExtent() {
		if (this.mapHandle != 0) {
			double[] a = nativeMapGetMaxExtent(this.mapHandle);
			if ((a != null) && (a.length == 4)) {
				return new Envelope(a[0], a[1], a[2], a[3]);
			}
		}
		return null;
	}

	/**
	 * Builds a closed ring from the four extent values, going from (xmin, ymin) to (xmax, ymin),
	 * (xmax, ymax), (xmin, ymax), with the same NaN checks as queryExtent.
	 */
	public Polygon getExtentPolygon() {
		Polygon result = null;
		if (this.mapHandle != 0) {
			double[] a = this.nativeQueryExtent(this.mapHandle);
			if ((a != null) && (a.length == 4)
					&& !(Double.isNaN(a[0]) || Double.isNaN(a[1])
							|| Double.isNaN(a[2]) || Double.isNaN(a[3]))) {
				result = new Polygon();
				result.startPath(new Point(a[0], a[1]));
				result.lineTo(new Point(a[2], a[1]));
				result.lineTo(new Point(a[2], a[3]));
				result.lineTo(new Point(a[0], a[3]));
				result.closeAllPaths();
			}
		}
		return result;
	}

	boolean setOrientation(double degrees, boolean allLayers) {
		lastExtent = queryExtent();
		boolean success = false;
		if ((this.mapHandle != 0) && isReady()) {
			animating = nativeMapSetOrientation(this.mapHandle, degrees,
					allLayers);
			success = true;
		}
		return success;
	}

	boolean setOrientationAt(double degrees, float px, float py,
			boolean allLayers) {
		lastExtent = queryExtent();
		boolean success = false;
		if ((this.mapHandle != 0) && isReady()) {
			animating = nativeMapSetOrientationAt(this.mapHandle, degrees, px,
					py, allLayers);
			success = true;
		}
		return success;
	}

	boolean setScale(double scale, boolean allLayers) {
		lastExtent = queryExtent();
		boolean success = false;
		if ((this.mapHandle != 0) && isReady()) {
			animating = nativeMapSetScale(this.mapHandle, scale, allLayers);
			success = true;
		}
		return success;
	}

	boolean setScaleAt(double scale, Point pt) {
		lastExtent = queryExtent();
		boolean success = false;
		if ((this.mapHandle != 0) && isReady() && (pt != null)) {
			animating = nativeMapSetScaleAt(this.mapHandle, scale, pt.getX(),
					pt.getY());
			success = true;
		}
		return success;
	}

	/**
	 * Unlike setScale and the orientation setters, this and setResolution skip the isReady check.
	 */
	boolean setResolutionAt(double res, float px, float py, boolean allLayers) {
		lastExtent = queryExtent();
		boolean success = false;
		if ( this.mapHandle != 0 ) {
			animating = this.nativeMapSetResolutionAt(this.mapHandle, res, px, py, allLayers);
			success = true;
		}
		return success;
	}

	boolean setResolution(double res, boolean allLayers) {
		lastExtent = queryExtent();
		boolean success = false;
		if (this.mapHandle != 0) {
			animating = nativeMapSetResolution(this.mapHandle, res, allLayers);
			success = true;
		}
		return success;
	}

	void setMaxResolution(double maxRes) {
		if (this.mapHandle != 0) {
			nativeSetMaxResolution(this.mapHandle, maxRes);
		}
	}

	double getMaxResolution() {
		return (this.mapHandle != 0) ? nativeGetMaxResolution(this.mapHandle)
				: Double.NaN;
	}

	void setMinResolution(double minRes) {
		if (this.mapHandle != 0) {
			nativeSetMinResolution(this.mapHandle, minRes);
		}
	}

	double getMinResolution() {
		return (this.mapHandle != 0) ? nativeGetMinResolution(this.mapHandle)
				: Double.NaN;
	}

	/**
	 * Returns 0 rather than NaN when no map exists, as getMaxScale does.
	 */
	public double getMinScale() {
		return (this.mapHandle != 0) ? nativeGetMinScale(this.mapHandle) : 0;
	}

	public void setMinScale(double minScale) {
		if (this.mapHandle != 0) {
			nativeSetMinScale(this.mapHandle, minScale);
		}
	}

	public void setMaxScale(double maxScale) {
		if (this.mapHandle != 0) {
			nativeSetMaxScale(this.mapHandle, maxScale);
		}
	}

	public double getMaxScale() {
		return (this.mapHandle != 0) ? nativeGetMaxScale(this.mapHandle) : 0;
	}

	void setMaxExtent(Envelope env) {
		if ((this.mapHandle != 0) && (env != null) && !env.isEmpty()) {
			nativeMapSetMaxExtent(this.mapHandle, env.getXMin(), env.getYMin(),
					env.getXMax(), env.getYMax());
		}
	}
/**
 * Told after the native map is resized in onSurfaceChanged.
 */
abstract interface SizeChangedListener
{
  public abstract void onMapSurfaceSizeChanged();
}
/**
 * Fetches a resource in one request and hands the bytes, or the failure, back to the target
 * surface.
 */
static class Downloader
  implements Runnable
{
  final MapSurface surface;
  private MapSurface target;
  private String url;

  public Downloader(MapSurface surface, MapSurface target, String url)
  {
    this.surface = surface;
    this.target = target;
    this.url = url;
  }

  public void run()
  {
    try
    {
      // Any exception, including a failed fetch or setResource throwing, is reported as a resource
      // error for this url.
      byte[] data = ServiceRequest.fetchBytes(this.url, (Map)null);
      this.target.setResource(this.url, data);
      return;
    }
    catch (Exception e)
    {
      this.target.reportResourceError(this.url);
    }
  }
}
/**
 * Capture handoff record: state is -1 for normal drawing, AWAITING while a capture is pending, and
 * PRIMED otherwise; the latch lets onDrawFrame wake captureFrame.
 */
static class Tile
{
  private static final BitmapFactory.Options DECODE_OPTIONS = new BitmapFactory.Options();
  AtomicBoolean loading = new AtomicBoolean(false);
  Bitmap bitmap;
  CountDownLatch latch = null;
  short state = -1;
  float offsetX = 0.0F;
  float offsetY = 0.0F;
  int width = 0;
  int height = 0;

  /**
   * Each construction sets inPurgeable on the shared static options.
   */
  Tile()
  {
    DECODE_OPTIONS.inPurgeable = true;
  }

  /**
   * Each capture gets a fresh single-count latch, so an earlier countDown cannot release a later
   * wait.
   */
  void reset(float offsetX, float offsetY, int width, int height)
  {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.width = width;
    this.height = height;
    this.state = 0;
    this.latch = new CountDownLatch(1);
  }

  public boolean isLoaded()
  {
    return this.state == 1;
  }

  public Bitmap getBitmap()
  {
    return this.bitmap;
  }
}
/**
 * Pairs a layer with an integer index.
 */
final static class LayerEntry
{
  Layer layer;
  int index;

  public LayerEntry(Layer layer, int index)
  {
    this.layer = layer;
    this.index = index;
  }
}
}
