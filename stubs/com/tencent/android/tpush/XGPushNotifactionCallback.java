/*
 * Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served by a
 * package registry. Plain local behaviour so that the app code runs; no push server is contacted.
 */
package com.tencent.android.tpush;

/** Called before a notification is shown; the handler calls doNotify() to show it. */
public interface XGPushNotifactionCallback {
    void handleNotify(XGNotifaction notifaction);
}
