package com.esri.android.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.esri.core.map.CallbackListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * An ImageCallback is the CallbackListener for the asynchronous request for map
 * images. On success, the map image is forwarded to the native layer.
 */
class DynamicLayer$ImageCallback implements CallbackListener<byte[]> {

	final DynamicLayer layer;
	private double xMin;
	double yMin;
	double xMax;
	double yMax;

	DynamicLayer$ImageCallback(DynamicLayer layer, double xMin, double yMin, double xMax, double yMax) {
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

	@SuppressWarnings("unchecked")
	@Override
	public void onCallback(Object payload) {
		deliverImage((byte[]) payload);
	}

	@Override
	public void onError(Throwable e) {
		// Interrupts come from cancel(true) on superseded requests, so they are not logged.
		if (!((e instanceof InterruptedException) || (e instanceof InterruptedIOException))) {
			Log.e("ArcGIS", "ImageCallback.onError", e);
		}
	}
}
