package com.esri.android.map;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.popup.PopupLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.PannableExtentUtil;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import com.esri.core.internal.tasks.TaskListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import java.io.ByteArrayOutputStream;
import java.io.InterruptedIOException;

/**
 * A dynamic layer is a layer that's rendered by a single image. The image is
 * requested for the current visible extent.
 * 
 */
public abstract class DynamicLayer extends Layer implements PopupLayer {
	private static final long serialVersion = 1L;
	
	/*
	 * Maximum output pixels per inch for rendering.
	 */
	static float MAX_RENDER_PIXELS_PER_INCH = 213f;

	//extent of the most recent image request; responses for older
	//requests are ignored
	double lastXMin;
	/**
	 * Set in requestImage before the callback is created. ImageCallback compares against these
	 * exact doubles to drop responses for superseded extents.
	 */
	double lastYMin;
	double lastXMax;
	double lastYMax;
	
	/*
	 * Spatial references supported by the service.
	 */
	protected SpatialReference[] supportedSRs = null;
	/**
	 * Replaced and cancelled by each new request. CallbackTaskListener sets it to null when a task
	 * completes or fails.
	 */
	Future<?> pendingTask = null;
	DynamicLayer.ImageCallback imageCallback;
	ImageFilter imageFilter;

	private boolean crossDateline;

	private double centerMeridian;

	/**
	 * Constructor of a dynamic layer.
	 * 
	 * @param url
	 *            The URL of the service.
	 */
	public DynamicLayer(String url) {
		setUrl(url);
	}

	/**
	 * Wraps the X (Easting) coordinates of the envelope into the pannable
	 * extent. If the envelope was outside that extent and the wrapped envelope
	 * straddles the dateline, crossDateline is set, the envelope is re-centered
	 * on zero and the center meridian is recorded, so that subclasses can
	 * handle X axis discontinuities in their getImage() implementation.
	 * 
	 * @param envelope The map view envelope to wrap, modified in place.
	 * @param pannableExtent Half the width of the pannable extent.
	 * @param project true if the center must be projected to WGS84 to get the
	 *   center meridian, as in the case of Web Mercator.
	 * @return the wrapped envelope.
	 */
	private Envelope wrapEnvelope(Envelope envelope, double pannableExtent, boolean project) {
		// The same object as envelope, so the in-place wrap below is part of what is returned.
		Envelope env = envelope;
		double minX = envelope.getXMin();
		double maxX = envelope.getXMax();

		// Both flags are taken before wrapping, since wrapping changes the envelope.
		boolean isXInRange = (minX >= -pannableExtent && minX <= pannableExtent);
		boolean isXMaxInRange = (maxX >= -pannableExtent && maxX <= pannableExtent);

		// Reset on every call so a previous straddle does not carry over to this request.
		crossDateline = false;
		PannableExtentUtil.wrapEnvelope(envelope, -pannableExtent, pannableExtent,
				getSpatialReference());
		if( !isXInRange || !isXMaxInRange){
			
			// The center is taken after wrapping but before the shift below, so the recorded
			// meridian is the wrapped center, not zero.
			Point ct = envelope.getCenter();
			crossDateline = PannableExtentUtil.isOutsidePannableExtent(env.getXMin(), env.getXMax(), getSpatialReference());
			if (crossDateline) {
				// Shifts by minus the center X. For example, 170..190 becomes -10..10.
				env.offset(env.getCenterX() * -1, 0);

				if (project) {
					// The Web Mercator center is in meters, so it is projected to get the meridian
					// in degrees.
					ct = (Point) GeometryEngine.project(ct, getSpatialReference(),
							SpatialReference.create(SpatialReference.WKID_WGS84));
				}
				centerMeridian = ct.getX();
			} 
		}
		return env;
	}

