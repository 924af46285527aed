package com.talrivex.res.maintain.view;

import android.app.Dialog;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talrivex.ui.BaseView;

/**
 * 拔线View
 */
public interface PullWireView extends BaseView {

    /**
     * 提示到达指定的位置
     * @param msg
     */
    void showDialog(String msg);
    /**
     * 重置之行按钮
     * @param msg
     */
    void showResetDialog(String msg);
    /**
     * 获取ListView
     * @return
     */
    ListView getListView();
    
    /**
     * 设置Adapter
     * @param adapter
     */
    void setAdapter(BaseAdapter adapter);
    
    /**
     * 返回没有到达指定位置Dialog，以便用户重置
     * @return
     */
    Dialog getNotReadyDialog();
    
    /**
     * 释放资源
     */
    void resetViews();
    
    /**
     * 设置指定拔线说明
     * @param strSn
     */
    void setPullWireSn(String strSn);
    /**
     * 设置Onu逻辑号
     * @param id
     */
    void setPullWireOntLogicalId(String id);
    /**
     * 设置OntId
     * @param id
     */
    void setPullWireOntId(String id);
    
    /**
     * The buttons before and after the pull-wire step are switched separately, so a caller sets
     * each one on its own.
     */
    void setBeforePullWireBtnFocusable(boolean need);
    
    void setAfterPullWireBtnFocusable(boolean need);

    /**
     * These setters only take display strings; the caller formats the values.
     */
    void setPon(String string);

    void setOntNum(String string);
}
