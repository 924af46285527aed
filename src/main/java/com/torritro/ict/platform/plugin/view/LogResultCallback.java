/*
 * Logs only the length of each result string, using 0 for a null result.
 */
package com.torritro.ict.platform.plugin.view;

import android.util.Log;

import com.torritro.ict.platform.plugin.callback.ResultCallback;

final class LogResultCallback implements ResultCallback {
    LogResultCallback(PluginDemoActivity PluginDemoActivity) {
    }

    @Override
    public final void onResult(String jsonStr) {
        // 结果中含有访问令牌，只记录长度
        Log.i("pd", "tester:  jsonStr length " + (jsonStr == null ? 0 : jsonStr.length()));
    }
}
