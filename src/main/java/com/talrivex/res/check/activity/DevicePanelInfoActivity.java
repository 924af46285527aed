/*
 * Activity screen that shows a single list fragment for a case, board or port view, chosen by the
 * "loadType" intent extra. initFragment picks the fragment and initView sets the matching title,
 * both from mLoadType, which must be read first. Activity results are passed to every attached
 * fragment so the fragments can react to screens they start.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talrivex.res.check.R;
import com.talrivex.res.check.fragment.BoardInfoFragment;
import com.talrivex.res.check.fragment.CaseInfoFragment;
import com.talrivex.res.check.fragment.PortInfoFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;

public class DevicePanelInfoActivity extends BaseActivity {
    public static final String LOAD_CASE_VIEW = "case";
    public static final String LOAD_BOARD_VIEW = "board";
    public static final String LOAD_PORT_VIEW = "port";
    public static final String LOAD_FRAME_VIEW = "frame";

    private Bundle mBundle;
    private TitleBarView mTitleBarView;
    private String mLoadType = LOAD_CASE_VIEW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getIntent().getExtras();
        // With no "loadType" extra the default is the case view; values are compared ignoring
        // case.
        mLoadType = mBundle.getString("loadType", LOAD_CASE_VIEW);
        setContentView(R.layout.device_panel_info_activity);

        // On restore the fragment manager brings back the earlier fragment, so adding another here
        // would stack two.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.layout, initFragment());
            fragmentTransaction.commit();
        }
        initView();
        registerListener();
    }


    private Fragment initFragment() {

        if (LOAD_CASE_VIEW.equalsIgnoreCase(mLoadType)) {
            return new CaseInfoFragment();
        } else if (LOAD_BOARD_VIEW.equalsIgnoreCase(mLoadType)) {
            return new BoardInfoFragment();
        } else if (LOAD_PORT_VIEW.equalsIgnoreCase(mLoadType)) {
            return new PortInfoFragment();
        } else {
            // "frame" or any unknown type gets an empty Fragment, and initView leaves the title
            // unset.
            return new Fragment();
        }

    }

    private void initView() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        if (LOAD_CASE_VIEW.equalsIgnoreCase(mLoadType)) {
            mTitleBarView.setTitleText("机框列表");
        } else if (LOAD_BOARD_VIEW.equalsIgnoreCase(mLoadType)) {
            mTitleBarView.setTitleText("板卡列表");
        } else if (LOAD_PORT_VIEW.equalsIgnoreCase(mLoadType)) {
            mTitleBarView.setTitleText("端口列表");
        }
    }


    private void registerListener() {
        mTitleBarView.setLeftBtnClickListener(new DevicePanelBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment :
                this.getSupportFragmentManager().getFragments()) {
            // The list from getFragments can hold null slots, so each entry is checked before
            // forwarding.
            if (null != fragment)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
