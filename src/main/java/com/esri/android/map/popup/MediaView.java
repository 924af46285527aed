/*
 * A RelativeLayout that shows one popup media entry, with the progress bar's spinning drawable
 * centered in an ImageView until content is ready. startLoad sets the status to LOADING, notifies
 * any listener and submits a MediaViewLoader to the shared task pool. Results travel back as
 * handler messages built by sendToHandler with the MSG_* codes and processed by MediaViewHandler.
 * loadImage fetches and decodes image bytes, turning each failure into MediaLoadException.
 * renderChartToBitmap draws a chart into a 512x512 bitmap and round-trips it through PNG. The
 * bitmap, chart, url and status fields hold the outcome that the getters expose.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.esri.core.internal.io.handler.ServiceRequest;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.map.popup.PopupMediaInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/**
 * Custom Layout for displaying a media entry
 */
class MediaView extends RelativeLayout {
	ArcGISValueFormat valueFormat;
	org.achartengine.internal.chart.a_2 chart;
	Bitmap bitmap;
	String url;
	STATUS status = STATUS.NOT_LOADED;
	protected LoadStatusListener loadStatusListener;
	PopupMediaInfo mediaInfo;
	Popup popup;
	ArcGISPopupStyle style;
	ImageView imageView;

	protected static final int MSG_LOADING = 0;
	protected static final int MSG_LOADED = 1;
	protected static final int MSG_FAILED = 2;
	protected static final int MSG_CHART_READY = 3;
	/**
	 * The Handler binds to the looper of the thread that constructs the view, so messages sent
	 * from pool threads are processed on that thread.
	 */
	final Handler handler = new Handler(new MediaViewHandler(this));

	public MediaView(Context context, Popup popup, PopupMediaInfo mediaInfo) {
		super(context);
		this.mediaInfo = mediaInfo;
		this.popup = popup;
		valueFormat = new ArcGISValueFormat(this.popup);
		// The popup layout's style must be an ArcGISPopupStyle, otherwise this cast throws
		// ClassCastException.
		this.style = (ArcGISPopupStyle) this.popup.getLayout().getStyle();
		this.setBackgroundColor(Color.argb(255, 250, 250, 250));
		ProgressBar progressBar = new ProgressBar(this.getContext());
		imageView = new ImageView(this.getContext());
		imageView.setPadding(4, 4, 4, 4);

		// show the progress bar's spinning drawable inside an ImageView
		Drawable drawable = progressBar.getIndeterminateDrawable();
		if (drawable instanceof Animatable) {
			((Animatable) drawable).start();
			// Setting the ImageView as callback lets each animation frame invalidate the view that
			// displays it.
			drawable.setCallback(imageView);
		}

		imageView.setImageDrawable(drawable);
		RelativeLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// -1 is RelativeLayout.TRUE, which enables centering.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		this.addView(this.imageView, params);
	}

	private Bitmap decodeBytes(byte[] data) {
		BitmapFactory.Options op = new BitmapFactory.Options();
		// These flags let the decoder share the input array and purge pixel memory on platforms
		// that honour them.
		op.inInputShareable = true;
		op.inPurgeable = true;
		// Returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeByteArray(data, 0, data.length, op);
	}

	/*
	 * Loads an image from the given url.
	 */
	Bitmap loadImage(final String url) throws MediaLoadException {
		Bitmap bitmap = null;

		// A null url returns null without any network access.
		if (url != null) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				bitmap = decodeBytes(ServiceRequest.fetchBytes(url, null));
			} catch (MalformedURLException e) {
				throw new MediaLoadException(this, "Cannot load image due to an invalid url");
			} catch (IOException e) {
				throw new MediaLoadException(this, "Cannot load image");
			} catch (OutOfMemoryError e) {
				throw new MediaLoadException(this,
						"cannot load image due to low memory");
			} catch (Exception e) {
				e.printStackTrace();
				throw new MediaLoadException(this, "Cannot load image");
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				InputStream in = null;
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}

		return bitmap;
	}

	/**
	 * Render the chart to a PNG
	 */
	Bitmap renderChartToBitmap(org.achartengine.internal.chart.a_2 chart) {

		final int width = 512;
		final int height = 512;
		Bitmap bmp = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		// The chart fills the whole bitmap starting from the origin.
		chart.a(new Canvas(bmp), 0, 0, width, height, new Paint());
		byte[] data = null;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect.
		if (bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
			data = stream.toByteArray();
		}

		try {
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		Bitmap decoded = decodeBytes(data);
		// The uncompressed source is freed because only the decoded copy is returned.
		bmp.recycle();
		return decoded;
	}

	public void startLoad() {
		// The status changes before the task is submitted, so a listener sees LOADING before any
		// result message.
		this.status = STATUS.LOADING;
		if (this.loadStatusListener != null) {
			this.loadStatusListener.onLoadStatusChanged(this.status);
		}
		TaskExecutors.getSharedPool().submit(new MediaViewLoader(this));
	}

	void setMediaInfo(PopupMediaInfo mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	void sendToHandler(String data, int msgType) {
		Message message = this.handler.obtainMessage(msgType);
		// The string travels in obj, and msgType selects the case in the handler.
		message.obj = data;
		message.sendToTarget();
	}

	// //////////////////
	// getters
	// //////////////////
	public Bitmap getBitmap() {
		return bitmap;
	}

	public org.achartengine.internal.chart.a_2 getChart() {
		return chart;
	}

	public String getUrl() {
		return url;
	}

	PopupMediaInfo getMediaInfo() {
		return this.mediaInfo;
	}

	int[] getPadding() {
		// A new array on each call, so callers cannot change shared values. MediaValuesChart
		// passes it to its renderer.
		return new int[] { 10, 20, 10, 20 };
	}

	public STATUS getStatus() {
		return status;
	}

/**
 * The STATUS enum defines the load states for the MediaView
 */
public enum STATUS {
    /**
     * The initial status. startLoad moves it to LOADING.
     */
    NOT_LOADED, 
    LOADING, 
    LOADED
}
/**
 * A LoadStatusListener is notified of the loading state of its content via a STATUS enumeration
 */
public interface LoadStatusListener {
    /**
     * Called when the loading status has changed. See {@link MediaView.STATUS}
     */
    public void onLoadStatusChanged(MediaView.STATUS status);
}
}
