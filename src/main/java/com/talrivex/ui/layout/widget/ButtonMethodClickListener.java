/*
 * Turns a click on a Button4C into a call of a named handler. The handler receives the clicked
 * View inside a MethodSequence, fired against the owner's attributes.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class ButtonMethodClickListener implements android.view.View.OnClickListener
{
    final Button4C owner;
    final String methodName;

    ButtonMethodClickListener(Button4C owner, String methodName)
    {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public void onClick(View view)
    {
        MethodSequence sequence = new MethodSequence(this.methodName);
        sequence.setParam(View.class, view);
        try
        {
            // A UIException from the dispatch is caught and dropped, so a handler that cannot be
            // fired leaves the click without any visible effect.
            ViewUtils.fireEvent(this.owner.attributes, sequence);
        }
        catch (UIException e)
        {
        }
    }
}
