/*
 * Abstract activity base for advert edit screens that fills the editable-dialog view contract with
 * empty bodies. getDialog and getUiCode return null and both setEditable forms do nothing, so
 * callers get real behaviour only from a subclass that overrides them.
 */
package com.talrivex.res.businesshall.View.impl;

import android.app.Dialog;
import android.view.ViewGroup;

import com.talrivex.res.businesshall.View.EditableDialogView;
import com.talrivex.ui.base.BaseMvpActivity;

public abstract class AdvertEditView extends BaseMvpActivity implements EditableDialogView {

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
}
