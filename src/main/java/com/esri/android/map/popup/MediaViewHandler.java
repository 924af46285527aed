/*
 * Runs as a Handler callback and applies a media load result to its MediaView, switching on the
 * message's what code. The literal cases 0 to 3 equal the MSG_ constants above. A loaded result
 * takes a Bitmap from the Bundle key "bitmap" and shows it center-cropped in the image view. Every
 * matched code ends by setting the status to LOADED, notifying any listener, and requesting layout
 * and a redraw, so failures also report LOADED.
 */
package com.esri.android.map.popup;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Handles messages sent by the MediaViewLoader upon loading its object 
 * 
 */

class MediaViewHandler implements Handler.Callback {
	static final int MSG_RECORD_LOADED = 0;
	static final int MSG_RECORD_FAILED = 1;
	static final int MSG_RECORD_INSUFFICIENT_MEMORY = 2;
	static final int MSG_RECORD_NO_LOAD = 3;

	/*
	 * The MediaView which instantiated this MediaViewHandler
	 */
	final MediaView mediaView;
	
	/**
	 * Instantiates the MediaViewHandler
	 */
	MediaViewHandler(MediaView mediaView) {
		this.mediaView = mediaView;
	}

	@Override
	public boolean handleMessage(Message message) {

		switch (message.what) {
		case 0: {

			final Bundle data = (Bundle) message.obj;
			final Bitmap bitmap = (Bitmap) data.getParcelable("bitmap");
			this.mediaView.imageView.setImageBitmap(bitmap);
			this.mediaView.imageView
					.setScaleType(ImageView.ScaleType.CENTER_CROP);
			this.mediaView.imageView.setFocusable(false);
			this.mediaView.imageView.setFocusableInTouchMode(false);
			this.mediaView.imageView.setOnTouchListener(null);
			this.mediaView.imageView.setBackgroundColor(Color.argb(255, 250,
					250, 250));

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// -1 is RelativeLayout.TRUE, which turns the centering rule on.
			lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
			this.mediaView.imageView.setLayoutParams(lp);

			this.mediaView.status = MediaView.STATUS.LOADED;
			if (mediaView.loadStatusListener != null)
				mediaView.loadStatusListener
						.onLoadStatusChanged(this.mediaView.status);

			this.mediaView.requestLayout();
			this.mediaView.postInvalidate();
		}
			break;
		case 1:
		case 3: // fall through
			this.mediaView.imageView.setVisibility(View.GONE);
			// For failure and no-load messages, obj is cast to String and kept as the view's url.
			// When it is non-null, it is shown as centered red bold text in place of the hidden
			// image.
			this.mediaView.url = (String) message.obj;

			if (this.mediaView.url != null) {
				final TextView text = new TextView(this.mediaView.getContext());
				text.setText(this.mediaView.url);
				text.setGravity(android.view.Gravity.CENTER);
				text.setTextColor(Color.RED);
				text.setTypeface(Typeface.DEFAULT_BOLD);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(10, 10, 10, 10);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				this.mediaView.addView(text, lp);
			}
		// Cases 1 and 3 have no break and fall into this case. The insufficient-memory code itself
		// adds no text and leaves the image view visible.
		case 2:
			this.mediaView.status = MediaView.STATUS.LOADED;
			if (mediaView.loadStatusListener != null)
				mediaView.loadStatusListener
						.onLoadStatusChanged(this.mediaView.status);

			this.mediaView.requestLayout();
			this.mediaView.postInvalidate();
			break;
		default:
			break;
		}
		// Returning true marks every message as handled, including unknown codes.
		return true;
	}
}