	/**
	 * Creates an Envelope representing a map request extent. If the wrap-around feature 
	 * is on, the envelope is wrapped into the pannable extent for WGS84 and Web Mercator
	 * maps.
	 */
	Envelope createWrappedEnvelope(double x, double y, double width, double height) {
		Envelope env = new Envelope(x, y, width, height);
		
		// wrapping is limited to wgs84 and web mercator maps
		if (isWrapAroundEnabled()) {
			if (getSpatialReference().isWGS84()) {
				env = wrapEnvelope(env, PannableExtentUtil.halfWorldDegrees, false);
			} else if (getSpatialReference().isAnyWebMercator()) {
				env = wrapEnvelope(env, PannableExtentUtil.webMercatorHalfWidth, true);
			}
		}
		return env;

	}

	/**
	 * Cancels the pending tasks, if it exists.
	 */
	public void cancelPendingTasks() {
		try {
			if (pendingTask != null) {
				pendingTask.cancel(true);
			}
			pendingTask = null;
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Creates the native implementation of the dynamic layer.
	 * 
	 * @return The pointer to the newly created layer in the native memory.
	 */
	@Override
	protected long create() {
		return nativeCreateLayer();
	}

	native long nativeCreateLayer();

	/**
	 * Returns layer brightness.
	 * 
	 * @return layer brightness, or NaN if the layer has no native handle
	 * */
	public float getBrightness() {
		float value = Float.NaN;
		// A zero handle means no native layer exists, and the getters then return NaN.
		if (nativeHandle != 0) {
			value = nativeGetBrightness(nativeHandle);
		}
		return value;
	}

	native float nativeGetBrightness(long handle);

	/**
	 * Returns layer contrast.
	 * 
	 * @return layer contrast, or NaN if the layer has no native handle
	 * */
	public float getContrast() {
		float value = Float.NaN;
		if (nativeHandle != 0) {
			value = nativeGetContrast(nativeHandle);
		}
		return value;
	}

	native float nativeGetContrast(long handle);

	/**
	 * Returns layer gamma.
	 * 
	 * @return layer gamma, or NaN if the layer has no native handle
	 * */
	public float getGamma() {
		float value = Float.NaN;
		if (nativeHandle != 0) {
			value = nativeGetGamma(nativeHandle);
		}
		return value;
	}

	native float nativeGetGamma(long handle);

	/**
	 * This method needs to implement a method to get image synchronously.
	 * 
	 * @param widthPx - width of the image in pixels
	 * @param heightPx - height of the image in pixels
	 * @param mapEditEnvelope - extent of the image to retrieve, in the map's
	 *            spatial reference.
	 * @return byte array representing image downloaded.
	 * @throws IOException
	 */
	protected abstract byte[] getImage(int widthPx, int heightPx, Envelope mapEditEnvelope)
			throws IOException, Exception;

	/**
	 * Gets the image asynchronously on the pool executor, cancelling the
	 * previous pending request.
	 * 
	 * @param widthPx - width of the image in pixels
	 * @param heightPx - height of the image in pixels
	 * @param mapEditEnvelope - extent of the image to retrieve, in the map's
	 *            spatial reference.
	 * @param listener, - callback to deliver the image to.
	 */
	protected void getImageAsych(final int widthPx, final int heightPx,
			final Envelope mapEditEnvelope, final CallbackListener<byte[]> listener) {
		final String url = getUrl();
		if (pendingTask != null) {
			// cancel(true) interrupts a running fetch. ImageCallback neither delivers nor logs
			// results from interrupted work.
			pendingTask.cancel(true);
		}

		try {
			// When the executor rejects the task, the request is dropped, no callback runs, and
			// pendingTask keeps the cancelled previous future.
			pendingTask = getPoolExecutor().submit(new DynamicLayerImageTask(this, url, listener, widthPx, heightPx,
					mapEditEnvelope));
		} catch (RejectedExecutionException ex) {
			// the executor no longer accepts tasks
		}
	}

	protected double getCenterMeridan() {
		return centerMeridian;
	}

	/**
	 * Initialize the layer.
	 */
	@Override
	protected void initLayer() {

		SpatialReference pcs = getDefaultSpatialReference();

		if (pcs != null) {

			int pcsWkid = pcs.getID();
			String esriWKT = pcs.getText();

			Envelope env = getFullExtent();

			// These are parallel arrays. Each index is filled in only one of them, leaving 0 or
			// null in the other. An entry that throws leaves both unset.
			int[] wkids = null;
			String[] wkts = null;
			// Output the WKIDs or WKTs of the supported spatial references
			if (supportedSRs != null && supportedSRs.length > 0) {
				wkids = new int[supportedSRs.length];
				wkts = new String[supportedSRs.length];

				for (int i = 0; i < supportedSRs.length; i++) {

					SpatialReference sr = supportedSRs[i];

					try {

						if (sr.getID() > -1) {
							wkids[i] = sr.getID();
						} else {

							String wkt = sr.getText();
							wkts[i] = wkt;
						}
					} catch (Exception e) {
						continue;
					}

				}
			}
			// This local shadows the field and is read from the map surface only for WGS84 and Web
			// Mercator.
			boolean crossDateline = false;
			if (mapSurface != null && (pcs.isWGS84() || pcs.isAnyWebMercator())) {
				crossDateline = mapSurface.crossDateline;
			}
			

			// A missing or empty full extent skips native initialization and gives the same error
			// status as a missing spatial reference.
			if (env == null || env.isEmpty()
					|| !nativeInitialize(nativeHandle, pcsWkid, esriWKT, env.getXMin(),
							env.getYMin(), env.getXMax(), env.getYMax(), wkids, wkts, crossDateline)) {

				changeStatus(OnStatusChangedListener.STATUS.fromInt(-1002));
			} else {
				changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
			}
		} else {
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1002));
		}

	}

