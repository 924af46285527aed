package com.esri.android.map.popup;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.esri.android.map.MapView;

import java.util.ArrayList;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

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
	ArrayList<PopupContainer.PopupContainerListener> listeners = new ArrayList<PopupContainer.PopupContainerListener>();
	
	PopupContainerView containerView;


	PopupContainer.PopupPagerAdapter adapter;
	private Context context;

	/**
	 * Updated when the pager selects a page. Starts at 0 even when the container is empty.
	 */
	int currentIndex = 0;

	ViewPager.OnPageChangeListener pageChangeListener;

	/**
	 * Creates a new popup container
	 * @param map the {@link com.esri.android.map.MapView MapView} which contains the popup
	 */
	public PopupContainer(MapView map) {
		// All later changes run only if this context is an Activity. Otherwise they are dropped
		// silently.
		context = map.getContext();
		
		// The page listener keeps currentIndex in step with the pager.
		PopupContainer.PopupContainerPageListener pagerListener = new PopupContainer.PopupContainerPageListener(this);
		containerView = new PopupContainerView(context, pagerListener);
		
		adapter = new PopupContainer.PopupPagerAdapter(this);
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
			((Activity)context).runOnUiThread(new PopupContainer.PopupAddRunnable(this,popup));
		}
	}

	/**
	 * Adds a new PopupContainer listener to the container. 
	 * @param listener  listener which will receive events from the PopupContainer
	 */
	public void addPopupContainerListeners(PopupContainer.PopupContainerListener listener) {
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
			((Activity)context).runOnUiThread(new PopupContainer.ClearPopupsRunnable(this));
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
			((Activity)context).runOnUiThread(new PopupContainer.PopupRemoveRunnable(this,popup));
		}
	}

	/**
	 * Removes specific listener instance for this container
	 * @param listener the instance to be removed
	 */
	public void removePopupContainerListeners(PopupContainer.PopupContainerListener listener) {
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
			((Activity)context).runOnUiThread(new PopupContainer.CurrentPopupRunnable(this,index,autoSelect));
		}
	}
static class CurrentPopupRunnable implements Runnable {
	final PopupContainer container;
	final int index;
	final boolean visible;

	CurrentPopupRunnable(PopupContainer container,int index, boolean visible) {
		this.container = container;
		this.index = index;
		this.visible = visible;
	}

	@Override
	public void run() {
		// visible carries the autoSelect flag from setCurrentPopup.
		container.containerView.setCurrentPopup(index, visible);
	}

}
/**
 * Holds the container's popups. Each page's view object is the popup's own cached PopupScrollView.
 */
static class PopupPagerAdapter extends PagerAdapter {
		
		private ArrayList<Popup> popups = new ArrayList<Popup>();
		final PopupContainer container;
		
		public PopupPagerAdapter(PopupContainer container){
			super();
			this.container = container;
		}
		
		/**
		 * Returns the Popup at the given index
		 * @param position the index of the Popup
		 * @return the Popup, or null if the index is out of range
		 */
		public Popup getPopup(int position) {
			// A position at or past the end returns null instead of throwing.
			return position >= popups.size() ? null : popups.get(position);
		}
		
		/**
		 * Removes all Popups from data model
		 */
		public void clearPopups() {
			popups.clear();
		}
		
		/**
		 * Adds a Popup to data model
		 * @param popup the Popup to add
		 */
		public void addPopup(Popup popup) {
			popups.add(popup);
		}
		
		/**
		 * Removes a Popup from data model
		 * @param popup the Popup to remove
		 */
		public void removePopup(Popup popup) {
			popups.remove(popup);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// After a removal or clear, the position may be past the end of the list, and
			// releaseView is skipped then.
			container.removeView((View)object);
			
			if (position < popups.size()){
				popups.get(position).releaseView();
			}
		}

