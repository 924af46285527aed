/*
 * Supplies the pages of a swipeable full-screen media viewer, one page per item of the shared
 * ArcGISMediaAdapter. instantiateItem builds a Page2 and adds it to the pager's container, and
 * destroyItem removes it again. A Page2 is a RelativeLayout with a title strip at the top, the
 * media in the middle and a two-line caption at the bottom. Each page takes its MediaView from the
 * media adapter's cache and starts loading it if needed. Until the load finishes it shows a
 * placeholder, which a load-status callback replaces with the view built by createContentView.
 * Tapping a long caption opens the full caption in a scroll view over the bottom of the page.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.achartengine.internal.GraphicalView;
import org.achartengine.internal.chart.a_2;
import org.achartengine.internal.chart.k;
import org.achartengine.internal.model.ValueObject;
import org.achartengine.internal.model.b;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.popup.MediaView;
import com.esri.android.map.popup.MediaView.LoadStatusListener;
import com.esri.core.map.popup.PopupImageMediaValue;
import com.esri.core.map.popup.PopupMediaInfo;

/**
 * Paging adapter to be used with a {@link ArcGISMediaFullScreenView} object. It
 * creates full screen views for the images associated with the currently
 * selected popup.
 * 
 */

public class ArcGISMediaFullScreenPageAdapter extends PagerAdapter {

	/**
	 * The shared media adapter supplies the item count, each item's title and caption, the value
	 * formatter, the popup and the cache of MediaView objects the pages display.
	 */
	ArcGISMediaAdapter mediaAdapter;
	Context context;

	public ArcGISMediaFullScreenPageAdapter(Context context,
			ArcGISMediaAdapter mediaAdapter) {
		this.mediaAdapter = mediaAdapter;
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object page) {
		// The page object returned by instantiateItem is the view itself, so casting and removing
		// it undoes the addView done there.
		container.removeView((View) page);
	}

	@Override
	public int getCount() {
		return this.mediaAdapter.getCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Stays null unless the popup info is an ArcGISPopupInfo with at least one media info. In
		// that case nothing is added to the container and null is returned as the page key.
		Page2 page = null;
		if (this.mediaAdapter.popup.popupInfo instanceof ArcGISPopupInfo) {

			PopupMediaInfo[] popupMediaInfos = null;
			if (this.mediaAdapter.popup.popupInfo == null) {
				popupMediaInfos = null;
			} else {
				popupMediaInfos = ((ArcGISPopupInfo) this.mediaAdapter.popup.popupInfo)
						.getMediaInfos();
			}

			if (popupMediaInfos != null && popupMediaInfos.length > 0) {
				page = new Page2(this, context, position);
				container.addView(page);

			}
		}
		return page;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object page) {
		// Pages are their own keys, so the pager matches a view to its key by identity.
		return (Page2) page == arg0;
	}

	/**
	 * The title, caption and scroll view are fields so that the caption click handler and the
	 * chart tap handler in createContentView can reach them.
	 */
	class Page2 extends RelativeLayout {

		TextView titleView, captionView;
		ScrollView scrollView;
		ArcGISMediaFullScreenPageAdapter adapter;

		/**
		 * Constructs a new full screen view containing a single image.
		 * 
		 * @param adapter
		 *            The adapter object from which the image is to be resolved.
		 * 
		 * @param position
		 *            Position identifying specific image that needs to be
		 *            broadcast on the full screen view.
		 */
		public Page2(final ArcGISMediaFullScreenPageAdapter adapter, Context context,
				final int position) {
			super(context);
			this.adapter = adapter;
			// Every colour, font and size on the page comes from the popup layout's style, cast to
			// ArcGISPopupStyle.
			final ArcGISPopupStyle stylu = (ArcGISPopupStyle) this.adapter.mediaAdapter.popup
					.getLayout().getStyle();
			setBackgroundColor(stylu.getPopupBackgroundColor());
			setGravity(Gravity.CENTER_VERTICAL);

			// Initialize the "title" label
			this.titleView = new TextView(getContext());
			// Ids 1 and 2 are set before any view is added, so the content's BELOW and ABOVE rules
			// can name the caption even though it is added last.
			this.titleView.setId(1);


			
			// Initialize the "caption" label
			this.captionView = new TextView(getContext());
			this.captionView.setId(2);

			this.scrollView = new ScrollView(getContext());


			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					stylu.getMediaFullScreenTitleFontSize());
			titleView.setTypeface(stylu
					.getMediaFullScreenTitleFontType(), stylu
					.getMediaFullScreenTitleFontStyle());

