package com.talrivex.res.maintain.view;

import com.talrivex.ui.BaseView;

/**
 * 补录Fragment接口
 */
public interface MarkInfoView extends BaseView {
}
