package com.esri.core.symbol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.internal.util.GeometryJsonUtils;
import com.esri.core.map.CallbackListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;

/**
 * A picture marker symbol to use at the points of a graphic.
 * 
 */
public class PictureMarkerSymbol extends MarkerSymbol {

	/**
	 * JSON type.
	 */
	public static final String TYPE = "esriPMS";

	private static final long serialVersionUID = 1L;

	/**
	 * The URL of the picture to use in the picture marker symbol.
	 */
	String url = null;
	/**
	 * The x and y offsets of the picture marker symbol.
	 */
	float xOffset = 0, yOffset = 0;
	/**
	 * The Android Drawable to use with the picture marker symbol, this may or
	 * may not have been fetched from <code>url</code>.
	 */
	transient Drawable drawable = null;

	public PictureMarkerSymbol() {
		super();
	}

	/**
	 * Creates a picture marker symbol with a given Drawable.
	 * 
	 * @param context
	 *            Used to obtain the scaled density necessary to render the
	 *            pictureMarkerSymbol at the correct pixel density. If null no
	 *            density scaling will occur.
	 * @param drawable
	 *            The Drawable to use with the picture marker.
	 */
	public PictureMarkerSymbol(Context context, Drawable drawable) {
		super();
		this.drawable = drawable;
		this.applyDensity(context);
	}

	/**
	 * Creates a picture marker symbol with a given Drawable.
	 * 
	 * @param drawable
	 *            The Drawable to use with the picture marker.
	 */
	public PictureMarkerSymbol(Drawable drawable) {
		super();
		this.drawable = drawable;
		this.applyDensity(null);
	}

	/**
	 * Creates a picture marker symbol using the Drawable from <code>source</code>.
	 * 
	 * @param source
	 *            The source PictureMarkerSymbol whose Drawable is reused, so
	 *            that it does not have to be refetched.
	 */
	public PictureMarkerSymbol(PictureMarkerSymbol source) {
		super(source);
		// The same Drawable instance is shared with the source, not cloned. The url and offsets are
		// copied, and only offsets left at zero are filled in from it at density 1.
		this.url = source.url;
		this.xOffset = source.xOffset;
		this.yOffset = source.yOffset;
		this.drawable = source.getDrawable();
		this.applyDensity(null);
	}

	/**
	 * Creates a picture marker symbol using the supplied URL to fetch the
	 * drawable from.
	 * 
	 * @param url
	 *            The URL that contains the picture to fetch.
	 * @throws IOException
	 *             If the url is not reachable.
	 */
	@Deprecated
	public PictureMarkerSymbol(String url) throws IOException {
		super();
		this.loadDrawable(url);
	}

