/*
 * Displays a line record: exchange and model names from the top-level JSON, cable name and line
 * type from its lineInfo object, and one inflated row per lineInfo.deviceInfo entry appended to
 * the extend layout. onCreateView builds the views and draws any data already present. refreshData
 * stores the new data but redraws only while mIsVisibleToUser is set, so a hidden fragment keeps
 * its old views until showData runs again.
 */
package com.talrivex.res.maintain.activity.hb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.res.maintain.R;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.activity.BaseFragment;
import com.talrivex.ui.view.LabelText;

public class LineInfoFragment extends BaseFragment {

    private ViewGroup rootView;

    private LinearLayout extendLayout;

    /**
     * Builds one device row: the label text takes resType as its label and resName as its value,
     * then setValues fills the row's other fields from the same object.
     */
    private View createDeviceInfoView(JSONObject jsonData) {
        View resView = getActivity().getLayoutInflater().inflate(R.layout.line_info_res_layout, null);
        LabelText labelText = (LabelText) resView.findViewById(R.id.res_name);
        labelText.setLabel(jsonData.getString("resType"));
        labelText.setValue(jsonData.getString("resName"));
        setValues(resView, jsonData);
        return resView;
    }

    /**
     * Old device rows are removed and the base views reset first, so a redraw with empty data or a
     * missing lineInfo leaves blank fields instead of the previous record.
     */
    private void showData() {
        if (extendLayout.getChildCount() != 0) {
            extendLayout.removeAllViews();
        }
        resetAllView(rootView);

        if (jsonData == null || jsonData.isEmpty()) return;

        PageBuilder.setValueByName(rootView, "exchName".toLowerCase(), jsonData.getString("exchName"));
        PageBuilder.setValueByName(rootView, "modelName".toLowerCase(), jsonData.getString("modelName"));

        JSONObject lineInfo = jsonData.getJSONObject("lineInfo");
        if (lineInfo == null || lineInfo.isEmpty()) return;

        PageBuilder.setValueByName(rootView, "cableName".toLowerCase(), lineInfo.getString("cableName"));
        PageBuilder.setValueByName(rootView, "lineType".toLowerCase(), lineInfo.getString("lineType"));

        JSONArray deviceInfos = lineInfo.getJSONArray("deviceInfo");
        if (deviceInfos != null && deviceInfos.size() > 0)
        {
            for (int i = 0; i < deviceInfos.size(); i++) {
                extendLayout.addView(createDeviceInfoView(deviceInfos.getJSONObject(i)));
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        rootView = (ViewGroup) inflater.inflate(R.layout.line_info_base_layout, null);
        extendLayout = (LinearLayout) rootView.findViewById(R.id.line_info_extend_layout);
        if (jsonData != null  && !jsonData.isEmpty())
        {
           showData();
        }
        return rootView;
    }

    @Override
    public void refreshData(JSONObject jsonData)
    {
        super.refreshData(jsonData);
        if(mIsVisibleToUser) {
            showData();
        }
    }
}
