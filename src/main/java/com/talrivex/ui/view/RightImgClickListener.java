package com.talrivex.ui.view;

import android.view.View;

/**
 * Default action of the EditLabelText right image: clears the value while the field is editable.
 */
class RightImgClickListener implements View.OnClickListener {

    final EditLabelText owner;

    RightImgClickListener(EditLabelText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.valueText.isEnabled()) {
            owner.valueText.setText("");
        }
    }
}
