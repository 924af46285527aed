/*
 * Loads the content for one MediaView. Depending on the media type, it either builds a chart and
 * renders it to a bitmap, or formats the image source URL and loads the image from it. Each
 * failure path reports through sendToHandler and returns, so the success message is sent only when
 * no branch returned early. That message carries the bitmap under the "bitmap" key, which
 * MediaViewHandler reads for code 0.
 */
package com.esri.android.map.popup;

import android.os.Bundle;
import android.os.Message;

import com.esri.core.map.popup.PopupImageMediaValue;
import com.esri.core.map.popup.PopupMediaInfo;

/**
 * The runnable responsible for loading the content in a {@link MediaView}
 */
class MediaViewLoader implements Runnable {
	final MediaView mediaView;
	
	/**
	 * Instantiates the MediaViewLoader
	 */
	MediaViewLoader(MediaView mediaView) {
		this.mediaView = mediaView;
	}

	@Override
	public void run() {
		try {
			final PopupMediaInfo.MEDIA_TYPE type = this.mediaView.mediaInfo
					.getType();

			switch (type) {
			// Column charts pass true, which MediaBarChart maps to HORIZONTAL orientation; bar
			// charts pass false, which maps to VERTICAL.
			case COLUMNCHART: {
				this.mediaView.chart = new MediaBarChart(this.mediaView,
						this.mediaView.style, true);
				this.mediaView.bitmap = mediaView.renderChartToBitmap(this.mediaView.chart);
			}
				break;
			case BARCHART: {
				this.mediaView.chart = new MediaBarChart(this.mediaView,
						this.mediaView.style, false);
				this.mediaView.bitmap = mediaView.renderChartToBitmap(this.mediaView.chart);
			}
				break;
			case LINECHART: {
				this.mediaView.chart = new MediaLineChart(this.mediaView,
						this.mediaView.style);
				this.mediaView.bitmap = mediaView.renderChartToBitmap(this.mediaView.chart);
			}
				break;
			case PIECHART: {
				this.mediaView.chart = new MediaValuesChart(this.mediaView,
						this.mediaView.style);
				this.mediaView.bitmap = mediaView.renderChartToBitmap(this.mediaView.chart);
			}
				break;
			case IMAGE: {
				final PopupImageMediaValue iv = (PopupImageMediaValue) this.mediaView.mediaInfo
						.getValue();

				final String sourceUrl = this.mediaView.valueFormat
						.formatValue(this.mediaView.popup.mFeatureType,
								iv.getSourceURL(), null);

				if (sourceUrl == null || sourceUrl.length() == 0) { // source URL empty
															// or null
					final String error = String
							.format("No URL provided");
					this.mediaView.sendToHandler(error,
							MediaViewHandler.MSG_RECORD_NO_LOAD);
					return;
				}

				this.mediaView.bitmap = mediaView.loadImage(sourceUrl);

			}
				break;
			// Other media types leave bitmap unchanged, yet still reach the success message.
			default:
				break;
			}

		} catch (MediaLoadException e) {
			this.mediaView.sendToHandler(e.getMessage(),
					MediaViewHandler.MSG_RECORD_FAILED);
			return;
		} catch (OutOfMemoryError ome) {
			this.mediaView.sendToHandler(
					"Ran out of memory when retrieving this media",
					MediaViewHandler.MSG_RECORD_INSUFFICIENT_MEMORY);
			return;
		}

		Message message = this.mediaView.handler
				.obtainMessage(MediaViewHandler.MSG_RECORD_LOADED);

		final Bundle data = new Bundle();
		data.putParcelable("bitmap", this.mediaView.bitmap);
		message.obj = data;

		message.sendToTarget();
	}
}
