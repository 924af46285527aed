/*
 * Receives notifications from the push SDK, which MosApp installs only in the main process. It
 * logs each notification and its custom content, then calls doNotify so the SDK shows it.
 */
package com.talrivex.ui.cache;

import android.util.Log;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushNotifactionCallback;

class NotificationCallback implements XGPushNotifactionCallback {

    final MosApp app;

    NotificationCallback(MosApp app) {
        this.app = app;
    }

    @Override
    public void handleNotify(XGNotifaction notifaction) {
        Log.i("test", "处理信鸽通知：" + notifaction);
        // 获取标签、内容、自定义内容
        notifaction.getTitle();
        notifaction.getContent();
        String customContent = notifaction.getCustomContent();
        notifaction.doNotify();
        Log.i("test", "customContent：" + customContent);
    }
}
