package com.talrivex.framework.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.talrivex.framework.R;

/**
 * Framework start screen: shows the welcome layout while SplashThread waits, then opens
 * LoginActivity on the first run and the login action afterwards.
 */
public class WelcomeActivity extends Activity {

    boolean firstRun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome_activity);
        SharedPreferences prefer = getSharedPreferences("isFirstRun", MODE_PRIVATE);
        firstRun = prefer.getBoolean("firstRun", true);
        prefer.edit().putBoolean("firstRun", false).commit();
        new SplashThread(this).start();
    }
}
