package com.talrivex.ui.view;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * 选项项目数据提供器。
 * 
 */
public interface ItemDataProvider {
    /**
     * 加载项目数据。
     * @param spinnerWindow 指定弹出框。
     * @param view 指定关联的视图。
     * @return 一个表示具体项目的Objects（Map）列表，每个Object对应一行结果。
     */
    public List<Map<String, Object>> loadItems(SpinnerWindow spinnerWindow, View view);
}
