package com.esri.android.map.popup;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.cf;

import com.esri.android.map.MapView;

import java.util.ArrayList;

/**
 * <p>An ArcGIS image/view container display for GIS graphics details ({@link com.esri.android.map.popup.Popup Popup}).  The view
 * of a PopupContainer can be added to a parent view group or freestanding at a
 * different location in the view hierarchy.</p>
 * 
 * 
 */
public class PopupContainer {
	/**
	 * The runnables iterate this list on the UI thread. The list is not synchronized, so listeners
	 * are best added and removed on that thread too.
	 */
	ArrayList<PopupContainer$PopupContainerListener> listeners = new ArrayList<PopupContainer$PopupContainerListener>();
	
	PopupContainerView containerView;


	PopupContainer$PopupPagerAdapter adapter;
	private Context context;

	/**
	 * Updated when the pager selects a page. Starts at 0 even when the container is empty.
	 */
	int currentIndex = 0;

	cf pageChangeListener;

	/**
	 * Creates a new popup container
	 * @param map the {@link com.esri.android.map.MapView MapView} which contains the popup
	 */
	public PopupContainer(MapView map) {
		// All later changes run only if this context is an Activity. Otherwise they are dropped
		// silently.
		context = map.getContext();
		
		// The page listener keeps currentIndex in step with the pager.
		PopupContainer$PopupContainerPageListener pagerListener = new PopupContainer$PopupContainerPageListener(this);
		containerView = new PopupContainerView(context, pagerListener);
		
		adapter = new PopupContainer$PopupPagerAdapter(this);
		containerView.pager.setAdapter(adapter);
	}

	/**
	 * Adds a new Popup to the PopupContainer data model. Once the popup is added to the data model,
	 * the container listeners will be notified.
	 * @param popup the Popup to add.
	 */
	public void addPopup(Popup popup) {
		// Posted to the UI thread, so when called from another thread getPopupCount may not yet
		// include the new popup.
		if (popup != null&&context instanceof Activity) {
			((Activity)context).runOnUiThread(new PopupContainer$PopupAddRunnable(this,popup));
		}
	}

	/**
	 * Adds a new PopupContainer listener to the container. 
	 * @param listener  listener which will receive events from the PopupContainer
	 */
	public void addPopupContainerListeners(PopupContainer$PopupContainerListener listener) {
		// Null is ignored, but a duplicate is added again and notified twice.
		if (listener != null) {
			listeners.add(listener);
		} 
	}

	/**
	 * Clears all Popup models from the container. Once the models are cleared, the container listeners
	 * will be notified that all the Popups have been removed.
	 */
	public void clearPopups() {
		if (context instanceof Activity) {
			((Activity)context).runOnUiThread(new PopupContainer$ClearPopupsRunnable(this));
		}
	}

	/**
	 * 
	 * @return The current Popup view which is in the container.
	 */
	public Popup getCurrentPopup() {
		// Returns null when currentIndex is past the end, for example after clearPopups.
		Popup popup = adapter.getPopup(currentIndex);
		return popup;
	}

	/**
	 * 
	 * @return the index of the current popup
	 */
	public int getCurrentPopupIndex() {
		return currentIndex;
	}
	
	/**
	 * can be added to view layout directly
	 * @return the PopupContainerView
	 */
	public PopupContainerView getPopupContainerView() {
		return containerView;
	}

	/**
	 * 
	 * @return Returns how many Popups are in the PopupContainer
	 */
	public int getPopupCount() {
		int popupCount = 0;
		popupCount = adapter.getCount();
		return popupCount;
	}

	/**
	 * Removes all listener instances for this container.
	 */
	public void removeAllPopContainerListeners() {
		listeners.clear();
	}

	/**
	 * Removes the popup from the PopupContainer. Once the popup is removed, container listeners will be notified. 
	 * @param popup the Popup to remove
	 */
	public void removePopup(Popup popup) {
		if (popup != null&&context instanceof Activity) {
			((Activity)context).runOnUiThread(new PopupContainer$PopupRemoveRunnable(this,popup));
		}
	}

	/**
	 * Removes specific listener instance for this container
	 * @param listener the instance to be removed
	 */
	public void removePopupContainerListeners(PopupContainer$PopupContainerListener listener) {
		// Removes only the first occurrence.
		listeners.remove(listener);
	}

	/**
	 * Sets the Popup which should be viewed.
	 * @param index index of the Popup to be viewed
	 * @param autoSelect determines if the Popup should be automatically selected
	 */
	public void setCurrentPopup(final int index, final boolean autoSelect) {
		// autoSelect is passed on as the runnable's visible flag.
		if (context instanceof Activity) {
			((Activity)context).runOnUiThread(new PopupContainer$CurrentPopupRunnable(this,index,autoSelect));
		}
	}
}
