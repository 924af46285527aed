/*
 * Refuse action for a row of the fragment's dataLst. It reads so_nbr and woId from the row map and
 * opens the refusal dialog for them, or shows a generic error toast when the row is null.
 */
package com.talrivex.res.asgn.activity;

import android.widget.Toast;

import com.talrivex.res.asgn.adapter.OnRefuseListener;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class RefusedItemClickListener implements OnRefuseListener {
    final WoList4HBFragment fragment;

    RefusedItemClickListener(WoList4HBFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefuse(int position) {
        Map<String, Object> item = this.fragment.dataLst.get(position);
        if (item == null)
            Toast.makeText(this.fragment.getActivity(), "出错了...", Toast.LENGTH_SHORT).show();
        else {
            String soNbr = StringUtil.toStringOrEmpty(item.get("so_nbr"));
            String woId = StringUtil.toStringOrEmpty(item.get("woId"));
            this.fragment.genRefusedDialog(soNbr, woId);
        }
    }
}
