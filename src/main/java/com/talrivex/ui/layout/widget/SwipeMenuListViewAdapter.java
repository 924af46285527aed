/*
 * Bridges swipe-menu events to a SwipeMenuListView4C: menu building is delegated to the list's
 * menuCreator, and item taps go to its menuItemClickListener. The tap result decides whether the
 * active menu closes.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.widget.ListAdapter;

import com.talrivex.ui.view.swipemenulistview.SwipeMenu;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuAdapter;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuView;

class SwipeMenuListViewAdapter extends SwipeMenuAdapter {
	final SwipeMenuListView4C listView;
	SwipeMenuListViewAdapter(SwipeMenuListView4C view, Context context, ListAdapter adapter) {
		super(context, adapter);
		this.listView = view;
	}

	@Override
	public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
		// With no listener, flag is false; a listener returning true keeps activeMenuLayout open,
		// while false or no listener closes it.
		boolean flag = listView.menuItemClickListener != null ? listView.menuItemClickListener.onMenuItemClick(view.getPosition(), menu, index): false;
		if (listView.activeMenuLayout != null && !flag) {
			listView.activeMenuLayout.closeMenu();
		}
	}

	@Override
	public void createMenu(SwipeMenu menu) {
		// When menuCreator is null, no items are added to the menu here.
		if (listView.menuCreator != null) {
			listView.menuCreator.create(menu);
		}
	}

}
