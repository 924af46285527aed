/*
 * Fills the name and id text views from the resWaitData entry at the picked popup position.
 * ResWaitListCallback adds an entry only for rows that also add a popup item, so positions match.
 */
package com.talrivex.res.asgn.activity;

import android.widget.TextView;

import com.talrivex.res.asgn.view.ItemClickCallback;

import java.util.Map;

class ResWaitItemSelectListener implements ItemClickCallback {
    final WoList4HBFragment fragment;
    final TextView nameView;
    final TextView idView;

    ResWaitItemSelectListener(WoList4HBFragment fragment, TextView nameView, TextView idView) {
        this.fragment = fragment;

        this.nameView = nameView;
        this.idView = idView;
    }

    @Override
    public void accept(int position) {
        // Does nothing while no failure causes are loaded.
        if (this.fragment.resWaitData == null || this.fragment.resWaitData.size() <= 0)
            return;
        Map<String, String> item = this.fragment.resWaitData.get(position);
        this.nameView.setText(item.get("name"));
        this.idView.setText(item.get("id"));
    }
}
