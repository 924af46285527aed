package com.talrivex.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.entity.Msg;

/**
 * 各类presenter的基类，负责处理用户请求、组织数据并刷新View
 * 
 */
public interface Presenter {

    /**
     * Activity.startActivity时调用此方法将调用者传入
     * 
     * @param activity 调用者
     */
    void attachActivity(Activity activity);

    /**
     * Activity.startActivity时调用此方法将调用者所使用的Intent传入
     * 
     * @param intent context.startActivity(intent)的参数
     */
    void readIntent(Intent intent);

    /**
     * 如果是在fragment中构造ui，调用此方法来传入fragment
     * 
     * @param fragment 调用者
     */
    void attachFragment(Fragment fragment);

    /**
     * Activity.onCreate会调用此方法传入main layout ui的父容器，以便presenter构建ui
     * 
     * @param ui main layout
     */
    void bindViews(ViewGroup ui);

    /**
     * 传入需要刷新的ui
     * 
     * @param view ui
     */
    void attachView(BaseView view);

    /**
     * presenter可以向界面发送异步消息
     * 
     * @return 异步消息，参考Msg的定义
     */
    Msg getMsg();

    /**
     * ui退出前调用此方法
     */
    void detachView();

    /**
     * Activity处于paused状态时，会调用此方法
     * 
     * @param view 当前ui
     */
    void restoreView(BaseView view);

    /**
     * Activity退出前会调用此方法
     */
    void onDestroy();

    /**
     * 加载数据，一般解析intent传值并加载数据
     */
    void loadData();

    /**
     * ui产生某些变化时调用
     * 
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 请求结果数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Activity处于帧显示期间可调用此方法
     */
    void onResume();

    /**
     * Activity不在帧显示期间可调用此方法
     */
    void onPause();

    /**
     * Activity处于停止状态可调用此方法
     */
    void onStop();
}
