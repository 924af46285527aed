/*
 * Builds one TestORMLiteBean per edit box, in editTexts order, from each box's current label and
 * value, and stores the whole list with a single CacheHelper saveAll call.
 */
package com.talrivex.framework.template;

import android.view.View;
import android.widget.Toast;

import com.talrivex.framework.cache.CacheHelper;
import com.talrivex.ui.view.EditLabelText;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据保存测试功能节点，id为save_all的按钮的响应事件，用来保存各个编辑框的数据
 *
 */
class TestORMLiteSaveClickListener implements View.OnClickListener {
    final TestORMLiteActivity activity;

    TestORMLiteSaveClickListener(TestORMLiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<TestORMLiteBean> beans = new ArrayList<TestORMLiteBean>();
        for (int i = 0; i < activity.editTexts.size(); i++) {
            EditLabelText editText = activity.editTexts.get(i);
            // rowId is not set, so each bean carries the int default of 0.
            TestORMLiteBean bean = new TestORMLiteBean();
            bean.setLabel(editText.getLabel());
            bean.setValue(editText.getValue());
            beans.add(bean);
        }
        // Only a return value of exactly 1 counts as success; any other value shows the failure
        // toast.
        if (CacheHelper.getInstance(activity).saveAll(TestORMLiteBean.class, beans,
                true) == 1) {
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
