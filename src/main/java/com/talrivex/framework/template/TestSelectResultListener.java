/*
 * Takes the chosen entry's value under name, the same key the dialog was opened with, and sets it
 * on the activity's vendorText through the owning click listener.
 */
package com.talrivex.framework.template;

import com.talrivex.framework.view.OnSelectListener;

import java.util.HashMap;

/**
 * 模版演示功能，获取用户选择结果的回调方法
 */
class TestSelectResultListener implements OnSelectListener {
    final TestSelectClickListener owner;

    TestSelectResultListener(TestSelectClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(HashMap<String, String> result) {
        owner.activity.vendorText.setValue(result.get("name"));
    }
}
