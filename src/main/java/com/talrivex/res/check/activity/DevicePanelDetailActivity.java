/*
 * Activity screen that shows a panel as a grid alongside a list, with a DevicePanelPresenter
 * created in createPresenter doing the data work. The presenter reaches the two widgets through
 * the GridListView getters and can resize the grid with setGridViewParm, while activity results
 * are handed on to it. Widgets are looked up in initView from mContentView, and setEvents reads
 * those fields, so setEvents only works once initView has run.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.PagerListener;
import com.talrivex.res.check.device.DevicePanelPresenter;
import com.talrivex.res.check.view.GridListView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.view.EventInterceptLayout;
import com.talrivex.ui.view.TitleBarView;

public class DevicePanelDetailActivity extends BaseMvpActivity implements
        GridListView {

    /**
     * Same object returned from createPresenter, kept so activity results can be forwarded to it.
     */
    PagerListener mPresenter;

    private GridView device_gridview_panel;
    private ListView device_listview_panel;
    private TitleBarView mTitleBarView;
    private EventInterceptLayout mEventInterceptLayout;
    private Bundle mBundle;

    @Override
    protected PagerListener createPresenter() {
        mPresenter = new DevicePanelPresenter();
        return mPresenter;
    }

    @Override
    public View createView() {

        View view = getLayoutInflater().inflate(R.layout.device_panel_detail_list, null);
        return view;
    }

    @Override
    public GridView getGridView() {
        return device_gridview_panel;
    }

    @Override
    public ListView getListView() {
        return device_listview_panel;
    }

    @Override
    protected void initView() {
        // All lookups go through mContentView, so this needs the view produced by createView to be
        // in place.
        mTitleBarView = (TitleBarView) mContentView.findViewById(R.id.title);
        mTitleBarView.setTitleText("端子面板图");
        Intent intent = getIntent();
        if (intent != null) {
            mBundle = intent.getExtras();
        }
        device_listview_panel = (ListView) mContentView.findViewById(R.id.device_listview_panel);
        device_gridview_panel = (GridView) mContentView.findViewById(R.id.device_gridview_panel);

        mEventInterceptLayout = (EventInterceptLayout) mContentView.findViewById(R.id.layout_event_intercept);
        // The list sits inside an intercepting layout, and the grid's own intercepting layout is
        // set to pass events on.
        mEventInterceptLayout.lockView(device_listview_panel, 2);
        EventInterceptLayout mEventInterceptLayout1 = (EventInterceptLayout) mContentView.findViewById(R.id.layout_event_intercept_grid);
        mEventInterceptLayout1.setIsDistributeEvent(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setAdapter(BaseAdapter adapter) {
        device_gridview_panel.setAdapter(adapter);
    }

    @Override
    public void setEvents() {

        // Uses mTitleBarView and device_gridview_panel from initView, so calling this first would
        // throw a NullPointerException.
        mTitleBarView.setLeftBtnClickListener(new DetailBackPressClickListener(this));
        device_gridview_panel.setOnItemClickListener(new DetailItemClickListener(this));
        device_gridview_panel.setOnItemLongClickListener(new DetailItemLongClickListener(this));


    }

    /**
     * Sizes the grid to exactly the column count, each column 60dp converted to pixels with no
     * stretching. For example, with "4" columns and density 2.0, the width is (int)(60.5*4*2)=484
     * px and each column is 120 px, so 480 px of columns fit with 4 px to spare.
     */
    @Override
    public void setGridViewParm(String moduleColNum) {
        // Integer.valueOf throws NumberFormatException on a null or non-numeric string, so the
        // caller must pass a plain integer.
        int colnum = Integer.valueOf(moduleColNum);
        // 得到当前屏幕的像素比例
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        float scale = dm.density;
        int device_margin = (int) ((60 + 0.5) * colnum * scale);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                device_margin, LinearLayout.LayoutParams.MATCH_PARENT);
        device_gridview_panel.setLayoutParams(param);
        int horizontalSpacing = (int) (60 * scale);
        device_gridview_panel.setColumnWidth(horizontalSpacing);
        device_gridview_panel.setStretchMode(GridView.NO_STRETCH);

        device_gridview_panel.setNumColumns(colnum);
    }

}
