package com.talrivex.ui.slidingmenu.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.ui.slidingmenu.SlidingMenu;

/**
 * Joins an activity to a SlidingMenu: the activity's content view becomes the menu's above view,
 * the view given to setBehindContentView its behind view. The sliding activities forward their
 * life-cycle calls here.
 */
public class SlidingDelegate {

    private static final String KEY_OPEN = "SlidingDelegate.open";
    private static final String KEY_SECONDARY = "SlidingDelegate.secondary";

    final Activity activity;
    SlidingMenu slidingMenu;
    private View viewAbove;
    private View viewBehind;
    private boolean attached;

    public SlidingDelegate(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        slidingMenu = new SlidingMenu(activity);
    }

    /**
     * Moves the content view into the sliding menu once both views are known, and restores the
     * open state saved by onSaveInstanceState.
     */
    public void onPostCreate(Bundle savedInstanceState) {
        if (viewAbove == null || viewBehind == null || attached) {
            return;
        }
        attached = true;
        ViewGroup parent = (ViewGroup) viewAbove.getParent();
        int index = parent == null ? 0 : parent.indexOfChild(viewAbove);
        ViewGroup.LayoutParams params = viewAbove.getLayoutParams();
        slidingMenu.setContent(viewAbove);
        if (parent != null) {
            parent.addView(slidingMenu, index, params);
        }
        boolean open = savedInstanceState != null && savedInstanceState.getBoolean(KEY_OPEN);
        boolean secondary = savedInstanceState != null && savedInstanceState.getBoolean(KEY_SECONDARY);
        slidingMenu.post(new ToggleRunnable(this, open, secondary));
    }

    public View findViewById(int id) {
        return slidingMenu == null ? null : slidingMenu.findViewById(id);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_OPEN, slidingMenu.isMenuShowing());
        outState.putBoolean(KEY_SECONDARY, slidingMenu.isSecondaryMenuShowing());
    }

    public void registerAboveContentView(View v, ViewGroup.LayoutParams params) {
        // a content view set again after the menu is attached replaces the menu in the window, as with the library
        viewAbove = v;
    }

    public void setContentView(View v) {
        activity.setContentView(v);
    }

    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        viewBehind = v;
        slidingMenu.setMenu(v);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    public void showContent() {
        slidingMenu.showContent();
    }

    public void showMenu() {
        slidingMenu.showMenu();
    }

    public void showSecondaryMenu() {
        slidingMenu.showSecondaryMenu(true);
    }

    /**
     * Back closes an open menu instead of leaving the activity.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            return true;
        }
        return false;
    }
}
