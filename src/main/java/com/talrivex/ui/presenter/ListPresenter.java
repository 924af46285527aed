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

    /**
     * Same contract as Presenter.onDestroy; redeclaring it here changes nothing for implementers.
     */
    @Override
    public void onDestroy();
}
