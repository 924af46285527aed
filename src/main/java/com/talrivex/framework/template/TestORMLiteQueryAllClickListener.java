/*
 * Loads every cached TestORMLiteBean into the activity's queryResults, then copies the first
 * records' labels and values into the edit boxes in list order.
 */
package com.talrivex.framework.template;

import android.view.View;

import com.talrivex.framework.cache.CacheHelper;
import com.talrivex.ui.view.EditLabelText;

/**
 * 数据保存测试功能节点，id为query_all的按钮的响应事件，查询缓存中的全部数据，并把label, value值显示到各个编辑框中
 *
 */
class TestORMLiteQueryAllClickListener implements View.OnClickListener {
    final TestORMLiteActivity activity;

    TestORMLiteQueryAllClickListener(TestORMLiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryResults = CacheHelper.getInstance(activity).queryAll(TestORMLiteBean.class);
        // When there are no records, the boxes keep whatever they already show.
        if (activity.queryResults == null || activity.queryResults.size() == 0) {
            return;
        } else {
            // The loop is bounded by both sizes: with nine records only the six boxes fill, and
            // with two records boxes three to six stay unchanged.
            for (int i = 0; i < activity.queryResults.size() && i < activity.editTexts.size(); i++) {
                TestORMLiteBean bean = activity.queryResults.get(i);
                ((EditLabelText) activity.editTexts.get(i)).setLabel(bean.getLabel());
                ((EditLabelText) activity.editTexts.get(i)).setValue(bean.getValue());
            }
        }
    }
}
