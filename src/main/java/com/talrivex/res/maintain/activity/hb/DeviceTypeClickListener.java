/*
 * Shows a list dialog of the device types the current port supports. It reads
 * portInfo.supportDevTypeList from the fragment's JSON and writes it back to a string through
 * DeviceTypeNameFilter, which renames each "name" and "id" key to the type spinner's key and value
 * tags. ListDialogActivity then receives that JSON, the same two tag names and a title, under
 * request code 563.
 */
package com.talrivex.res.maintain.activity.hb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.NameFilter;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.talrivex.ui.activity.ListDialogActivity;

class DeviceTypeClickListener implements View.OnClickListener {
    final ResInfoFragment fragment;

    DeviceTypeClickListener(ResInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        JSONArray supportDevTypeList = fragment.jsonData.getJSONObject("portInfo").getJSONArray(
                "supportDevTypeList");
        // A null or empty list stops the click with a toast, and no dialog opens.
        if (supportDevTypeList == null || supportDevTypeList.isEmpty()) {
            Toast.makeText(fragment.getActivity(), "当前无备选设备类型",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Keys are renamed as the list is written. For example, {"name":"A","id":"7"} becomes
        // {keyTag:"A", valueTag:"7"}, which matches the keyNodeName and valueNodeName passed
        // below.
        NameFilter filter = new DeviceTypeNameFilter(this);
        SerializeWriter out = new SerializeWriter();
        String json;
        try {
            JSONSerializer serializer = new JSONSerializer(out);
            serializer.getNameFilters().add(filter);
            serializer.write(supportDevTypeList);
            json = out.toString();
        } finally {
            out.close();
        }
        Intent intent = new Intent(ListDialogActivity.class.getName());
        Bundle data = new Bundle();
        data.putString("keyNodeName",
                fragment.mDeviceTypeSpinner.getKeyTag().toString());
        data.putString("valueNodeName",
                fragment.mDeviceTypeSpinner.getValueTag().toString());
        data.putString("data", json);
        data.putString("title", "设备类型");
        intent.putExtras(data);
        fragment.startActivityForResult(intent, 563);
    }
}
