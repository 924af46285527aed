/*
 * Shows network resource details in a scroll view, using a page that PageBuilder builds by name
 * and fills from a map. onCreateView fills it from dataMap when that is set; otherwise it fetches
 * the map from the host activity, which must be a ResDetailActivity. RefreshInfo refills the built
 * page, so it needs contentView, which onCreateView sets.
 */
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
 * 网络资源
 */
public class NetResourceFragment extends Fragment {

    private View                          contentView;

    /**
     * Set in onAttach and used as the context of the scroll view, so onAttach must run before
     * onCreateView.
     */
    private Activity                      mActivity = null;

    /**
     * Filled on the first onCreateView, so when the view is built again the stored map is reused
     * instead of asking the host.
     */
    private HashMap<String, Object> dataMap;

    public void RefreshInfo(HashMap<String, Object> pDataMap) {
        PageBuilder.fillFromMap(contentView, pDataMap);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        ScrollView scrollView = new ScrollView(mActivity);
        LinearLayout.LayoutParams scrollViewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(scrollViewLp);

        contentView = PageBuilder.createPageByName(
                this.getActivity().getApplicationContext(), "50000688");
        scrollView.addView(contentView);

        if (dataMap != null) {
            RefreshInfo(dataMap);
        } else {
            // The cast requires the host to be a ResDetailActivity; any other host throws
            // ClassCastException here.
            dataMap = ((ResDetailActivity) this.getActivity())
                    .getNetSourceInfoMap();
            RefreshInfo(dataMap);

        }
        return scrollView;
    }

}
