/*
 * Selection callback for the order-type picker. It writes the chosen label into the text view and
 * sets the fragment's orderType from column 0 of the matching mOBDDataAry row. It then clears the
 * loaded rows and counters, resets to page 1 and queries again.
 */
package com.talrivex.res.asgn.activity;

import android.widget.TextView;

import com.talrivex.res.asgn.view.ItemClickCallback;

class WoListOrderTypeSelectListener implements ItemClickCallback {

    WoListOrderTypeSelectListener(WoList4HBFragment woList4HBFragment, TextView textView) {
        this.fragment = woList4HBFragment;
        this.view = textView;
    }

    @Override
    public void accept(int index) {
        if ((index >= 0)
                && (index <= this.fragment.mOBDDateList.size())) {
            String str = this.fragment.mOBDDateList
                    .get(index);
            this.view.setText(str);
            // The label list and data array share indices, so the row at the chosen index supplies
            // the type code, for example "RES" or "OBD".
            this.fragment.orderType = this.fragment.mOBDDataAry[index][0];

            this.fragment.dataLst.clear();
            this.fragment.obdCount = 0;
            this.fragment.onuCount = 0;
            this.fragment.mCount = 0;

            this.fragment.mPageNo = 1;

            // The type chosen above picks the service. RES uses rms90Itf2MosService and also
            // reloads failure causes; every other type uses rms2MosService. WoListResponseCallback
            // picks its parsing branch from this name.
            if ("RES".equals(this.fragment.orderType)) {
                this.fragment.serviceName = "rms90Itf2MosService";
                this.fragment.queryFailCause();
            }else{
                this.fragment.serviceName = "rms2MosService";
            }
            this.fragment.queryWorkOrder();

        }
    }

    final WoList4HBFragment fragment;
    final TextView view;
}
