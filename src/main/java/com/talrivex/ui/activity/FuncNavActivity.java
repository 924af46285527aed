/*
 * Back must be pressed twice to leave. The first press sets isExit, shows a toast and queues
 * message 0 to exitHandler after 2000 ms. Any press while isExit is true instead posts the exit
 * runnable after 700 ms.
 */
package com.talrivex.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

/**
 * The function navigation under the ui package's name: the framework screen with this package's
 * back, settings and exit handling.
 */
public class FuncNavActivity extends com.talrivex.framework.activity.FuncNavActivity {

    /**
     * Static, so the flag is shared by every instance of this screen.
     */
    static boolean isExit = false;

    final Handler exitHandler = new FuncNavExitHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftBtnClickListener(new FuncNavBackClickListener(this));
        titleBar.setRightBtnClickListener(new FuncNavSetUpClickListener(this));
    }

    @Override
    public void onBackPressed() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            new Handler().postDelayed(new FuncNavExitRunnable(this), 700L);
        }
    }
}
