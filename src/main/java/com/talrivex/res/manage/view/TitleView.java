package com.talrivex.res.manage.view;

import com.talrivex.ui.BaseView;

/**
 * 实现标题的view.
 */
public interface TitleView extends BaseView {
    /**
     * 设置页面标题
     * 
     * @param titleName
     */
    void setTitleName(String titleName);
}
