package com.talrivex.res.manage.view;

import com.talrivex.ui.BaseView;

/**
 * 简单视图
 */
public interface SimpleView extends BaseView {
    
}
