/*
 * On click, builds a LoginRequest from an empty string, an empty JSONObject, the name afterDelete
 * and the owning ImagePagerActivity, and executes it at once.
 */
package com.talrivex.framework.template;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.LoginRequest;

/**
 * 模版演示功能，删除ViewPager中正在显示的图片事件监听
 */
class ImagePagerDeleteListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ImagePagerDeleteListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JSONObject object = new JSONObject();

        new LoginRequest("", object, "afterDelete", activity).execute();
    }
}
