package com.talrivex.res.maintain.view;

import com.talrivex.ui.BaseView;

/**
 * 机顶盒退单View
 */
public interface StbView extends BaseView {

    /**
     * 加载机顶盒退单视图
     */
    void setStbView();
    
    /**
     * 加载外呼请求视图
     */
    void setSendNmsLayoutVisibility(boolean isVisiable);
    
    /**
     * 加载归属认证视图
     * @param isVisiable
     */
    void setSendCertifyLayoutVisibility(boolean isVisiable);
}
