package com.esri.android.map.popup;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * A view that can broadcast a full screen view of an image associated with
 * a popup.
 *
 */
public class ArcGISMediaFullScreenView extends ViewPager {
	/**
	 * Constructs a new instance of this object.
	 *  
	 * @param context
	 * 			A context in which this view is to be instantiated.
	 * 
	 * @param adapter
	 * 			An adapter object that identifies the image to be broadcast.
	 * 
	 * @param position
	 * 			Position of the image to be broadcast.
	 */
	public ArcGISMediaFullScreenView(Context context, ArcGISMediaAdapter adapter, int position) {
		super(context);
		this.setBackgroundColor(adapter.popup.getLayout().getStyle().getPopupBackgroundColor());
		this.setAdapter(new ArcGISMediaFullScreenPageAdapter(context, adapter));
		// This must follow setAdapter, since ViewPager ignores the current item while it has no
		// adapter.
		this.setCurrentItem(position);
	}

}
