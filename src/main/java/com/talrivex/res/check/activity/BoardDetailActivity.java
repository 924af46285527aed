/*
 * Shows board information: the activity sets the shared panel info layout, places a
 * BoardDetailFragment in its container, titles the bar and wires the back button to a
 * BoardDetailBackListener.
 */
package com.talrivex.res.check.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talrivex.res.check.R;
import com.talrivex.res.check.fragment.BoardDetailFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;

/**
 * 板卡Activity
 */
public class BoardDetailActivity extends BaseActivity {
    /**
     * 标题栏
     */
    private TitleBarView mTitleBarView;

    /**
     * 初始化Fragment组件
     */
    private Fragment initFragment(){
        return new BoardDetailFragment();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTitleBarView = (TitleBarView)findViewById(R.id.title);
        mTitleBarView.setTitleText("板卡信息");
    }

    /**
     * 绑定事件
     */
    private void registerListener() {
        // 回退事件绑定
        mTitleBarView.setLeftBtnClickListener(new BoardDetailBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_panel_info_activity);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.layout, initFragment());
            ft.commit();
        }
        initView();
        registerListener();
    }
}
