package com.talrivex.res.maintain.view;

import com.talrivex.ui.BaseView;

import java.util.ArrayList;
import java.util.Map;

/**
 * 刷新View
 */
public interface RefreshView extends BaseView {

    /**
     * 
     * 提供一个刷新所有子视图的接口
     * @param dataList
     */
    void refreshData(ArrayList<Map<String, Object>> dataList);
}
