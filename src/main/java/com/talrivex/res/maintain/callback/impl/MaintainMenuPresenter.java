/*
 * Handles two menu clicks by starting screens through implicit intents whose action string is a
 * target activity's fully qualified class name, using the activity stored by attachActivity.
 */
package com.talrivex.res.maintain.callback.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talrivex.res.maintain.activity.ServManageActivity;
import com.talrivex.res.maintain.callback.EmptyView;
import com.talrivex.ui.activity.DeviceListManagerActivity;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.presenter.impl.BasePresenter;

public class MaintainMenuPresenter extends BasePresenter implements EmptyView {
    private Activity activity;

    @Override
    protected void putExtra(String key, String value) {

    }

    @Override
    public Msg getMsg() {
        return null;
    }

    /**
     * Adds the line-arrange activity's class name as the "action" extra. Both click handlers need
     * attachActivity to have run first, since activity stays null until then.
     */
    public void onLineArrangeClick(View v){
        Intent intent = new Intent(DeviceListManagerActivity.class.getName());
        intent.putExtra("action", "com.talrivex.res.maintain.activity.LineArrangeActivity");
        activity.startActivity(intent);
    }

    public void onMaintainClick(View v){
        Intent intent = new Intent(ServManageActivity.class.getName());
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void attachActivity(Activity activity) {
        super.attachActivity(activity);
        this.activity = activity;
    }
}