	protected boolean isCrossDateline() {
		return crossDateline;
	}

	@Override
	public boolean isPopupAllowGeometryUpdate(Feature feature) {
		return false;
	}

	@Override
	public boolean isPopupDeletable(Feature feature) {
		return false;
	}

	@Override
	public boolean isPopupEditable(Feature feature) {
		return false;
	}

	protected boolean isWrapAroundEnabled() {
		return (mapSurface == null) ? false : mapSurface.isWrapAroundEnabled();
	}

	native boolean nativeInitialize(long nativeHandle, int wkid, String wkt, double minX,
			double minY, double maxX, double maxY, int[] supportedWkids, String[] supportedWkts,
			boolean crossDateline);

	/**
	 * Cancels the pending tasks, then recycles the layer.
	 */
	@Override
	public void recycle() {
		// clear all pending tasks...
		cancelPendingTasks();
		// Cancels first so a running fetch is interrupted before the layer is recycled.
		super.recycle();
	}

	/**
	 * Refreshes the layer.
	 */
	public void refresh() {
		if (nativeHandle != 0)
			nativeRefresh(nativeHandle);
	}

	native void nativeRefresh(long nativeHandle);

	/**
	 * Sends the request for the image. The result is processed by the
	 * ImageCallback.
	 */
	protected void requestImage(int width, int height, double xMin, double yMin, double xMax,
			double yMax) {
		// Recorded before the new callback exists, so callbacks from older requests no longer
		// match. The callback keeps the unwrapped extent, while the request uses the wrapped one.
		lastXMin = xMin;
		lastYMin = yMin;
		lastXMax = xMax;
		lastYMax = yMax;		
		imageCallback = new DynamicLayer.ImageCallback(this, xMin, yMin, xMax, yMax);
		Envelope env = createWrappedEnvelope(xMin, yMin, xMax, yMax);
		getImageAsych(width, height, env, imageCallback);
	}

	/**
	 * Sets layer brightness.
	 */
	public void setBrightness(float brightness) {
		if (nativeHandle != 0) {
			nativeSetBrightness(nativeHandle, brightness);
		}
	}

	native void nativeSetBrightness(long handle, float brightness);

	/**
	 * Sets layer contrast.
	 */
	public void setContrast(float contrast) {
		if (nativeHandle != 0) {
			nativeSetContrast(nativeHandle, contrast);
		}
	}

