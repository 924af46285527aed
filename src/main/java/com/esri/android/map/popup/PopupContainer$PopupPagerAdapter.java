package com.esri.android.map.popup;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Holds the container's popups. Each page's view object is the popup's own cached PopupScrollView.
 */
class PopupContainer$PopupPagerAdapter extends PagerAdapter {
		
		private ArrayList<Popup> popups = new ArrayList<Popup>();
		final PopupContainer container;
		
		public PopupContainer$PopupPagerAdapter(PopupContainer container){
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
