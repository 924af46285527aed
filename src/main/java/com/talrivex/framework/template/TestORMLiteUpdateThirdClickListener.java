/*
 * Overwrites the row chosen by the label query with the third edit box's current label and value.
 * When selectedId is -1 it asks the user to query first instead.
 */
package com.talrivex.framework.template;

import android.view.View;
import android.widget.Toast;

import com.talrivex.framework.cache.CacheHelper;

/**
 * 数据保存测试功能节点，id为update_third的按钮的响应事件
 *
 */
class TestORMLiteUpdateThirdClickListener implements View.OnClickListener {
    final TestORMLiteActivity activity;

    TestORMLiteUpdateThirdClickListener(TestORMLiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedId == -1) {
            Toast.makeText(activity, "请先查询出第三条数据", Toast.LENGTH_SHORT).show();
        } else {
            // Combines the stored rowId with edit3's current text; the other five boxes play no
            // part.
            TestORMLiteBean bean = new TestORMLiteBean();
            bean.setRowId(activity.selectedId);
            bean.setLabel(activity.edit3.getLabel());
            bean.setValue(activity.edit3.getValue());
            CacheHelper.getInstance(activity).update(TestORMLiteBean.class, bean);
            Toast.makeText(activity, "更新成功", Toast.LENGTH_SHORT).show();
        }
    }
}
