/*
 * Forwards to InfoResultActivity for province SX and otherwise to ServManageActivity, then
 * finishes so that it leaves no screen behind.
 */
package com.talrivex.res.maintain.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrivex.ui.models.SysUser;

public class TransferActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
            // The class name is used as the intent action, which the target activity must declare.
            startActivity(new Intent(InfoResultActivity.class.getName()));
        } else {
            startActivity(new Intent(ServManageActivity.class.getName()));
        }
        finish();
    }
}
