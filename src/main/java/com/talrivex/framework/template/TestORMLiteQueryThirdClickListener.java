/*
 * Looks up cached rows whose label equals a fixed label text. It keeps the first match's rowId in
 * selectedId and toasts that row's label and value.
 */
package com.talrivex.framework.template;

import android.view.View;
import android.widget.Toast;

import com.talrivex.framework.cache.CacheHelper;

import java.util.List;

/**
 * 数据保存测试功能节点，id为query_third的按钮的响应事件，根据“label”字段查询第一条数据
 *
 */
class TestORMLiteQueryThirdClickListener implements View.OnClickListener {
    final TestORMLiteActivity activity;

    TestORMLiteQueryThirdClickListener(TestORMLiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<TestORMLiteBean> query_results = CacheHelper.getInstance(activity).queryByField(TestORMLiteBean.class, "label", "工单号码：");
        if (query_results != null && query_results.size() > 0) {
            // Only the first result is used when several rows share that label.
            TestORMLiteBean bean = query_results.get(0);
            activity.selectedId = bean.getRowId();
            Toast.makeText(activity, bean.getLabel() + bean.getValue(), Toast.LENGTH_SHORT).show();
        } else {
            // With no match, selectedId keeps its previous value, so an earlier selection stays
            // usable for update and delete.
            Toast.makeText(activity, "没有查询到相关数据", Toast.LENGTH_SHORT).show();
        }
    }
}
