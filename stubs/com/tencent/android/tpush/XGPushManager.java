/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served by a
 * package registry. Plain local behaviour so that the app code runs; no push server is contacted.
 */
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Registration binds the device token to an account locally and reports success on the main
 * thread. Local notifications go through the notification callback and are kept in a list.
 */
public class XGPushManager {

    private static String token;
    private static String account;
    private static boolean registered;
    private static XGPushNotifactionCallback notifactionCallback;
    private static XGCustomPushNotificationBuilder notificationBuilder;
    private static final List<XGLocalMessage> localMessages = new ArrayList<XGLocalMessage>();

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
        synchronized (XGPushManager.class) {
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
            }
            XGPushManager.account = account;
            registered = true;
        }
        if (callback != null) {
            final String deviceToken = token;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(deviceToken, 0);
                }
            });
        }
    }

    public static synchronized void unregisterPush(Context context) {
        registered = false;
        account = null;
    }

    public static synchronized boolean isRegistered() {
        return registered;
    }

    public static synchronized String getAccount() {
        return account;
    }

    public static void setNotifactionCallback(XGPushNotifactionCallback callback) {
        notifactionCallback = callback;
    }

    public static void setDefaultNotificationBuilder(Context context, XGCustomPushNotificationBuilder builder) {
        notificationBuilder = builder;
    }

    /**
     * Posts a local notification: the notification callback sees it first, then it is kept.
     */
    public static long addLocalNotification(Context context, XGLocalMessage message) {
        if (notifactionCallback != null) {
            notifactionCallback.handleNotify(new XGNotifaction(message.getTitle(), message.getContent(),
                    String.valueOf(message.getCustomContent())));
        }
        synchronized (localMessages) {
            localMessages.add(message);
            return localMessages.size();
        }
    }

    public static List<XGLocalMessage> getLocalMessages() {
        synchronized (localMessages) {
            return new ArrayList<XGLocalMessage>(localMessages);
        }
    }

    /**
     * The click that started this activity; no notification is ever clicked here, so null.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
