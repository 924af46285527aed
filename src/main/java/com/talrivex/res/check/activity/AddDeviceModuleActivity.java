/*
 * Hosts the module edit screen: it creates a ModuleEditFragment as the presenter, inflates the
 * edit layout, binds the presenter to the content view, and wires the footer save button and the
 * title-bar back button to listener classes that receive this activity. Activity results are
 * passed on to the presenter, and reset is called on it once super.onCreate has returned.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.ResetListener;
import com.talrivex.res.check.device.ModuleEditFragment;
import com.talrivex.res.check.view.ResultFormView;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

/**
 * 模块编辑界面
 */

public class AddDeviceModuleActivity extends BaseMvpActivity implements ResultFormView {
    /**
     * 模块编辑Presenter
     */
    ResetListener mAddDeviceModulePresenter;
    /**
     * 底部工具栏
     */
    private PageFooterBar4Text mFootView;
    /**
     * 标题栏
     */
    private TitleBarView mTitleBarView;

    @Override
    protected Presenter createPresenter() {
        // The same instance is kept in a field typed as ResetListener so bindViews and reset can
        // be called on it, and it is also returned to the base class as its Presenter.
        mAddDeviceModulePresenter = new ModuleEditFragment();
        return mAddDeviceModulePresenter;
    }

    @Override
    public View createView() {
        return getLayoutInflater().inflate(R.layout.add_device_module_activity, null);
    }

    @Override
    protected void initView() {
        mFootView = (PageFooterBar4Text) findViewById(R.id.footBar);
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText("模块编辑");
        // 编辑页面视图初始化
        mAddDeviceModulePresenter.bindViews((ViewGroup) mContentView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分发Activity返回事件
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重新设置数据
        mAddDeviceModulePresenter.reset();
    }

    /**
     * 事件绑定
     */
    @Override
    public void setEvents() {
        //保存按钮点击事件
        mFootView.setMiddleText("保存", new AddDeviceModuleClickListener(this), true);
        //回退事件绑定
        mTitleBarView.setLeftBtnClickListener(new AddDeviceModuleBackListener(this));
    }
}
