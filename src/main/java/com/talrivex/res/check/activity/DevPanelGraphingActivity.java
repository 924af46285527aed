/*
 * Shows a device panel diagram inside a screen titled "面板信息" whose back button is handled by
 * DevPanelGraphingBackClickListener. onCreate inflates the layout and adds a
 * DevicePanel4BigResFragmentNew into the R.id.layout container.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.talrivex.res.check.R;
import com.talrivex.res.check.fragment.DevicePanel4BigResFragmentNew;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;

public class DevPanelGraphingActivity extends BaseActivity {

    private void initTitle(String title) {
        TitleBarView titleBar = (TitleBarView) findViewById(R.id.title);
        titleBar.setTitleText(title);
        titleBar.setLeftBtnClickListener(new DevPanelGraphingBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dev_panel_graphing_activity);

        initTitle("面板信息");

        // 使用Fragment显示面板信息图
        if (savedInstanceState == null) {
            DevicePanel4BigResFragmentNew fragment = new DevicePanel4BigResFragmentNew();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            int id = R.id.layout;
            ft.add(id, fragment);
            ft.commit();
        }
    }
}
