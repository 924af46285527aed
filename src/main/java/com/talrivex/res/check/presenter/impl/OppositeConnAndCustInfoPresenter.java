/*
 * Presenter that fills BasePresenter and HideListener with empty bodies, so activity results,
 * extras and data loading do nothing here.
 */
package com.talrivex.res.check.presenter.impl;

import android.content.Intent;

import com.talrivex.res.check.presenter.HideListener;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;

public class OppositeConnAndCustInfoPresenter extends BasePresenter implements HideListener {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void putExtra(String key, String value) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public Msg getMsg() {
        // No message object is built, so callers get null and must allow for it.
        return null;
    }

}