	/**
	 * Creates a picture marker symbol from its JSON representation, decoding
	 * the embedded image data if present.
	 * 
	 * @param parser
	 *            the JSON node of the symbol
	 * @throws IOException
	 */
	public PictureMarkerSymbol(JsonNode parser) throws IOException {
		super(parser);

		// Offsets default to half the width and height read by the base parser, so the anchor is
		// the picture centre. For example, width 20 and height 30 give offsets 10 and 15.
		this.xOffset = this.width / 2;
		this.yOffset = this.height / 2;

		this.url = GeometryJsonUtils.getString(parser, "url");

		// When imageData is absent the drawable stays null, and only the url is kept.
		byte[] rawData = GeometryJsonUtils.getBytes(parser, "imageData");
		if (rawData != null) {
			byte[] base64Decoded = Base64.decode(rawData, Base64.DEFAULT);

			String resourceName = this.url;
			if (resourceName == null) {
				// Without a url, a time-based name is made so that createFromStream still gets a
				// source name.
				resourceName = "PMS" + System.nanoTime();
			}
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Decoded);
			drawable = Drawable.createFromStream(bais, resourceName);
			bais.close();
		}

	}

	/**
	 * Try and convert drawable into a BitmapDrawable.
	 * 
	 * @return The result BitmapDrawable or null if not possible to convert into
	 *         one.
	 */
	private final BitmapDrawable toBitmapDrawable() {
		// Rasterizes the drawable into a new ARGB_8888 bitmap at the symbol's width and height,
		// truncated to int (12.7 becomes 12). Bitmap.createBitmap rejects a zero size, so width
		// and height must be at least 1 here. The drawable paints within its own bounds.
		if (drawable != null) {
			Bitmap bitmap = Bitmap.createBitmap((int) this.getWidth(), (int) this.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.draw(canvas);
			return new BitmapDrawable(bitmap);
		} else {
			return null;
		}
	}

	/**
	 * Fills in zero offsets from the drawable's intrinsic size divided by the display density.
	 * Zero width and height are then set to twice the offsets. Values that are already nonzero are
	 * kept, so calling this again after a refetch does not resize the symbol. For example, a 48 px
	 * wide image at density 2.0 gives xOffset 12 and width 24.
	 */
	private void applyDensity(Context context) {

		float densityDPI = getDensityDPI(context);

		if (this.drawable != null) {
			if (this.xOffset == 0) {
				// Truncated to an int. An intrinsic size of -1 (no intrinsic size) gives 0 here,
				// which the mirroring below then covers.
				int xOffsetTmp = (int) (this.drawable.getIntrinsicWidth() / (2 * densityDPI));
				this.xOffset = xOffsetTmp;
			}
			if (this.yOffset == 0) {
				int yOffsetTmp = (int) (this.drawable.getIntrinsicHeight() / (2 * densityDPI));
				this.yOffset = yOffsetTmp;
			}

			// set xOffset and yOffset if either is defined
			this.xOffset = (this.xOffset > 0) ? this.xOffset : this.yOffset;
			this.yOffset = (this.yOffset > 0) ? this.yOffset : this.xOffset;

			if (this.width == 0) {
				this.setWidth(this.xOffset * 2);
			}
			if (this.height == 0) {
				this.setHeight(this.yOffset * 2);
			}

			// set drawable bounds if they haven't been set
			if (this.drawable.getBounds().equals(new Rect(0, 0, 0, 0))) {
				drawable.setBounds(0, 0, (int) this.width, (int) this.height);
			}
		}

	}

	/**
	 * Fetches the dawable from <code>url</code> and uses it to calculate
	 * offsets and width/heights if necessary.
	 * 
	 * @param url
	 *            The URL of the drawable to fetch.
	 * @throws IOException
	 */
	private void loadDrawable(String url) throws IOException {

		// A null url leaves the drawable unchanged and raises no error. Any failure, including
		// runtime exceptions, surfaces as an IOException. The stream is closed in every case.
		InputStream is = null;
		try {
			if (url != null) {
				is = ServiceRequest.fetchStreamWithoutRange(url, null, null);
				this.drawable = Drawable.createFromStream(is, url);
				// A null context means density 1, so no density scaling is applied to fetched
				// pictures.
				this.applyDensity(null);
			}
		} catch (Exception e) {
			throw new IOException(e);
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * Writes nothing when the drawable or its bitmap is null. Otherwise imageData is written
	 * first, then contentType. PNG is lossless, so the quality value 70 has no effect.
	 */
	static void writeImage(JsonGenerator jsonGenerator, BitmapDrawable drawable) {
		try {

			if (drawable == null)
				return;

			Bitmap bitmap = drawable.getBitmap();
			if (bitmap == null)
				return;

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 70, baos);

			baos.flush();

			byte[] data = baos.toByteArray();

			GeometryJsonUtils.writeBinary(jsonGenerator, "imageData", data);

			GeometryJsonUtils.writeNonEmptyString(jsonGenerator, "contentType", "image/png");

			baos.close();

		} catch (IOException e) {
			// passed on to the caller without being declared
			throw PictureMarkerSymbol.<RuntimeException> rethrowUnchecked(e);
		}
	}

	/**
	 * T is inferred as RuntimeException at the call site, so the compiler accepts the throw. The
	 * cast is erased at runtime, so the original checked exception propagates unchanged. The
	 * return type only lets callers write "throw".
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Returns DisplayMetrics.density, for example 2.0 on a screen twice the baseline density. A
	 * null context gives 1.
	 */
	protected static float getDensityDPI(Context context) {
		float densityDPI = 1;
		if (context != null) {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);

			densityDPI = displayMetrics.density;
		}
		return densityDPI;
	}

	@Override
	public Symbol copy() {
		return new PictureMarkerSymbol(this);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The drawable takes no part in equality. Only the base fields, offsets and url are
		// compared, matching hashCode.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		PictureMarkerSymbol other = (PictureMarkerSymbol) obj;
		// floatToIntBits makes NaN equal to NaN and keeps 0.0 and -0.0 distinct, consistent with
		// hashCode.
		if (Float.floatToIntBits(yOffset) != Float.floatToIntBits(other.yOffset)) {
			return false;
		}
		if (Float.floatToIntBits(xOffset) != Float.floatToIntBits(other.xOffset)) {
			return false;
		}

		if (url == null) {
			if (other.url != null) {
				return false;
			}
		} else if (!url.equals(other.url)) {
			return false;
		}

		return true;
	}

	/**
	 * Fetches (or re-fetches) the drawable of this picture marker symbol using
	 * its URL and returns the Android Drawable. This method should typically
	 * not be called from the main thread. For asynchronous retrieval, use
	 * {@link #fetchDrawable(CallbackListener)}.
	 * 
	 * @return Android Drawable even if it was set manually
	 * @throws IOException
	 *             If the <code>url</code> is not reachable.
	 * @throws IllegalStateException
	 *             If the <code>url</code> was not set.
	 */
	public Drawable fetchDrawable() throws IOException {
		if (this.url == null) {
			throw new IllegalStateException("URL must be set before calling PictureMarkerSymbol.fetchDrawable()");
		}
		// Replaces any drawable set through a constructor.
		loadDrawable(this.url);
		return this.drawable;
	}

	/**
	 * Fetches the drawable from its URL and returns it in the callback
	 * parameter. This method will return immediately and will perform the
	 * fetching work in a background thread.
	 * 
	 * @param listener
	 *            Result listener
	 * 
	 * @return A future object that represents the asynchronous retrieval
	 *         operation
	 */
	public Future<Drawable> fetchDrawable(final CallbackListener<Drawable> listener) {
		Future<Drawable> result = TaskExecutors.requestPool.submit((new Callable<Drawable>() {
			@Override
			public Drawable call() throws IOException, InterruptedException {
				return fetchInBackground();
			}

			protected Drawable fetchInBackground() throws IOException, InterruptedException {
				Drawable result = null;
				try {
					// A thread already interrupted fails before any fetch, and the listener sees
					// the InterruptedException.
					if (!Thread.currentThread().isInterrupted()) {
						result = fetchDrawable();
					} else {
						throw new InterruptedException();
					}
				} catch (Exception e) {
					// On failure the listener gets onError and then onCallback(null) from the
					// finally block. On success it gets only onCallback. The exception is
					// rethrown, so Future.get fails as well.
					if (listener != null) {
						listener.onError(e);
					}
					throw e;
				} finally {
					if (listener != null) {
						listener.onCallback(result);
					}
				}
				return result;
			}
		}));
		return result;
	}

	/**
	 * @return the Android Drawable
	 */
	public Drawable getDrawable() {
		return (this.drawable);
	}

	/**
	 * @return the current URL of the picture to use in the picture marker
	 *         symbol.
	 */
	public String getUrl() {
		return (this.url);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + Float.floatToIntBits(this.yOffset);
		result = prime * result + Float.floatToIntBits(this.xOffset);
		result = prime * result + ((this.url == null) ? 0 : this.url.hashCode());
		return result;
	}

	/**
	 * Set the current URL of the picture to use in the picture marker symbol.
	 * This is not fetched automatically. {@link #fetchDrawable()} needs to be
	 * called to fetch the drawable from the URL.
	 * 
	 * @param url
	 *            the URL as a String
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toJson() throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jsonGen = GeometryJsonUtils.createGenerator(writer);
		jsonGen.writeStartObject();

		GeometryJsonUtils.writeNonEmptyString(jsonGen, "type", TYPE);
		super.writeJsonFields(jsonGen);

		// The url and the embedded image are both written when present.
		if (this.url != null) {
			GeometryJsonUtils.writeNonEmptyString(jsonGen, "url", this.url);
		}

		if (this.drawable != null) {
			// A BitmapDrawable is written from its own bitmap at that bitmap's size. Other
			// drawables are rasterized at the symbol's width and height.
			if (this.drawable instanceof android.graphics.drawable.BitmapDrawable) {
				PictureMarkerSymbol.writeImage(jsonGen, (BitmapDrawable) this.drawable);
			} else {
				PictureMarkerSymbol.writeImage(jsonGen, this.toBitmapDrawable());
			}
		}
		jsonGen.writeEndObject();

		jsonGen.close();

		return writer.toString();
	}

}
