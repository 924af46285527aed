/*
 * Minimal check page: putExtra stores into params, getMsg returns null and the other overrides do
 * nothing. Because onAttachContext is overridden empty, the context is set only through attach.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.ui.entity.Msg;

public class RegionCheckD extends BaseCheckFragment {
    public RegionCheckD() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAttachContext(Context context) {
    }

    @Override
    public void attachFragment(Fragment fragment) {
    }

    @Override
    protected void putExtra(String key, String value) {
        this.params.put(key, value);
    }

    @Override
    protected void initViews() {
    }

    @Override
    public Msg getMsg() {
        return null;
    }

    @Override
    public void onResume() {
    }
}
