/*
 * Declares info, detail and line click handlers plus setters for the account number and SN.
 */
package com.talrivex.res.maintain.callback;

import android.view.View;

import com.talrivex.ui.presenter.Presenter;

public interface ButtonView extends Presenter {
    void onInfoClick(View v);
    void onDetailClick(View v);
    void setAccNbr(String accNbr);
    void setSn(String sn);
    void onLineClick(View v);
}
