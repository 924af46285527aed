/*
 * Applies the chosen panel side when the dialog's OK button is pressed. It copies the id and name
 * at panelIndex into the fragment, shows the name in tv_panel_type and passes the id to the
 * presenter's setValue.
 */
package com.talrivex.res.check.fragment;

import android.content.DialogInterface;
import android.widget.AdapterView;

class PanelSideConfirmListener implements DialogInterface.OnClickListener {

    // ----------------------------------------
    // Domain Attributes
    // ----------------------------------------
    final PanelSideClickListener owner;

    // ----------------------------------------
    // Class Constructors
    // ----------------------------------------
    PanelSideConfirmListener(PanelSideClickListener owner) {
        this.owner = owner;
    }

    // ----------------------------------------
    // Business Accessors
    // ----------------------------------------
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // INVALID_POSITION (-1) means no row is checked, and then nothing changes. With size M and
        // panelIndex 1, panelId becomes B and panelName becomes the second name.
        if (owner.fragment.panelIndex != AdapterView.INVALID_POSITION) {
            owner.fragment.panelId = owner.fragment.panelIdList[owner.fragment.panelIndex];
            owner.fragment.panelName = owner.fragment.panelNameList[owner.fragment.panelIndex];
            owner.fragment.tv_panel_type.setText(owner.fragment.panelName);
            owner.fragment.mPresenter.setValue(owner.fragment.panelId);
        }
    }
}
