/*
 * Adds refresh, state clearing, submission and image delete or replace actions to the base
 * presenter contract, and redeclares onDestroy without changing it.
 */
package com.talrivex.ui.presenter;

/**
 * 可刷新的Presenter
 */
public interface ListPresenter extends Presenter {

    /**
     * 点击刷新按钮将通知presenter执行
     */
    public void refresh();

    /**
     * 清理一些状态变量,如选中状态等；
     */
    public void clearState();

    @Override
    public void onDestroy();

    /**
     * 提交（上传）
     */
    public void submit();

    /**
     * 删除
     */
    public void deleteImage();

    /**
     * 删除旧数据后重新提交
     */
    public void replaceImage();
}
