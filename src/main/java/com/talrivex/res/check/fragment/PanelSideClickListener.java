/*
 * Opens a single-choice dialog of panel sides built from the presenter's panel size value, with
 * the fragment's current panelIndex pre-checked. PanelSideChoiceListener stores each pick in
 * panelIndex, and PanelSideConfirmListener applies it when OK is pressed. Both listeners receive
 * this listener and reach the fragment through its fragment field.
 */
package com.talrivex.res.check.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.talrivex.ui.util.StringUtil;

/**
 * @说明：设备正/反面弹出框
 */
class PanelSideClickListener implements View.OnClickListener {

    // ----------------------------------------
    // Domain Attributes
    // ----------------------------------------
    final DevicePanel4BigResFragmentNew fragment;

    // ----------------------------------------
    // Class Constructors
    // ----------------------------------------
    PanelSideClickListener(DevicePanel4BigResFragmentNew fragment) {
        this.fragment = fragment;
    }

    // ----------------------------------------
    // Business Accessors
    // ----------------------------------------
    @Override
    public void onClick(View v) {
        String panelSize = fragment.mPresenter.getValue();
        // No size value means no dialog is shown.
        if (StringUtil.isEmpty(panelSize)) {
            return;
        }
        // S yields one side (A) and M yields two (A and B). For any other non-empty value,
        // panelIdList and panelNameList keep whatever they held before.
        if ("S".equalsIgnoreCase(panelSize)) {
            fragment.panelIdList = new String[] { "A" };
            fragment.panelNameList = new String[] { "正面" };
        } else if ("M".equalsIgnoreCase(panelSize)) {
            fragment.panelIdList = new String[] { "A", "B" };
            fragment.panelNameList = new String[] { "正面", "反面" };
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("请选择单双面板");
        builder.setSingleChoiceItems(fragment.panelNameList, fragment.panelIndex, new PanelSideChoiceListener(this));
        builder.setPositiveButton("确定", new PanelSideConfirmListener(this));
        // A new dialog is built and shown on each click.
        final AlertDialog dialog = builder.create();
        dialog.show();
    }
}
