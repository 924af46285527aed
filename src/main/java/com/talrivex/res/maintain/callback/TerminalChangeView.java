package com.talrivex.res.maintain.callback;

import android.view.View;

import com.talrivex.ui.presenter.Presenter;

/**
 * Enable and disable click handlers, setters for the enabled and visible state, and submit.
 */
public interface TerminalChangeView extends Presenter {
    void selectFactory(View v);
    void selectModel(View v);
    void setSendCertify(boolean value);
    void setSendNms(boolean value);
    void onSubmit();
}
