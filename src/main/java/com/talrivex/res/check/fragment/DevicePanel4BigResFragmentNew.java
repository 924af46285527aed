/*
 * Shows device panels as a grid, with a clickable header area and a text view for the panel type.
 * A DevicePanelListPresenter, stored as mPresenter with the FieldListener type, receives forwarded
 * activity results and fills the grid through setAdapter. getGridView and getPanleTextView hand
 * the grid and the type label to other code, so listeners and the presenter can update them.
 */
package com.talrivex.res.check.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.device.DevicePanelListPresenter;
import com.talrivex.res.check.presenter.FieldListener;
import com.talrivex.res.check.view.GridHostView;
import com.talrivex.ui.base.BaseMvpFragment;

public class DevicePanel4BigResFragmentNew extends BaseMvpFragment<FieldListener> implements
        GridHostView {

    private Bundle mBundle;
    private GridView device_gridview_panel;
    FieldListener mPresenter;
    private RelativeLayout panel_choose_layout;
    TextView tv_panel_type;

    String[] panelIdList=null;
    String[] panelNameList=null;
    String panelId="";
    String panelName="";
    int panelIndex=0;

    @Override
    protected FieldListener createPresenter() {
        mPresenter = new DevicePanelListPresenter();
        return mPresenter;
    }

    @Override
    public View createView() {
        return mActivity.getLayoutInflater().inflate(
                R.layout.device_panel_big_res_fragment_new, null);
    }

    @Override
    protected void initView() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // Extras of the hosting activity's intent; stays null when there is no intent or it
            // carries no extras.
            mBundle = intent.getExtras();
        }
        panel_choose_layout = (RelativeLayout) mContentView.findViewById(R.id.panel_choose_layout);
        tv_panel_type = (TextView) mContentView.findViewById(R.id.tv_panel_type);
        device_gridview_panel = (GridView) mContentView
                .findViewById(R.id.device_gridview_panel);
        device_gridview_panel.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置选中时背景颜色
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    public void setAdapter(BaseAdapter adapter) {
        device_gridview_panel.setAdapter(adapter);
    }

    @Override
    public void setEvents() {
        // Both listeners receive this fragment, so they can reach the grid and the panel-type
        // label through the getters below.
        panel_choose_layout.setOnClickListener(new PanelSideClickListener(this));
        device_gridview_panel.setOnItemClickListener(new DevicePanelNewItemClickListener(this));
    }

    @Override
    public GridView getGridView() {
        return device_gridview_panel;
    }

    /**
     * Exposes the panel type label so code outside the fragment can change its text.
     */
    public TextView getPanleTextView(){return tv_panel_type;}
}
