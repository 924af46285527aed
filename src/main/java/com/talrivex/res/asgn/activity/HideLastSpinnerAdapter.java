/*
 * ArrayAdapter for a spinner that reports one item fewer than its array holds and hides the
 * drop-down row at hiddenPosition.
 */
package com.talrivex.res.asgn.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class HideLastSpinnerAdapter extends ArrayAdapter<String>
{

    final ResAsgn4NMActivity activity;

    final int hiddenPosition;

    HideLastSpinnerAdapter(ResAsgn4NMActivity activity, Context context, int textViewResourceId, String[] objects,
            int hiddenPosition)
    {
        super(context, textViewResourceId, objects);
        this.activity = activity;
        this.hiddenPosition = hiddenPosition;
    }

    @Override
    public int getCount()
    {
        // With four strings this returns 3, so positions 0 to 2 are listed and the last array
        // element is never offered.
        return super.getCount() - 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        View v = super.getDropDownView(position, convertView, parent);
        if (hiddenPosition == position)
        {
            // Rows are recycled through convertView, so both branches set visibility to undo a
            // GONE left by another position.
            v.setVisibility(View.GONE);
        } else
        {
            v.setVisibility(View.VISIBLE);
        }
        return v;
    }

}
