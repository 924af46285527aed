/*
 * Deletes the row picked by the label query. Without a selectedId it asks the user to query first;
 * otherwise it removes the matching row through CacheHelper.
 */
package com.talrivex.framework.template;

import android.view.View;
import android.widget.Toast;

import com.talrivex.framework.cache.CacheHelper;

/**
 * 数据保存测试功能节点，id为delete_third的按钮的响应事件
 *
 */
class TestORMLiteDeleteThirdClickListener implements View.OnClickListener {
    final TestORMLiteActivity activity;

    TestORMLiteDeleteThirdClickListener(TestORMLiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedId == -1) {
            Toast.makeText(activity, "请先查询出第三条数据", Toast.LENGTH_SHORT).show();
        } else {
            // Only rowId is filled in; label and value stay null.
            TestORMLiteBean bean = new TestORMLiteBean();
            bean.setRowId(activity.selectedId);
            // selectedId is reset to -1 after the delete.
            CacheHelper.getInstance(activity).delete(bean, TestORMLiteBean.class);
            // Back at -1, update and delete both refuse to act until another query runs.
            activity.selectedId = -1;
            Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
        }
    }
}
