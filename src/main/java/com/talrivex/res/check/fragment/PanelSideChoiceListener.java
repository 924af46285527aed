/*
 * Records the row picked in the panel-side single-choice dialog as the fragment's panelIndex. The
 * choice only takes effect when PanelSideConfirmListener handles the OK button.
 */
package com.talrivex.res.check.fragment;

import android.content.DialogInterface;

class PanelSideChoiceListener implements DialogInterface.OnClickListener {

    // ----------------------------------------
    // Domain Attributes
    // ----------------------------------------
    final PanelSideClickListener owner;

    // ----------------------------------------
    // Class Constructors
    // ----------------------------------------
    PanelSideChoiceListener(PanelSideClickListener owner) {
        this.owner = owner;
    }

    // ----------------------------------------
    // Business Accessors
    // ----------------------------------------
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the zero-based position in panelNameList, so picking the second entry stores 1.
        owner.fragment.panelIndex = which;
    }
}
