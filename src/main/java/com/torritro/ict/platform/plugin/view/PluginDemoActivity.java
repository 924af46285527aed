/*
 * Sets the demo layout and then starts a token request through the short launcher form, logging
 * the result. Because it runs in onCreate, each time the activity is recreated it starts another
 * request.
 */
package com.torritro.ict.platform.plugin.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.torritro.ict.platform.plugin.launcher.PluginLauncher;

/**
 * 入口
 */
public final class PluginDemoActivity extends Activity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugin_demo);
        Log.i("pd", "tester:  onCreate");
        PluginLauncher.start(this, new LogResultCallback(this));
    }
}
