/*
 * A BaseCheckFragment for module information that leaves most lifecycle hooks empty. It stores a
 * title and subtitle, keeps extras in params, validates through PageBuilder.findMessage on its
 * view, and contributes an empty list of views.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.entity.Msg;

import java.util.ArrayList;
import java.util.HashMap;

public class ModuleInfoPanel extends BaseCheckFragment {
    private String subtitle;
    private String title;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            data.getExtras();
        }
    }

    @Override
    public void onAttachContext(Context context) {
    }

    @Override
    public void attachFragment(Fragment fragment) {
    }

    @Override
    public void fillExtendInfo(JSONObject json) {
        super.fillExtendInfo(json);
    }

    @Override
    protected void putExtra(String key, String value) {
        this.params.put(key, value);
    }

    @Override
    public void setIds(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public ArrayList<View> getViews() {
        // A new empty list is returned on every call, so this panel adds no views to its caller.
        return new ArrayList<>();
    }

    @Override
    protected void initViews() {
        this.view.getView();
    }

    @Override
    public Msg getMsg() {
        return PageBuilder.findMessage(this.view.getView());
    }

    @Override
    public void onResume() {
    }

    @Override
    protected void fillDefaults() {
        // The view is filled from an empty map, so no field receives a value from this step.
        HashMap<String, String> data = new HashMap<>();
        if (data != null) {
            PageBuilder.fillFromStringMap(this.view.getView(), data, 0);
        }
    }
}
