package com.talrivex.res.maintain.view;

import com.talrivex.ui.BaseView;
import com.talrivex.ui.layout.widget.ListView4C;

/**
 * 脚注栏接口
 */
public interface FooterBarView extends BaseView {

    /**
     * 设置脚注栏状态
     * @param state
     */
    void setFooterBarState(ListView4C.FooterBarState state);
}
