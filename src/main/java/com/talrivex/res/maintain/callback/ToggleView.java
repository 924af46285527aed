package com.talrivex.res.maintain.callback;

import android.view.View;

import com.talrivex.ui.presenter.Presenter;

/**
 * Enable and disable click handlers, setters for the enabled and visible state, and submit.
 */
public interface ToggleView extends Presenter {
    void onEnableClick(View v);
    void onDisableClick(View v);
    void setEnabled(boolean value);
    void setVisible(boolean value);
    void onSubmit();
}
