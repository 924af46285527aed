/*
 * Abstract fragment base for advert screens that gives the editable-dialog contract empty default
 * bodies and forwards activity results to its presenter. setPresent and both setEditable forms do
 * nothing, and getDialog and getUiCode return null, unless a subclass overrides them.
 */
package com.talrivex.res.businesshall.View.impl;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.talrivex.res.businesshall.View.EditableDialogView;
import com.talrivex.ui.base.BaseMvpFragment;
import com.talrivex.ui.presenter.Presenter;

public abstract class AdvertFragmentView extends BaseMvpFragment
        implements EditableDialogView {

    @Override
    public void setPresent(Presenter presenter) {

    }

    @Override
    public Dialog getDialog(String title) {
        return null;
    }

    @Override
    public void setEditable(boolean editable) {

    }

    public void setEditable(ViewGroup group, boolean editable) {

    }

    public String getUiCode() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to mPresenter after the framework handling, so a presenter such as
        // the edit presenter can fill fields from the returned extras; this throws if mPresenter
        // is still null at that point.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

}
