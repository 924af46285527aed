package com.talrivex.res.maintain.view;

import android.view.View;

import com.talrivex.ui.BaseView;

/**
 * 信息面板
 */
public interface InfoPanelView extends BaseView{

    /**
     * 创建面板
     * @param itemIndex
     * @param title
     * @return
     */
    View CreateInfoPanel(int itemIndex, String title);

    /**
     * 清空信息
     */
    void clearView();
    
}
