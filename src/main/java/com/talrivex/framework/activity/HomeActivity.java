/*
 * Shows HomeContainerFragment full screen and takes the back key for a two-step exit, the same
 * pattern as the other framework screens but done in onKeyDown.
 */
package com.talrivex.framework.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.talrivex.framework.R;
import com.talrivex.ui.activity.HomeContainerFragment;

/**
 * Framework home screen: the home container (header, banner and menu grid) with the
 * press-back-twice exit.
 */
public class HomeActivity extends FragmentActivity {

    static boolean isExit = false;

    final Handler handler = new HomeExitResetHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.home_activity);
        getSupportFragmentManager().beginTransaction()
                .replace(com.talrivex.ui.R.id.home_activity_content, new HomeContainerFragment()).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            new Handler().postDelayed(new HomeExitRunnable(this), 700L);
        }
        // Returning true for back in both branches keeps the system from closing the activity
        // itself.
        return true;
    }
}
