package com.talrivex.ui.presenter;

/**
 * 百度地图界面
 * 
 */
public interface MapPresenter extends Presenter {

}
