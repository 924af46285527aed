/*
 * Presenter for a detail screen that keeps BasePresenter's behaviour and ignores activity results
 * and extras.
 */
package com.talrivex.res.check.presenter.impl;

import android.content.Intent;

import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;

public class OddTerminalDetailPresenter extends BasePresenter {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void putExtra(String key, String value) {
    }

    @Override
    public Msg getMsg() {
        // No message is provided, so callers receive null.
        return null;
    }

}