		@Override
		public int getCount() {
			return popups.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PopupScrollView view = null;
			// A position past the end yields null instead of throwing.
			if (position >= popups.size()) {
				return null;
			}
			view = popups.get(position).getPopupView();
			// getPopupView reuses the cached view and rebuilds it only after releaseView.
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        	return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the view itself, so an identity check
            // suffices.
            return (PopupScrollView) object == view;
		}
	}
static class PopupAddRunnable implements Runnable {
	final PopupContainer container;
	final Popup popup;

	PopupAddRunnable(PopupContainer container, Popup popup){
		this.container= container;
		this.popup = popup;
		
	}
	@Override
	public void run() {
		
		// Listeners see the popup already in the model. The pager is notified only after all of
		// them have run.
		container.adapter.addPopup(popup);
		if (!container.listeners.isEmpty()) {
			for (PopupContainer.PopupContainerListener listener : container.listeners) {
				listener.onPopupAdded(popup);
			}
		}
		// The pager must be told after every model change, or its page count goes stale.
		container.adapter.notifyDataSetChanged();
		// Paging is disabled while the popup is in edit mode
		this.popup.setInternalPopupListener(new PopupContainer.PopupAddRunnable.EditModeListener(this));	
	}

static class EditModeListener implements Popup.InternalPopupListener {
	final PopupAddRunnable runnable;

	EditModeListener(PopupAddRunnable runnable){
		this.runnable = runnable;
	}
	@Override
	public void onChangedEditMode(boolean editMode) {
		// Paging is turned off while editing and back on when edit mode ends.
		runnable.container.containerView.pager.setSwipeEnabled(!editMode);
		
	}

}
}
static class PopupRemoveRunnable implements Runnable {
	final PopupContainer container;
	final Popup popup;
	
	PopupRemoveRunnable(PopupContainer container,Popup popup){
		this.container = container;
		this.popup = popup;
	}
	@Override
	public void run() {
		// Removes the first equal entry. Listeners are notified even if the popup was not in the
		// container.
		container.adapter.removePopup(popup);
		if (!container.listeners.isEmpty()) {
			for (PopupContainer.PopupContainerListener listener : container.listeners) {
				listener.onPopupRemoved(popup);
			}
		}
		container.adapter.notifyDataSetChanged();
	}

}
static class ClearPopupsRunnable implements Runnable {
	final PopupContainer container;

	ClearPopupsRunnable(PopupContainer container){
		this.container = container;
	}
	@Override
	public void run() {
		// The model is emptied before the pager refreshes, so destroyItem finds no popups and
		// skips releaseView.
		container.adapter.clearPopups();
		if (!container.listeners.isEmpty()) {
			for (PopupContainer.PopupContainerListener listener : container.listeners) {
				listener.onAllPopupsRemoved();
			}			
		}
		container.adapter.notifyDataSetChanged();
	}

}
static class PopupContainerPageListener extends PageChangeRelay {
	final PopupContainer container;

	PopupContainerPageListener(PopupContainer container){
		super();
		this.container = container;
	}
	
	@Override
	public void onPageSelected(int position) {
    	// Records the index before relaying, so anything the relay notifies already sees the new
    	// current index.
    	int previous = container.currentIndex;
    	container.currentIndex = position;
    	super.onPageSelected(position);
    	for (PopupContainer.PopupContainerListener listener : container.listeners) {
    		listener.onCurrentPopupChanged(previous, position);
    	}
    }
}
/**
 *  The listener interface for the PopupContainer
 */
public interface PopupContainerListener {
	/**
	 * Fired when the current popup is changed
	 * @param previous index of previous popup
	 * @param current index of current popup
	 */
	public void onCurrentPopupChanged(int previous, int current);

	/**
	 * Fired when a popup is removed from the container
	 * @param popup the popup which has been removed
	 */
	public void onPopupRemoved(Popup popup);

	/**
	 * Fired when a popup is added to the container
	 * @param popup the popup which has been added
	 */
	public void onPopupAdded(Popup popup);

	/**
	 * Fired when all popups are removed from the container
	 */
	public void onAllPopupsRemoved();

}
}
