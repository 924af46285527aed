package com.esri.android.map.popup;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.map.popup.PopupImageMediaValue;
import com.esri.core.map.popup.PopupMediaInfo;

import java.util.ArrayList;

/**
 * The ArcGISMediaAdapter provides the views for the media of a popup
 */
public class ArcGISMediaAdapter implements ListAdapter {
	/**
	 * The media view takes this id and its title takes DEFAULT_ID + 1, so getView can find both
	 * children again inside a recycled layout.
	 */
	private static final int DEFAULT_ID = 1;
	/*
	 * A reference to the popup containing the attributes displayed by this view
	 */
	Popup popup;
	/*
	 * A helper object to assist formatting of values e.g. date, currencies,
	 * coded values etc.
	 */
	ArcGISValueFormat valueFormat;
	/*
	 * Context handle
	 */
	private Context context;
	/*
	 * The width of each item, in pixels
	 */
	private int columnWidth = 300;
	/*
	 * The margin, converted from dp to pixels
	 */
	private int margin = 1;
	/*
	 * Cache of media views, by position
	 */
	protected ArrayList<MediaView> mMediaViewCache;
	/*
	 * The media infos of the popup that can be displayed
	 */
	protected ArrayList<PopupMediaInfo> mMediaInfos;

	/**
	 * Instantiates the ArcGISMediaAdapter
	 */
	public ArcGISMediaAdapter(Context context, Popup popup) {

		// Never null after construction; the list is only filled here, which is what lets
		// hasStableIds return true with the position as id.
		mMediaInfos = new ArrayList<PopupMediaInfo>();

		this.popup = popup;
		this.valueFormat = new ArcGISValueFormat(popup);

		if (this.popup.popupInfo != null) {

			if (popup.popupInfo instanceof ArcGISPopupInfo) {

				final PopupMediaInfo[] mediaInfos = ((ArcGISPopupInfo) this.popup.popupInfo)
						.getMediaInfos();

				if (mediaInfos != null) {

					for (PopupMediaInfo info : mediaInfos) {
						// Image media are kept only when the formatted source URL is non-empty.
						// Every other media type is kept as is.
						if (info.getValue() instanceof PopupImageMediaValue) {
							final PopupImageMediaValue value = ((PopupImageMediaValue) info
									.getValue());

							final String url = this.valueFormat.formatValue(
									this.popup.mFeatureType,
									value.getSourceURL(), null);

							if (url == null || url.length() <= 0)
								continue;
							mMediaInfos.add(info);
						} else
							mMediaInfos.add(info);
					}
					// Sized to the filtered media list, so cache positions match getView
					// positions.
					mMediaViewCache = new ArrayList<MediaView>(
							mMediaInfos.size());
				}
			}
		}

		this.context = context;

		// The 300 and 1 above are in dp and become pixels here. For example, 300 dp at density 2.0
		// gives 600 px.
		columnWidth = PopupUtil.convertDpInPixels(context, columnWidth);
		margin = PopupUtil.convertDpInPixels(context, margin);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return true;
	}

	/**
	 * @return Returns the column width for each media grid item
	 */
	public int getColumnWidth() {
		return this.columnWidth;
	}

	@Override
	public int getCount() {
		return mMediaInfos == null ? 0 : mMediaInfos.size();
	}

	@Override
	public PopupMediaInfo getItem(int position) {
		return mMediaInfos == null ? null : mMediaInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Every item uses the same RelativeLayout, so any convertView can be reused for any
		// position.
		return 0;
	}

	/**
	 * Returns a view for the item at position or converts convertView for reuse
	 * if possible.
	 */
	@Override
	public View getView(final int position, final View convertView,
			ViewGroup parent) {
		final PopupMediaInfo mediaInfo = mMediaInfos.get(position);

		View r = null;
		if (mediaInfo == null)
			r = null;
		else {
			if (convertView != null) {

				r = convertView;

				// This view was recycled. Update the MediaView within it.
				final MediaView mv = (MediaView) r
						.findViewById(ArcGISMediaAdapter.DEFAULT_ID);

				// Layout params are rebuilt on every reuse because columnWidth may have changed
				// through setColumnWidth since the view was made.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						this.columnWidth, this.columnWidth);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				mv.setLayoutParams(lp);

				final TextView mt = (TextView) r
						.findViewById(ArcGISMediaAdapter.DEFAULT_ID + 1);
				RelativeLayout.LayoutParams ltv = new RelativeLayout.LayoutParams(
						this.columnWidth, this.columnWidth / 5);
				// In these rules, anchor 1 is DEFAULT_ID, so the title's bottom lines up with the
				// media view's bottom. The title height is a fifth of the column: 600 px gives 120
				// px.
				ltv.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
				ltv.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
				mt.setLayoutParams(ltv);

				// The media for the media view already exists. Do nothing.
				if (mediaInfo.equals(mv.getMediaInfo()))
					;
				else {
					// The load restarts only when the recycled view held different media. When the
					// media is equal, the existing image or chart is kept.
					mv.setMediaInfo(mediaInfo);
					mv.startLoad();

					final String title = valueFormat.formatValue(
							this.popup.mFeatureType, mediaInfo.getTitle(), null);
					mt.setText(title);
				}

			} else { // this view is new.

				r = new RelativeLayout(this.context);

				final MediaView mv = new MediaView(
						this.context, this.popup, mediaInfo);
				mv.setId(ArcGISMediaAdapter.DEFAULT_ID);
				mv.startLoad();

				// Add the media view to the cache
				if (position >= this.mMediaViewCache.size()
						|| this.mMediaViewCache.get(position) == null) {
					// Pads the cache with nulls so that position becomes a valid index.
					for (int i = this.mMediaViewCache.size(); i <= position; i++) {
						this.mMediaViewCache.add(null);
					}
					this.mMediaViewCache.set(position, mv);
				}

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						this.columnWidth, this.columnWidth);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
				mv.setLayoutParams(lp);

				((RelativeLayout) r).addView(mv);

				final String title = valueFormat.formatValue(
						this.popup.mFeatureType, mediaInfo.getTitle(), null);
				final TextView mt = new TextView(this.context);
				mt.setId(ArcGISMediaAdapter.DEFAULT_ID + 1);
				mt.setSingleLine();
				mt.setText(title);
				mt.setEllipsize(TextUtils.TruncateAt.END);
				mt.setTextColor(Color.WHITE);
				mt.setGravity(android.view.Gravity.LEFT
						| android.view.Gravity.CENTER_VERTICAL);
				mt.setBackgroundColor(Color.argb(180, 100, 100, 100));

				RelativeLayout.LayoutParams ltv = new RelativeLayout.LayoutParams(
						this.columnWidth, this.columnWidth / 5);
				ltv.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
				ltv.addRule(RelativeLayout.ALIGN_BOTTOM, 1);
				mt.setLayoutParams(ltv);

				((RelativeLayout) r).addView(mt);
			}

			r.setLayoutParams(new AbsListView.LayoutParams(this.columnWidth,
					this.columnWidth));
		}
		return r;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	/**
	 * Sets the column width
	 */
	public void setColumnWidth(int columnWidth) {
		// Taken as pixels with no dp conversion, unlike the constructor's default.
		this.columnWidth = columnWidth;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}


/**
 * A listener that is notified when there is no media to display.
 */
interface MediaAdapterListener {

	/**
	 * Called when there is no media to display
	 */
	void onNoMediaToDisplay();
}
}
