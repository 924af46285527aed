/*
 * Declares resource-screen actions: querying by account number or SN, refreshing info panels,
 * showing results, handling optical-box, obd, odd, terminal-item and replace-terminal clicks,
 * taking a ParamsReceiver, and submitting.
 */
package com.talrivex.res.maintain.callback;

import android.view.View;

import com.talrivex.res.maintain.callback.impl.ParamsReceiver;
import com.talrivex.ui.presenter.Presenter;

public interface ResourceMaintainView extends Presenter {
    void onOpticalBoxClick(View v);
    void onTerminalItemClick(View v, int index);
    void setCallback(ParamsReceiver callback);
    void queryByAccNbr(String accNbr);
    void onObdClick(View v);

    void queryBySn(String sn);
    void refreshInfoPanels();
    void onOddClick(View v);

    void showResults();
    void onReplaceTerminalClick(View v);
    void submit();
}
