/*
 * A BaseCheckFragment whose lifecycle and view hooks all do nothing and whose getMsg returns null.
 * Only putExtra has an effect, storing the pair in the inherited params map.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.talrivex.ui.entity.Msg;

public class NullResultPresenter extends BaseCheckFragment {
    @Override
    public void onResume() {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onAttachContext(Context context) {

    }

    @Override
    public void attachFragment(Fragment childFragment) {
    }
    @Override
    protected void putExtra(String key, String value) {
        params.put(key, value);
    }
    @Override
    protected void initViews() {

    }

    @Override
    public Msg getMsg() {
        return null;
    }
}
