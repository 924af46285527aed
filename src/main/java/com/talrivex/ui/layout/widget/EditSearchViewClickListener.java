/*
 * Turns each click on an EditSearchView4C into a call to the handler named at construction,
 * passing the clicked View, keyed by View.class, in a fresh MethodSequence.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class EditSearchViewClickListener implements View.OnClickListener {

    final EditSearchView4C owner;

    final String methodName;

    EditSearchViewClickListener(EditSearchView4C owner, String methodName) {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public void onClick(View v) {
        MethodSequence methodSeq = new MethodSequence(this.methodName);
        methodSeq.setParam(View.class, v);
        try {
            // Resolved against the owner's attributes; any UIException is swallowed, so a failed
            // dispatch leaves the click with no effect.
            ViewUtils.fireEvent(this.owner.attributes, methodSeq);
        } catch (UIException e) {
            // ignore
        }
    }
}
