package com.talrivex.app.activity;

import android.app.Activity;
import android.database.DataSetObserver;

import com.talrivex.ui.adapter.AdapterObservable;
import com.talrivex.ui.adapter.EmptyListener;
import com.talrivex.ui.view.AlertDialog;

/**
 * Carries an entry activity on after its login reply is cached, the way MainLoginActivity does:
 * the observers named in the string array "def_data_observer" load the login data, and when the
 * last of them is done the given listener opens the next screen.
 */
public class LoginNavigator {
    final AdapterObservable observable = new AdapterObservable();

    public LoginNavigator(Activity activity, EmptyListener next) {
        try {
            int arrayId = activity.getResources().getIdentifier("def_data_observer", "array", activity.getPackageName());
            String[] classNames = activity.getResources().getStringArray(arrayId);
            for (String className : classNames) {
                Class<?> claz = Class.forName(className);
                DataSetObserver observer = (DataSetObserver) claz.getConstructor(AdapterObservable.class).newInstance(observable);
                observable.registerObserver(observer);
            }
            observable.setEmptyListener(next);
        } catch (Exception e) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.ERROR, "基础数据配置异常").show();
        }
    }

    /** The login data is cached: lets the observers run. */
    public void proceed() {
        observable.notifyChanged();
    }
}
