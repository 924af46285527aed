/*
 * Hosts the batch module add screen in the same way as the single edit screen, with a
 * ModuleAddBatchPage as presenter. initView binds the presenter to the content view and then fills
 * the form with default values from a string map: side, row and column layout codes with their
 * display names, plus an end row number chosen from the resSpecId intent extra. reload is called
 * on the presenter after super.onCreate, and activity results are forwarded to it.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.talrivex.res.check.R;
import com.talrivex.res.check.presenter.ClickListener;
import com.talrivex.res.check.device.ModuleAddBatchPage;
import com.talrivex.res.check.view.DetailView;
import com.talrivex.ui.PageBuilder;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块批量增加界面
 */
public class BatchAddDeviceModuleActivity extends BaseMvpActivity implements DetailView {

    /**
     * 模块批量增加Presenter
     */
	ClickListener mBatchAddDeviceModulePresenter;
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
        mBatchAddDeviceModulePresenter = new ModuleAddBatchPage();
        return mBatchAddDeviceModulePresenter;
    }

    @Override
    public View createView() {
        return getLayoutInflater().inflate(R.layout.batch_add_device_module_activity, null);
    }

	@Override
    protected void initView() {
    	HashMap<String, String> context = null;
        Bundle bundle = getIntent().getExtras();
        mFootView = (PageFooterBar4Text) findViewById(R.id.footBar);
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mTitleBarView.setTitleText("模块批量增加");

        //模块批量增加初始化
        mBatchAddDeviceModulePresenter.bindViews((ViewGroup) mContentView);
    	// Each code value is paired with a key ending in Name that holds its display text, for
    	// example side A with 正面.
    	context = new HashMap<String, String>();
        // 面标准值
        context.put("side", "A");
        context.put("sideName", "正面");
        // 行布局标准值
        context.put("connectorRowLayout", "1");
        context.put("connectorRowLayoutName", "从上到下");
        // 列布局标准值
        context.put("connectorColLayout", "4");
        context.put("connectorColLayoutName", "从左到右");
        // 获取设备类型
        if (bundle != null) {
            String type = bundle.getString("resSpecId", "");
            if("201201".equalsIgnoreCase(type)) {
                context.put("rowNoEnd", "6");
            } else if("201103".equalsIgnoreCase(type) ||
                    "201204".equalsIgnoreCase(type)) {
                context.put("rowNoEnd", "1");
            }
        }
        // Filling happens after bindViews has already run on the same content view.
        PageBuilder.fillFromStringMap(mContentView,context,0);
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

        mBatchAddDeviceModulePresenter.reload();
    }

    /**
     * 事件绑定
     */
    @Override
    public void setEvents() {
        mFootView.setMiddleText("保存", new BatchAddDeviceModuleClickListener(this), true);
        mTitleBarView.setLeftBtnClickListener(new BatchAddDeviceModuleBackListener(this));
    }
}
