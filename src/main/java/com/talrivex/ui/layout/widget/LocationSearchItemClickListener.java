/*
 * Click listener for a LocationSearchView4C that wraps the clicked View in a MethodSequence for
 * the given method name and fires it with the owner's data as target; a UIException is caught and
 * ignored.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class LocationSearchItemClickListener implements android.view.View.OnClickListener
{
    final LocationSearchView4C owner;
    final String methodName;

    LocationSearchItemClickListener(LocationSearchView4C owner,
            String methodName)
    {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public void onClick(View v)
    {
        MethodSequence sequence = new MethodSequence(this.methodName);
        sequence.setParam(View.class, v);
        try
        {
            ViewUtils.fireEvent(this.owner.data, sequence);
        }
        catch (UIException e)
        {
        }
    }
}
