/*
 * Abstract ListActivity base. In onCreate it goes full-screen, reads the encryptUsable preference
 * and gets the MosApp application object. setTitleBar installs a custom title layout, looks up its
 * views and wires three listeners: the left button goes back, tapping the title area starts the
 * work-area change action, and the right button does nothing. A back press on one of a fixed set
 * of top-level list screens jumps to the home intent with CLEAR_TOP instead of closing just one
 * activity.
 */
package com.talrivex.ui.base;

import android.app.ActivityManager;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.cache.MosApp;

/**
 * 项目基类（列表）
 */
public abstract class BaseListActivity extends ListActivity {
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    public boolean extraFlag = false;
    public String pendingTitle = null;
    public MosApp mosApp;
    private String isScreen;
    private String encryptUsable;
    private SharedPreferences sharedPreferences;
    private TextView titleTextView;
    private ImageButton titleLeftButton;
    private RelativeLayout titleLayout;
    private ImageView titleDownArrow;
    private ImageButton titleRightButton;


    public void bindBackButton() {
        titleLeftButton.setOnClickListener(new BackClickListener(this));
    }

    public void bindChangeAreaButton() {
        titleLayout.setOnClickListener(new ChangeWorkAreaClickListener(this));
    }

    public void bindRightButton() {
        titleRightButton.setOnClickListener(new BlankClickListener(this));
    }


    @Override
    public void onBackPressed() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns only the topmost task. The class name of its top activity
        // loses its first 26 characters, and the short name left over is compared below.
        String currActivity = am.getRunningTasks(1).get(0).topActivity.getClassName().substring(26);
        // For any of these seven names, back clears the stack down to the activity that handles
        // the home action rather than returning to the previous screen.
        if (currActivity.equals("AllTaskListActivity") ||
                currActivity.equals("WoQueryActivity") ||
                currActivity.equals("ProcessQueryActivity") ||
                currActivity.equals("StatisticalReportActivity") ||
                currActivity.equals("KnowledgeBaseMainActivity") ||
                currActivity.equals("BulletinListActivity") ||
                currActivity.equals("SetUpActivity")) {
            Intent intent = new Intent("com.talrivex.framework.HOME");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // If the key is absent, the empty-string default is stored instead.
        encryptUsable = sharedPreferences.getString("encryptUsable", "");
        mosApp = (MosApp) getApplication();
    }

    @Override
    public void onRestart() {
        // If MosApp reports isReady, the activity runs the framework restart and then finishes;
        // otherwise it simply restarts.
        if (mosApp.isReady()) {
            super.onRestart();
            finish();
        } else {
            super.onRestart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setIsScreen(String unit) {
        this.isScreen = unit;
    }

    /**
     * 设置TitleBar
     *
     * @param title 标题
     */
    public void setTitleBar(final String title) {
        // Must run before the lookups below, because the title views exist only once the custom
        // title layout is installed. setTitleText and the three bind methods dereference these
        // fields, so calling them before setTitleBar throws NullPointerException.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

        titleLeftButton = (ImageButton) findViewById(R.id.titlebar_img_btn_left);
        titleTextView = (TextView) findViewById(R.id.titlebar_text);
        titleDownArrow = (ImageView) findViewById(R.id.titlebar_down_arrow);
        titleLayout = (RelativeLayout) findViewById(R.id.titlebar_title);
        titleRightButton = (ImageButton) findViewById(R.id.titlebar_img_btn_right);
        setTitleText(title);
        bindBackButton();
        bindChangeAreaButton();
        bindRightButton();
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }
}
