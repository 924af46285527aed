// Stand-in for the ArcGIS runtime's com.esri.android.map.popup.ArcGISTitleView: the title row of
// a popup, a colour swatch of the feature's symbol (mSymbol, set from a feature template) beside
// the popup title.
package com.esri.android.map.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.android.map.MapView;
import com.esri.core.symbol.FillSymbol;
import com.esri.core.symbol.LineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.Symbol;

public class ArcGISTitleView extends LinearLayout {

	final Popup popup;
	final MapView mapView;
	/** The symbol the swatch shows; null hides the swatch. */
	Symbol mSymbol;
	private final View swatch;
	private final TextView title;

	public ArcGISTitleView(Context context, Popup popup, MapView mapView) {
		super(context);
		this.popup = popup;
		this.mapView = mapView;
		setOrientation(HORIZONTAL);
		int size = (int) (24 * context.getResources().getDisplayMetrics().density);
		swatch = new View(context);
		addView(swatch, new LayoutParams(size, size));
		title = new TextView(context);
		addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		refresh();
	}

	/** Shows the popup info's title and the current symbol's colour. */
	public void refresh() {
		String text = popup != null && popup.getPopupInfo() != null ? popup.getPopupInfo().getTitle() : null;
		title.setText(text != null ? text : "");
		int color = Color.TRANSPARENT;
		if (mSymbol instanceof FillSymbol) {
			color = ((FillSymbol) mSymbol).getColor();
		} else if (mSymbol instanceof LineSymbol) {
			color = ((LineSymbol) mSymbol).getColor();
		} else if (mSymbol instanceof SimpleMarkerSymbol) {
			color = ((SimpleMarkerSymbol) mSymbol).getColor();
		}
		swatch.setBackgroundColor(color);
		swatch.setVisibility(mSymbol != null ? VISIBLE : GONE);
	}
}
