/*
 * Hosts HomeFragment under a title bar whose left button goes back and whose right button opens
 * settings, and turns the back key into a two-step exit.
 */
package com.talrivex.framework.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.talrivex.framework.R;
import com.talrivex.ui.activity.HomeFragment;
import com.talrivex.ui.view.TitleBarView;

/**
 * 功能导航: the menu grid of the logged-in user under a title bar with back and settings buttons;
 * back pressed twice within two seconds leaves the app.
 */
public class FuncNavActivity extends FragmentActivity {

    /**
     * Static, so every instance of this activity shares one flag instead of keeping one per
     * screen.
     */
    static boolean isExiting = false;

    protected TitleBarView titleBar;
    final Handler handler = new ExitResetHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.func_nav_activity);
        titleBar = (TitleBarView) findViewById(R.id.title1);
        titleBar.setTitleBar(getString(R.string.func_nav_title), View.VISIBLE, View.VISIBLE, View.GONE, false);
        titleBar.setLeftBtnClickListener(new FuncNavBackListener(this));
        titleBar.setRightBtnClickListener(new OpenSettingsListener(this));
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new HomeFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        // The first press only sets the flag, shows a toast and sends message 0 to the handler
        // 2000 ms later. A press while the flag is set posts ExitAppRunnable after 700 ms. super
        // is never called, so back never closes the screen directly.
        if (!isExiting) {
            isExiting = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            new Handler().postDelayed(new ExitAppRunnable(this), 700L);
        }
    }
}