	native void nativeSetContrast(long handle, float contrast);

	/**
	 * Sets layer gamma.
	 */
	public void setGamma(float gamma) {
		if (nativeHandle != 0) {
			nativeSetGamma(nativeHandle, gamma);
		}
	}

	native void nativeSetGamma(long handle, float gamma);

	public void setImageFilter(ImageFilter imageFilter) {
		this.imageFilter = imageFilter;
	}

	native void nativeSetImage(long nativeHandle, double left, double top, double right,
			double bottom, byte[] imageBytes, int length);

	/**
	 * If renderNativeResolution is true, only retrieve map image based on
	 * current MapView's DPI.
	 */
	@Override
	public void setRenderNativeResolution(boolean renderNativeResolution) {
		super.setRenderNativeResolution(renderNativeResolution);
		// Skipped when the DPI is 0. Otherwise the resolution is capped unless native: a 320 ppi
		// screen renders at 213.
		if (getDpi() != 0) {
			float pixelPerInch = mapSurface.getPixelsPerInch();
			if (renderNativeResolution) {
				setRenderPixelsPerInch(pixelPerInch);
			} else {
				// Cap the resolution at the maximum
				if (pixelPerInch >= MAX_RENDER_PIXELS_PER_INCH)
					setRenderPixelsPerInch(MAX_RENDER_PIXELS_PER_INCH);
				else
					setRenderPixelsPerInch(pixelPerInch);
			}
		}

	}
static class CallbackTaskListener<V> implements TaskListener<V> {
	final DynamicLayer layer;
	private final CallbackListener<V> callback;

	public CallbackTaskListener(DynamicLayer dynamic, String str, CallbackListener callback) {
		this.layer = dynamic;
		this.callback = callback;
	}

	@Override
	public void onCompletion(short idx, V obj) {
		// Only code 1 reaches the callback, but pendingTask is cleared for every completion.
		if (idx == 1) {
			callback.onCallback(obj);
		}
		layer.pendingTask = null;
	}

	@Override
	public void onError(Throwable throwable) {
		callback.onError(throwable);
		layer.pendingTask = null;
	}
}
/**
 * An ImageCallback is the CallbackListener for the asynchronous request for map
 * images. On success, the map image is forwarded to the native layer.
 */
static class ImageCallback implements CallbackListener<byte[]> {

	final DynamicLayer layer;
	private double xMin;
	double yMin;
	double xMax;
	double yMax;

	ImageCallback(DynamicLayer layer, double xMin, double yMin, double xMax, double yMax) {
		this.layer = layer;
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
	}

	public void deliverImage(byte[] b) {
		// Delivers only when the thread is not interrupted and the extent exactly equals the
		// latest request. Stale or cancelled results are dropped.
		if (!Thread.currentThread().isInterrupted() && xMin == layer.lastXMin && xMax == layer.lastXMax && yMin == layer.lastYMin && yMax == layer.lastYMax) {
			if (layer.imageFilter != null && b != null) {
				// Decoded as a mutable ARGB_8888 bitmap so the filter can change pixels in place,
				// then re-encoded as PNG bytes for the native layer.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				options.inMutable = true;
				Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length, options);

				bitmap = layer.imageFilter.applyFilter(bitmap);

				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				b = stream.toByteArray();
				try {
					stream.close();
				} catch (IOException e) {
					// Ignore
				}
			}

			// A null image reaches the native layer with length 0.
			int length = 0;
			if (b != null) {
				length = b.length;
			}
			if (layer.nativeHandle != 0) {
				layer.nativeSetImage(layer.getID(), xMin, yMin, xMax, yMax, b, length);
			}
		}
	}

	@Override
	public void onCallback(byte[] payload) {
		deliverImage(payload);
	}

	@Override
	public void onError(Throwable e) {
		// Interrupts come from cancel(true) on superseded requests, so they are not logged.
		if (!((e instanceof InterruptedException) || (e instanceof InterruptedIOException))) {
			Log.e("ArcGIS", "ImageCallback.onError", e);
		}
	}
}
}
