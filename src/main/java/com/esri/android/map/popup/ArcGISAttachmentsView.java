/*
 * Shows a popup's attachments in a grid and swaps in a single text message while attachments are
 * being fetched or when none exist. The constructor wires an adapter listener whose callbacks
 * route through displayMessage and updateGridVisibility, which move work onto the main thread
 * before touching views. In edit mode the adapter records added files and deleted IDs, which the
 * getters hand back. With no popup info, no adapter is built and the view stays hidden.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.map.AttachmentInfo;

import java.io.File;
import java.util.List;

/**
 * Default implementation of a view to display, remove or add attachments. This
 * view may be used in conjunction with a
 * {@link com.esri.core.table.FeatureTable} which supports attachments.
 * 
 * Attachments may be removed or added while the view is in edit mode.
 * Instances of this class provide methods to retrieve any changes.
 */

public class ArcGISAttachmentsView extends ArcGISAbstractMediaView implements AttachmentView, PopupEditable, PopupRefreshable{
	ArcGISAttachmentsAdapter adapter;
	protected ArcGISReadOnlyAttributesAdapter.FieldValueView mSpecialMessage;

	public ArcGISAttachmentsView(Context context, final Popup popup) {
		super(context, popup, "Attachments");
		
		if(popup.popupInfo == null){
			this.setVisibility(GONE);
		} else {
			// Because && binds tighter than ||, this hides the view when an ArcGISPopupInfo
			// reports no attachments, or when any popup info disables showing them.
			if ((popup.popupInfo instanceof ArcGISPopupInfo)
					&& (!((ArcGISPopupInfo) popup.popupInfo)
							.isHasAttachments()) ||
					!(popup.popupInfo)
							.isShowAttachments())
				this.setVisibility(GONE);

			adapter = new ArcGISAttachmentsAdapter(context, popup, null);
			adapter.setListener(new ArcGISAttachmentsAdapter.InternalAttachmentAdapterListener() {
	
				@Override
				public void onAttachmentRetrieving() {
					// Callbacks can arrive off the UI thread, so each one goes through a method
					// that posts to the view when needed.
					String msg = Popup.getPopupString("ags_retrieving_attachments", 
							"Searching...", getContext());
					displayMessage(msg, true);
				}
	
				@Override
				public void onAttachmentsRetrieved(
						List<AttachmentInfo> attachmentInfos) {
					// A null or empty list counts as no attachments; a non-empty one removes the
					// message and reveals the grid.
					if (attachmentInfos != null && attachmentInfos.size() >= 1) {
						updateGridVisibility(true);
					} else {
						showNoAttachments();
					}
				}
	
				@Override
				public void onAttachmentAdded(AttachmentInfo attachmentInfo) {
					// Only reveals the grid if it was hidden, so the first added attachment
					// replaces the empty message.
					if ((popup.popupInfo.isShowAttachments())
							&& (View.GONE == mGrid.getVisibility())) {
						updateGridVisibility(true);
					}
				}
	
				@Override
				public void onAttachmentRemoved(AttachmentInfo attachmentInfo) {
					if (adapter.getCount() == 0) {
						showNoAttachments();
					}
				}
			});
			mGrid.setAdapter(adapter);
			refresh();
		}
	}

	final void showNoAttachments() {
		String message = Popup.getPopupString("ags_no_attachments_found", 
				"No attachments found", getContext());
		displayMessage(message, true);
	}

	/*
	 * Shows a message in this view, optionally hiding the grid.
	 */
	final void showSpecialMessage(String message, boolean hideGrid) {
	    // The message view is created lazily and reused until applyGridVisibility removes it,
	    // after which the next message builds a new one.
	    if (mSpecialMessage == null) {
	    	mSpecialMessage = new ArcGISReadOnlyAttributesAdapter.FieldValueView(getContext(), message,
					(ArcGISPopupStyle) popup.getLayout().getStyle());
	    	this.addView(mSpecialMessage);
	    }
	    mSpecialMessage.setText(message);
	    mSpecialMessage.setVisibility(VISIBLE);
		mGrid.setVisibility((hideGrid) ? GONE : VISIBLE);
	}

	/*
	 * Removes any message from the view and optionally makes the grid visible.
	 */
	final void applyGridVisibility(boolean makeVisible) {
		if (mSpecialMessage != null) {
			this.removeView(mSpecialMessage);
			mSpecialMessage = null;
		}
		// With false this only clears the message and leaves the grid's visibility unchanged.
		if (makeVisible) mGrid.setVisibility(VISIBLE);
	}

	void updateGridVisibility(final boolean visible) {
		// Ensure the change is run on the main UI thread
		if (android.os.Looper.getMainLooper().getThread() == Thread.currentThread())
			applyGridVisibility(visible);
		else 
			this.post(new Runnable() {
				public void run() {
					applyGridVisibility(visible);
				}
			});
	}

	@Override
	public void addAttachment(Uri uri){
		if(adapter != null)
			adapter.addAttachment(uri);
	}

	protected void displayMessage(final String message, final boolean hideGrid) {
		// Ensure the change is run on the main UI thread
		if (android.os.Looper.getMainLooper().getThread() == Thread.currentThread())
			showSpecialMessage(message, hideGrid);
		else 
			this.post(new Runnable() {
				public void run() {
					showSpecialMessage(message, hideGrid);
				}
			});
	}

	@Override
	public List<File> getAddedAttachments() {
		// Stays null when the popup had no popup info, since no adapter exists then.
		List<File> fileList = null;
		if(adapter != null)
			fileList = adapter.getNewAttachmentFiles();
		return fileList;
	}

	@Override
	public List<Integer> getDeletedAttachmentIDs() {
		List<Integer> idsList = null;
		if(adapter != null)
			idsList = adapter.getDeletedAttachmentIds();
		return idsList;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(this.adapter != null && this.adapter.hasRetrievedAttachments()){
			this.showNoAttachments();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs after super.onMeasure so the adapter receives the column width from this measure
		// pass.
		adapter.setColumnWidth(mAdjustedColumnWidth);
	}

	@Override
	public void refresh() {
		// postInvalidate lets callers on any thread request a redraw.
		if(this.popup.popupInfo != null)
			this.mGrid.postInvalidate();
	}

	@Override
	public void setEditMode(boolean editMode) {
		if(this.popup.popupInfo != null){
			// Example: editing, attachments hidden by config, layer has attachments gives VISIBLE
			// so the user can add some; leaving edit mode with the same info falls to the else and
			// hides it again.
			if(editMode && !popup.popupInfo.isShowAttachments()
					&& popup.popupInfo instanceof ArcGISPopupInfo
					&& ((ArcGISPopupInfo)popup.popupInfo).isHasAttachments()){
				this.setVisibility(VISIBLE);
			} else {
				if ((popup.popupInfo instanceof ArcGISPopupInfo)
						&& (!((ArcGISPopupInfo) popup.popupInfo)
								.isHasAttachments()) ||
						!(popup.popupInfo)
								.isShowAttachments())
					this.setVisibility(GONE);
			}
			if(adapter != null){
				adapter.setEditMode(editMode);
			}
		}
	}
}