			titleView.setTextColor(stylu.getMediaFullScreenTitleColor());
			String title = this.adapter.mediaAdapter.getItem(position)
					.getTitle();
			titleView
					.setText(this.adapter.mediaAdapter.valueFormat.formatValue(
							this.adapter.mediaAdapter.popup.mFeatureType,
							title, null));

			titleView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			// The title is fixed at two lines in an 80 dp strip across the full width.
			titleView.setLines(2);
			RelativeLayout.LayoutParams p1 = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					PopupUtil.convertDpInPixels(adapter.context, 80));
			p1.alignWithParent = true;
			addView(titleView, p1);

			// Takes the MediaView for this position from the adapter's cache and starts loading it
			// only if no load has begun.
			final MediaView mediaView = this.adapter.mediaAdapter.mMediaViewCache
					.get(position);
			if (mediaView.getStatus() == MediaView.STATUS.NOT_LOADED) {
				mediaView.startLoad();
			}

			// The content sits centred between title and caption, with 20 dp side margins and 50
			// dp top and bottom margins. The same params object is reused when the loaded content
			// replaces the placeholder.
			final RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			p.alignWithParent = false;
			p.addRule(RelativeLayout.BELOW, this.titleView.getId());
			p.addRule(RelativeLayout.ABOVE, this.captionView.getId());
			p.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

			p.leftMargin = PopupUtil.convertDpInPixels(adapter.context, 20);
			p.rightMargin = PopupUtil.convertDpInPixels(adapter.context, 20);
			p.bottomMargin = PopupUtil.convertDpInPixels(adapter.context, 50);
			p.topMargin = PopupUtil.convertDpInPixels(adapter.context, 50);
			View contentView = null;
			synchronized (mediaView.getStatus()) {
				// Until loaded, a progress drawable stands in. The listener swaps it for the real
				// content when LOADED arrives, and any other status leaves the placeholder.
				// Assigning the field replaces any listener already set on this MediaView.
				if (!MediaView.STATUS.LOADED.equals(mediaView.getStatus())) {
					final ImageView image = new ImageView(getContext());
					image.setImageDrawable((new ProgressBar(getContext()))
							.getProgressDrawable());
					contentView = image;
					mediaView.loadStatusListener = new LoadStatusListener() {

						@Override
						public void onLoadStatusChanged(MediaView.STATUS newStatus) {
							if (MediaView.STATUS.LOADED.equals(newStatus)) {
								Page2.this.removeView(image);
								addView(createContentView(stylu, mediaView, position), p);
							}
						}

					};
				} else {
					contentView = createContentView(stylu, mediaView, position);
				}

			}
			addView(contentView, p);

			// The short caption uses the media caption settings, while the expanded caption
			// created on click uses the full-screen caption settings.
			this.captionView.setTypeface(stylu
					.getMediaCaptionFontType(), stylu
					.getMediaCaptionFontStyle());

