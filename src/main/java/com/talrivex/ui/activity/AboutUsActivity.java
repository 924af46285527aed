/*
 * Shows the about screen: a name from SysUser, and a version string read from the installed
 * package com.talrivex.mainframework and prefixed with "V". Its title bar's left button gets a
 * back listener.
 */
package com.talrivex.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.view.TitleBarView;

/**
 * 关于页面
 */

public class AboutUsActivity extends BaseActivity {

    /**
     * Fallback shown when the package lookup fails; a successful lookup overwrites it.
     */
    String versionName = "1.0";
    private TextView versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        versionText = (TextView) super.findViewById(R.id.version_text);

        TextView textView = (TextView)super.findViewById(R.id.version_name);
        textView.setText(SysUser.getCnPackageName());
        try {
            PackageManager pm = getApplicationContext().getPackageManager();
            versionName = pm.getPackageInfo("com.talrivex.mainframework", 0).versionName;
        }catch (PackageManager.NameNotFoundException e) {
            versionName="1.0";
        }
        // This local shadows the field, hence this.versionText on the next line; a versionName of
        // 2.1 displays as "V2.1".
        String versionText = "V" + versionName;
        this.versionText.setText(versionText);
        TitleBarView title = (TitleBarView)super.findViewById(R.id.title1);
        title.setTitleBar("关于", 0, 8, 8, false);
        title.getTitleLeftButton().setOnClickListener(new AboutUsBackListener(this));
    }
}
