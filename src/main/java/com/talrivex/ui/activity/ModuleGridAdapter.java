/*
 * Serves the activity's moduleList to a grid, reading the list on every call. Item ids are just
 * positions, and each cell is a centred TextView.
 */
package com.talrivex.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Map;

/**
 * One cell per module of the device panel, showing its "panelName".
 */
class ModuleGridAdapter extends BaseAdapter {
    final ModuleDialogActivity activity;

    ModuleGridAdapter(ModuleDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.moduleList.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.moduleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused. A recycled view of any other type is dropped and a new
        // TextView is built.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        cell.setGravity(Gravity.CENTER);
        Map<String, String> module = activity.moduleList.get(position);
        // A module without a panelName key yields null, which TextView shows as empty text.
        cell.setText(module.get("panelName"));
        return cell;
    }
}