			this.captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					stylu.getMediaCaptionFontSize());
			this.captionView.setTextColor(stylu.getMediaCaptionColor());
			this.captionView
					.setText(this.adapter.mediaAdapter.valueFormat.formatValue(
							this.adapter.mediaAdapter.getItem(position)
									.getCaption(), null));
			this.captionView.setGravity(Gravity.CENTER_HORIZONTAL);
			this.captionView.setLines(2);
			// Two lines with an end ellipsis cut off longer captions, and the click handler below
			// offers the whole text.
			this.captionView.setEllipsize(TextUtils.TruncateAt.END);
			RelativeLayout.LayoutParams p2 = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					PopupUtil.convertDpInPixels(adapter.context, 80));
			p2.alignWithParent = true;
			p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			addView(this.captionView, p2);

			// fullCaptionView is created on the first qualifying tap and reused on later taps.
			captionView.setOnClickListener(new View.OnClickListener() {
				private TextView fullCaptionView;

				@Override
				public void onClick(View view) {
					String caption = (String) captionView.getText();
					float captionWidth = captionView.getPaint()
							.measureText(caption);
					// A caption narrower than 1.99 times the view width fits in about two lines,
					// so the tap is ignored. With a 400 px wide view, a 700 px caption returns
					// here. A 1200 px caption instead gives min(350, (int)(1200 / 400 * 55)) = 165
					// dp for the scroll view height.
					boolean truncate = captionWidth < view.getWidth() * 1.99;
					if (truncate)
						return;
					int scrollViewHeight = Math
							.min(350,
									(int) (captionWidth / view.getWidth() * 55));
					scrollViewHeight = PopupUtil.convertDpInPixels(
							adapter.context, scrollViewHeight);
					// Later taps reuse the existing scroll view and text view. They update the
					// text, show the scroll view again and resize it to the newly computed height
					// at the bottom.
					if (Page2.this.scrollView != null
							&& fullCaptionView != null) {
						this.fullCaptionView.setText(((TextView) view).getText());
						Page2.this.scrollView.setVisibility(VISIBLE);
						RelativeLayout.LayoutParams lp = new LayoutParams(
								LayoutParams.MATCH_PARENT, scrollViewHeight);
						lp.alignWithParent = true;
						lp.addRule(ALIGN_PARENT_BOTTOM);
						Page2.this.scrollView.setLayoutParams(lp);
						Page2.this.scrollView.invalidate();
						Page2.this.requestLayout();
					} else {
						// The first tap builds the full caption text view, puts it in the scroll
						// view and adds the scroll view at the page bottom. Tapping the full
						// caption sets the scroll view to GONE, and a later caption tap shows it
						// again.
						Page2.this.scrollView.setBackgroundColor(stylu
								.getPopupBackgroundColor());
						fullCaptionView = new TextView(Page2.this.getContext());
						fullCaptionView.setTextSize(stylu
								.getMediaFullScreenCaptionFontSize());


						fullCaptionView.setTextColor(stylu
								.getMediaFullScreenCaptionColor());
						fullCaptionView.setTypeface(stylu
								.getMediaFullScreenCaptionFontType(), stylu
								.getMediaFullScreenCaptionFontStyle());
						fullCaptionView.setBackgroundColor(stylu
								.getPopupBackgroundColor());
						fullCaptionView.setText(((TextView) view).getText());
						fullCaptionView.setGravity(Gravity.CENTER);
						Page2.this.scrollView.addView(fullCaptionView,
								new LayoutParams(LayoutParams.MATCH_PARENT,
										LayoutParams.MATCH_PARENT));
						LayoutParams lp = new LayoutParams(
								LayoutParams.MATCH_PARENT, scrollViewHeight);
						lp.alignWithParent = true;
						lp.addRule(ALIGN_PARENT_BOTTOM);
						Page2.this.addView(Page2.this.scrollView, lp);
						fullCaptionView
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Page2.this.scrollView.setVisibility(GONE);

									}
								});
					}
				}
			});
		}

		/**
		 * Builds the middle view from a MediaView. It shows an interactive chart if the MediaView
		 * has one, otherwise a tappable image if it has a bitmap, otherwise its URL in large bold
		 * red text. The returned view always gets id 4.
		 */
		View createContentView(final ArcGISPopupStyle stylu, final MediaView mediaView,
				final int position) {
			View contentView;

			if (mediaView.getChart() != null) {
				a_2 chart = mediaView.getChart();
				if (chart instanceof k) {
					((k)chart).e().h(stylu.getPopupBackgroundColor());
				}
				final GraphicalView graphicalView = new GraphicalView(
						this.getContext(), chart);
				contentView = graphicalView;
				// onDown returns true so the detector keeps receiving the gesture and can report a
				// confirmed single tap.
				graphicalView.setGestureDetector(new GestureDetector(this.getContext(), 
						new GestureDetector.SimpleOnGestureListener() {
					
					public boolean onDown(MotionEvent me){ 
						return true; 
					}
					
					public boolean onSingleTapConfirmed(MotionEvent me){ 
						ValueObject vo = graphicalView.a(me.getX(), me.getY());
						// When the tapped result is a b, the caption shows a() and b() joined by a
						// space. If c() is not NaN, a percentage follows, so 0.1234 appears as
						// (12.34%). Any other tap restores the item's formatted caption.
						if(vo instanceof b) {
							b pvo = (b) vo;
							captionView.setText(pvo.a()+" "+pvo.b()+(Double.isNaN(pvo.c()) ? "" : " ("+ new DecimalFormat("##.00").format(pvo.c()*100) + "%)"));
						} else {
							captionView.setText(adapter.mediaAdapter.valueFormat
									.formatValue(adapter.mediaAdapter
											.getItem(position)
											.getCaption(), null));
						}
						
						// The expanded caption is hidden so the changed short caption can be seen.
						if(scrollView != null){
							scrollView.setVisibility(GONE);
						}
						
						captionView.invalidate();
						
						return true;
					} 
				}));
			} else if (mediaView.getBitmap() != null) {
				// This image view routes all its touches to its own detector, so a single tap
				// opens the item's link URL.
				final ImageView imageView = new ImageView(this.getContext()) {
					GestureDetector gestureDetector = new GestureDetector(
							this.getContext(), new GestureDetector.SimpleOnGestureListener() {
								public boolean onDown(MotionEvent me) {
									return true;
								}

								public boolean onSingleTapConfirmed(
										MotionEvent me) {
									PopupImageMediaValue imageValue = (PopupImageMediaValue)adapter.mediaAdapter
											.getItem(position).getValue();
									String link = adapter.mediaAdapter.valueFormat
											.formatValue(
													adapter.mediaAdapter.popup.mFeatureType,
													imageValue.getLinkURL(),
													null);
									// A null or empty formatted link makes the tap do nothing.
									// Otherwise the link is opened with ACTION_VIEW from the
									// application context, which needs FLAG_ACTIVITY_NEW_TASK.
									if (link != null && link.length() > 0) {
										Uri uri = Uri.parse(link);
										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										getContext().getApplicationContext().startActivity(intent);
									} 
									return true;
								}
							});

					@Override
					public boolean onTouchEvent(MotionEvent e) {
						return gestureDetector.onTouchEvent(e);
					}
				};
				contentView = imageView;
				// If the MediaView is not yet loaded, a progress drawable is shown. Any later
				// status change then sets whatever bitmap the MediaView holds at that moment.
				if (!MediaView.STATUS.LOADED.equals(mediaView.getStatus())) {
					imageView.setImageDrawable((new ProgressBar(getContext()))
							.getProgressDrawable());
					mediaView.loadStatusListener = new LoadStatusListener() {

						@Override
						public void onLoadStatusChanged(MediaView.STATUS newStatus) {
							imageView.setImageBitmap(mediaView.getBitmap());
						}

					};
				} else {
					imageView.setImageBitmap(mediaView.getBitmap());
				}

				contentView.setId(4);

			} else {
				TextView text = new TextView(this.getContext());
				contentView = text;
				text.setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL);
				text.setText(mediaView.getUrl());
				text.setTextColor(Color.RED);
				text.setTypeface(Typeface.DEFAULT_BOLD);
				text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
			}
			contentView.setId(4);
			return contentView;
		}

	}

}
