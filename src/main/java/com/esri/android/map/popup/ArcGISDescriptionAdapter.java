/*
 * Shows a popup's description as one HTML item inside a WebView, reusing the attributes adapter
 * but always reporting a single row. The constructor posts the WebView creation, the substitution
 * of attribute values into the description and the style registration to the UI thread. Until that
 * runnable runs, webView and description stay null and getView returns null. Later style changes
 * come back through applyStyle, which recolors the background or reloads the colored HTML.
 */
package com.esri.android.map.popup;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;
import com.esri.core.map.popup.PopupInfo;

import java.util.EnumSet;
import java.util.Set;

@Deprecated
public class ArcGISDescriptionAdapter extends ArcGISAttributesAdapter implements IPopupStylable {
	WebView webView;
	String description;
	private boolean listenerAttached = false;
	
	public ArcGISDescriptionAdapter(Context context, Popup mapPopup)  throws Exception {
		super(context, mapPopup);
		// runOnUiThread needs an Activity, so any other context ends construction with an
		// exception.
		if (context instanceof Activity) {
			((Activity) context).runOnUiThread(new Runnable() {
				
				public void run() {
					// Since this method executes on UI thread, the following method will also be executed on UI thread: 
					webView = new WebView(mContext);
					
					PopupInfo info = mPopup.popupInfo;
					if (info != null) {
						description = mValueFormat.substituteAttributes(mFeatureType, info.getDescription());
					}

					ArcGISPopupStyle style = (ArcGISPopupStyle) mPopup.getLayout()
							.getStyle();
					style.registerStylable(ArcGISDescriptionAdapter.this);
					applyStyle(
							style,
							ArcGISPopupStyle.STYLE_ELEMENT.POPUP_BACKGROUND);
					applyStyle(style,
							ArcGISPopupStyle.STYLE_ELEMENT.FIELD_VALUE);
				}
			});
		}
		else {
			throw new Exception("The WebView cannot be created");
		}
		
	}
	
	@Override
	public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT element) {
		if (STYLE_ELEMENT.POPUP_BACKGROUND.equals(element)) {
			webView.setBackgroundColor(style.getPopupBackgroundColor());
		} else if (STYLE_ELEMENT.FIELD_VALUE.equals(element)) {
			if (description != null && (! "".equals(description))) {
				int color = style.getFieldValueColor();
				// Masking with 0xFFFFFF drops the alpha byte so the color prints as six hex
				// digits; for example, 0xFF336699 becomes "#336699".
				String data = "<font color='" + String.format("#%06X", 0xFFFFFF & color) + "'>" + description + "</font>";
				webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
			}
		}
	}

	@Override
	protected ViewGroup createDefaultLayout(FIELD_TYPE fieldType) {
		return null;
	}

	@Override
	public int getCount() {
		// One row, holding the whole description, no matter how many attributes the feature has.
		return 1;
	}
	
	@Override
	public Set<STYLE_ELEMENT> getRegisteredStyle() {
		return EnumSet.of(STYLE_ELEMENT.POPUP_BACKGROUND, 
				STYLE_ELEMENT.FIELD_VALUE);

	}
	
	@Override
	public View getView(int position, View view, final ViewGroup group) {
		if (webView == null)
			return null;
		// The same WebView is returned for every position, so the touch listener is attached only
		// on the first call.
		if (listenerAttached == false) {
			webView.setOnTouchListener(new android.view.View.OnTouchListener() {
				public boolean onTouch(android.view.View v, MotionEvent event) {

					// the container gets a copy of every event; move events are not handled by the web view here
					MotionEvent copy = MotionEvent.obtain(event);
					group.onTouchEvent(copy);
					// The copy comes from MotionEvent's pool and is released once the container
					// has handled it.
					copy.recycle();
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						return false;
					} else {
						return webView.onTouchEvent(event);
					}
				}
			});
			listenerAttached = true;
		}
		return webView;
	}
	
	@Override
	public void refresh() {
		// do nothing here
		
	}

}
