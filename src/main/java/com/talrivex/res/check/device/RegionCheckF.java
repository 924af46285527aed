/*
 * Check page for a device with three dictionary-backed selectors and a device-type default.
 * initViews gives each selector found in the view a click listener that opens a dictionary dialog
 * with request code 615, and onActivityResult writes the returned extras into fields by name. When
 * deviceType is "2" one field is hidden, both at setup from the launching intent and again when
 * extend info arrives.
 */
package com.talrivex.res.check.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.SpinnerSelectView;

import java.util.ArrayList;
import java.util.HashMap;

public class RegionCheckF extends BaseCheckFragment {
    /**
     * All three selector listeners send this as "parameterID", so setIds must run before any
     * selector is clicked.
     */
    String parameterId;
    // 相关标识
    private String extraId;

    public RegionCheckF() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(data != null) {
            Bundle extras = data.getExtras();
            // Codes 615 and 616 are handled alike: every returned extra is written into the field
            // whose name matches its key.
            if(615 == requestCode || 616 == requestCode) {
                for (String key : extras.keySet()) {
                    PageBuilder.setValueByName(this.view.getView(), key, extras.getString(key));
                }
            }
        }

    }

    @Override
    public void onAttachContext(Context context) {
    }

    @Override
    public void attachFragment(Fragment fragment) {
    }

    @Override
    public void fillExtendInfo(JSONObject extendInfo) {
        if("2".equalsIgnoreCase(extendInfo.getString("deviceType"))) {
            View field = this.view.getView().findViewById(new Integer(50000852));
            // A visibility of 0 is View.VISIBLE, so only a field that is currently shown gets
            // hidden; a missing field is skipped.
            if(field != null && field.getVisibility() == 0) {
                field.setVisibility(View.GONE);
            }
        }

        super.fillExtendInfo(extendInfo);
    }

    @Override
    protected void putExtra(String key, String value) {
        this.params.put(key, value);
    }

    @Override
    public void setIds(String parameterId, String extraId) {
        this.parameterId = parameterId;
        this.extraId = extraId;
    }

    @Override
    public ArrayList<View> getViews() {
        ArrayList views = new ArrayList<>();
        // The list holds the view with id 50000957, the same view that initViews gives the
        // device-type listener.
        views.add(this.view.getView().findViewById(ValueConverter.toInt("50000957")));
        return views;
    }

    @Override
    protected void initViews() {
        View root = this.view.getView();
        SpinnerSelectView networkSpinner = (SpinnerSelectView)root.findViewById(new Integer(50000799));
        if(networkSpinner != null) {
            networkSpinner.setOnClickListener(new SelectedScrollListener(this, networkSpinner));
        }

        SpinnerSelectView businessSpinner = (SpinnerSelectView)root.findViewById(new Integer(50000800));
        if(businessSpinner != null) {
            businessSpinner.setOnClickListener(new SelectedItemClickListener(this, businessSpinner));
        }

        SpinnerSelectView deviceSpinner = (SpinnerSelectView)root.findViewById(new Integer(50000957));
        if(deviceSpinner != null) {
            deviceSpinner.setOnClickListener(new SelectedDeviceCallback(this, deviceSpinner));
        }

        // Reads deviceType from the launching intent, so the fragment must already be attached.
        if("2".equalsIgnoreCase(this.fragment.getActivity().getIntent().getExtras().getString("deviceType"))) {
            View field = this.view.getView().findViewById(new Integer(50000852));
            if(field != null && field.getVisibility() == 0) {
                field.setVisibility(View.GONE);
            }
        }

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
        HashMap<String, String> defaults = new HashMap<>();
        // Only "2", compared ignoring case, gives the "局端设备" default. Any other value, including a
        // missing one, gives "客户端设备" with type "1".
        if("2".equalsIgnoreCase(this.arguments.getString("deviceType"))) {
            defaults.put("deviceTypeName", "局端设备");
            defaults.put("deviceType", "2");
        } else {
            defaults.put("deviceTypeName", "客户端设备");
            defaults.put("deviceType", "1");
        }

        if(defaults != null) {
            PageBuilder.fillFromStringMap(this.view.getView(), defaults, 0);
        }

    }
}
