/*
 * Starts a resource query from the search box text, or shows a prompt to enter a number when the
 * text is blank, in which case queryRes is not called.
 */
package com.talrivex.res.maintain.activity.hb;

import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.util.StringUtil;

/**
 * 查询单击事件类
 * 
 */
class SearchClickListener implements View.OnClickListener {
    final ResQueryActivity activity;

    SearchClickListener(ResQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (StringUtil.isBlank(activity.searchView
                .getText())) {
            Toast.makeText(activity,
                    "请输入号码", Toast.LENGTH_SHORT).show();
        }
        else {
            activity.queryRes(StringUtil.asString(activity.searchView.getText()));
        }
    }
}
