package com.talrivex.res.maintain.view;

import com.talrivex.ui.BaseView;

/**
 * NMS返回Fragment接口
 */
public interface NmsInfoView extends BaseView {
}
