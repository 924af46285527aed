/*
 * Shows frame details in a CaseDetailFragment placed in the shared panel info layout; the title
 * reads 增加机框 when the intent's action extra is add and 机框信息 otherwise. Activity results received
 * here are passed on to each attached fragment, and the back button goes to a
 * CaseDetailBackListener.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.talrivex.res.check.R;
import com.talrivex.res.check.fragment.CaseDetailFragment;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.view.TitleBarView;

/**
 * 机框详细信息Activity
 */
public class CaseDetailActivity extends BaseActivity {
    /**
     * 标题栏
     */
    private TitleBarView mTitleBarView;

    /**
     * 机框详细信息Fragment
     */
    private Fragment initFragment(){
        return new CaseDetailFragment();
    }

    /**
     * 初始化View
     */
    private void initView() {
        Intent intent = getIntent();
        mTitleBarView = (TitleBarView)findViewById(R.id.title);
        // 按action区分增加机框与机框信息
        if ("add".equals(intent.getStringExtra("action"))){
            mTitleBarView.setTitleText("增加机框");
        } else {
            mTitleBarView.setTitleText("机框信息");
        }
    }

    /**
     * 绑定事件
     */
    private void registerListener() {
        //回退事件绑定
        mTitleBarView.setLeftBtnClickListener(new CaseDetailBackListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are pushed to the fragments by hand; null entries in the fragment list are
        // skipped.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_panel_info_activity);
        // The fragment is added only when there is no saved state, since a recreated activity gets
        // its fragments back from the manager.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.layout, initFragment());
            ft.commit();
        }
        initView();
        registerListener();
    }
}
