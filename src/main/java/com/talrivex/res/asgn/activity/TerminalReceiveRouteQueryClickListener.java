/*
 * Checks the router MAC entered in one row of the router layout. It records the row index on the
 * activity and warns if the MAC is empty. Otherwise it clears that row's other fields and asks the
 * presenter to check the MAC with the argument "9".
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.QrSpinnerSelectView;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由器MAC地址查询
 */
class TerminalReceiveRouteQueryClickListener implements View.OnClickListener {

    final TerminalReceiveActivity activity;
    final int index;
    final QrSpinnerSelectView spinner;
    final TextView textView;
    final ViewGroup group;

    TerminalReceiveRouteQueryClickListener(TerminalReceiveActivity activity, int index, QrSpinnerSelectView spinner, TextView
                                           textView, ViewGroup group) {
        this.activity = activity;
        this.index = index;
        this.spinner = spinner;
        this.textView = textView;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // The index is saved before the empty check, so even a rejected tap makes this row the
        // activity's current row. The scan and factory listeners of the router rows set the same
        // field.
        activity.mItemClickEventRouteLayout = index;
        String ontMac = spinner.getKeyText();
        if (StringUtil.isEmpty(ontMac)) {
            AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "请先输入MAC地址！").show();
        } else {
            List<View> excludeViewTags = new ArrayList<View>();
            excludeViewTags.add(textView);
            excludeViewTags.add(spinner);
            activity.clearViewData(group, excludeViewTags);
            activity.mTerminalReceivePresenter.checkMac(ontMac, "9");
        }
    }
}
