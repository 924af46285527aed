/*
 * Wraps a ListView4C's list adapter as a swipe-menu adapter. It builds each row's menu through the
 * owner's menuCreator and routes menu item clicks to the owner's menuItemClickListener, with both
 * hooks optional.
 */
package com.talrivex.ui.layout.widget;

import android.content.Context;
import android.widget.ListAdapter;

import com.talrivex.ui.view.swipemenulistview.SwipeMenu;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuAdapter;
import com.talrivex.ui.view.swipemenulistview.SwipeMenuView;

class SwipeMenuCreatorAdapter extends SwipeMenuAdapter {

    final ListView4C owner;

    SwipeMenuCreatorAdapter(ListView4C owner, Context context, ListAdapter adapter) {
        super(context, adapter);
        this.owner = owner;
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        boolean consumed = false;
        if(owner.menuItemClickListener != null)
        {
            consumed = owner.menuItemClickListener.onMenuItemSelected(view.getPosition(), menu, index);
        }

        // The open menu is closed after a click unless the listener returned true. With no
        // listener, consumed stays false, so the menu closes whenever swipeMenu is set.
        if(owner.swipeMenu != null && !consumed)
        {
            owner.swipeMenu.closeMenu();
        }
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        if(owner.menuCreator != null)
        {
            owner.menuCreator.create(menu);
        }
    }

}
