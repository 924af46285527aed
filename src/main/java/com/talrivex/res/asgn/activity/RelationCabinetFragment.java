package com.talrivex.res.asgn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.talrivex.ui.PageBuilder;

import java.util.HashMap;

/**
 * 关联机柜: the IDC detail tab filled from the geo query (idc_geo_query) of ResDetailActivity,
 * built like the customer, access-way and net-resource tabs.
 */
public class RelationCabinetFragment extends Fragment {

    /**
     * Page config name of this tab; the first commit names none, so it is the next free one after
     * the access-way page (50000665).
     */
    static final String PAGE_NAME = "50000666";

    private Activity mActivity = null;

    private View contentView = null;

    private HashMap<String, Object> dataMap = null;

    public void RefreshInfo(HashMap<String, Object> dataMaps) {
        PageBuilder.fillFromMap(contentView, dataMaps);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView myView = new ScrollView(mActivity);
        myView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        contentView = PageBuilder.createPageByName(getActivity().getApplicationContext(), PAGE_NAME);
        myView.addView(contentView);
        if (dataMap == null) {
            dataMap = ((ResDetailActivity) getActivity()).getGeoInfo();
        }
        RefreshInfo(dataMap);
        return myView;
    }
}
