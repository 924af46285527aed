package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.ui.entity.Msg;

/**
 * Presenter with empty lifecycle hooks; only putExtra keeps data, and getMsg always returns null.
 */
public class NullResultPresenter extends BaseCheckFragment {
    @Override
    public void release() {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
    }
    @Override
    protected void putExtra(String key, String value) {
        // Values go into the inherited params map; a repeated key replaces the earlier value.
        params.put(key, value);
    }
    @Override
    protected void queryRooms() {

    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
