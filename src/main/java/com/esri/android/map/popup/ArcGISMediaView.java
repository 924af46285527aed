/*
 * Shows a popup's media items in the inherited grid and, on a tap, opens a full-screen swipeable
 * dialog at the tapped item. Visibility is tied to the media adapter. refresh and the overridden
 * setVisibility keep the view GONE while the adapter is missing or empty, and edit mode hides it.
 * The constructor ends with refresh, so a popup without media hides the view at once.
 */
package com.esri.android.map.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * A view that helps create and maintain a view for the media associated with a
 * single popup.
 * 
 */
public class ArcGISMediaView extends ArcGISAbstractMediaView implements
		PopupEditable, PopupRefreshable {
	protected ArcGISMediaAdapter mMediaAdapter;

	/**
	 * Constructs a MediaView object
	 *
	 * @param context Context for the view where the media is to be displayed.
	 * @param popup   Popup whose media is to be displayed.
	 */
	public ArcGISMediaView(Context context, Popup popup) {
		super(context, popup, "Media");
		mMediaAdapter = new ArcGISMediaAdapter(context, popup);
		mGrid.setAdapter(mMediaAdapter);

		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				// Each tap builds a new pager and dialog starting at the tapped position. The
				// pager shares mMediaAdapter, so it sees the same items and cache.
				ArcGISMediaFullScreenView fullScreenView = new ArcGISMediaFullScreenView(
						getContext(), mMediaAdapter,
						position);

				Dialog fullScreenDialog = new Dialog(getContext(), android.R.style.Animation_Dialog);
				fullScreenDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				fullScreenDialog.setContentView(fullScreenView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				fullScreenDialog.show();
			}
		});

		refresh();
	}

	public ArcGISMediaAdapter getMediaAdapter() {
		return mMediaAdapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mMediaAdapter != null) {
			// Reads mAdjustedColumnWidth only after super.onMeasure has run. The null check skips
			// this while no adapter is set.
			mMediaAdapter.setColumnWidth(mAdjustedColumnWidth);
		}
	}

	public void refresh() {
		if (mMediaAdapter != null && mMediaAdapter.getCount() >= 1)
			mGrid.postInvalidate();
		else {
			setVisibility(GONE);
		}
	}

	@Override
	public void setEditMode(boolean aMode) {
		if (mMediaAdapter != null && mMediaAdapter.getCount() > 0) {
			setVisibility(aMode ? GONE : VISIBLE);
		}
	}

	public void setMediaAdapter(ArcGISMediaAdapter mediaAdapter) {
		mMediaAdapter = mediaAdapter;
		mGrid.setAdapter(mMediaAdapter);
		this.refresh();
	}

	@Override
	public void setVisibility(int visibility) {
		// Requests to show are dropped while the adapter is null or empty, and any other
		// visibility passes straight through.
		if (visibility == VISIBLE) {
			if (mMediaAdapter != null && mMediaAdapter.getCount() >= 1)
				super.setVisibility(visibility);
		} else {
			super.setVisibility(visibility);
		}
	}

}
