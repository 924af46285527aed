/*
 * Shows a PageBuilder page inside a full-size ScrollView and fills it from a map of values. On the
 * first onCreateView the map is fetched from the hosting ResDetailActivity and kept in dataMap, so
 * a later view recreation refills the new page from the cached map.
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

public class AccessWayFragment extends Fragment
{
    
    /**
     * Set in onAttach and used as the ScrollView's Context in onCreateView.
     */
    private Activity mActivity = null;
    /**
     * 展示内容区域
     */
    private View contentView = null;
    
    private HashMap<String, Object> dataMap = null;
    
    public AccessWayFragment()
    {
        super();
    }
    
    /**
     * contentView is only assigned in onCreateView, so calls made before it have no page to fill.
     */
    public void RefreshInfo(HashMap<String, Object> dataMaps)
    {
        PageBuilder.fillFromMap(contentView, dataMaps);
    }

    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        mActivity = activity;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ScrollView myView = new ScrollView(mActivity);
        myView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        contentView = PageBuilder.createPageByName(getActivity().getApplicationContext(), "50000665");
        myView.addView(contentView);
        if (dataMap != null)
        {
            RefreshInfo(dataMap);
        }
        else
        {   
            this.dataMap = ((ResDetailActivity) getActivity()).getAccessWayInfo();
            RefreshInfo(dataMap);
        }
        
        return myView;
    }
}
