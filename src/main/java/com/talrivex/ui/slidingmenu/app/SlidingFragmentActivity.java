/*
 * Routes a FragmentActivity's life cycle, view lookups, content setup and back key through a
 * SlidingDelegate. The delegate is created in onCreate, so setContentView and setBehindContentView
 * depend on super.onCreate having run. onPostCreate then lets the delegate wrap the content view
 * once both views are known. View lookups fall back to the sliding menu's tree, and back first
 * tries to close an open menu.
 */
package com.talrivex.ui.slidingmenu.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.ui.slidingmenu.SlidingMenu;

/**
 * FragmentActivity variant of the sliding activity, using the same SlidingDelegate.
 */
public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingDelegate slidingDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingDelegate = new SlidingDelegate(this);
        slidingDelegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        slidingDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    public View findViewById(int id) {
        // The window is searched first. The delegate's search of the sliding menu catches views
        // such as the behind view while the menu is not yet in the window.
        View v = super.findViewById(id);
        if (v != null) return v;
        return slidingDelegate.findViewById(id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        slidingDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void setContentView(int id) {
        // Layouts are inflated with no parent, so the root gets the MATCH_PARENT params supplied
        // by the overload below.
        setContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        // The view goes into the window first, and the delegate then records it so onPostCreate
        // can move it into the sliding menu.
        super.setContentView(v, params);
        slidingDelegate.registerAboveContentView(v, params);
    }

    public void setBehindContentView(int id) {
        setBehindContentView(getLayoutInflater().inflate(id, null));
    }

    public void setBehindContentView(View v) {
        setBehindContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
        // The delegate places the view in the menu frame with MATCH_PARENT, whatever params are
        // given.
        slidingDelegate.setBehindContentView(v, params);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingDelegate.getSlidingMenu();
    }

    public void toggle() {
        slidingDelegate.toggle();
    }

    public void showContent() {
        slidingDelegate.showContent();
    }

    public void showMenu() {
        slidingDelegate.showMenu();
    }

    public void showSecondaryMenu() {
        slidingDelegate.showSecondaryMenu();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back with an open menu is consumed to close it; other keys, and back with the menu
        // closed, go to the default handling.
        boolean handled = slidingDelegate.onKeyUp(keyCode, event);
        if (handled) return true;
        return super.onKeyUp(keyCode, event);
    }
}
