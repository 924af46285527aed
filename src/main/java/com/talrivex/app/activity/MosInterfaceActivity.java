package com.talrivex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.talrivex.ui.R;
import com.talrivex.ui.cache.PreferenceStore;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.LoadingDialog;
import com.talrivex.ui.view.MessageDialog;

/**
 * Entry for another app that opens a work screen for an order: extras "staffId", "VIEWNAME" (the
 * screen to open) and "soNbr". The staff member is logged in, then MosLoginSuccessHandler routes.
 */
public class MosInterfaceActivity extends Activity {

    final LoadingDialog loadingDialog = new LoadingDialog(this);
    final Handler handler = new LoadingDismissHandler(loadingDialog);
    final PreferenceStore store = new PreferenceStore("com.talrivex.rms.default");
    LoginNavigator navigator;
    String action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome_activity);
        Intent intent = getIntent();
        action = intent.getStringExtra("VIEWNAME");
        String staffId = intent.getStringExtra("staffId");
        if (StringUtil.isBlank(staffId)) {
            showError("登录信息异常！");
            return;
        }
        navigator = new LoginNavigator(this, new MosLoginSuccessHandler(this, intent.getStringExtra("soNbr")));
        ServiceRequest request = new ServiceRequest(JsonMap.create().put("staffId", staffId).toJSONObject(),
                "userService", "", new MosSysUserResponseHandler(this), new MosLoginErrorListener(this), this);
        request.setLoadingDialog(loadingDialog);
        request.execute();
    }

    /**
     * Looks the order up (by the caller's "soNbr", else the one given at start), puts its details
     * into the intent and starts it.
     */
    void startResActivity(Intent intent, String soNbr, String defaultSoNbr) {
        String nbr = StringUtil.isBlank(soNbr) ? defaultSoNbr : soNbr;
        ServiceRequest request = new ServiceRequest(JsonMap.create().put("soNbr", nbr).toJSONObject(),
                "rms2MosService", "querySoInfoBySoNbr", new MosSoInfoResponseHandler(this, intent),
                new MosFinishListener(this), this);
        request.execute();
    }

    void showError(String message) {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setPositiveButton("确定", new MosCloseClickListener(this));
        dialog.show();
    }
}
