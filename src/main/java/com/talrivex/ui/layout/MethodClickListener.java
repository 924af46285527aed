/*
 * Click listener that calls a method, named by an onClick event in the layout description, on the
 * owner's shared object through ViewUtils.fireEvent. The clicked view is passed as a View
 * parameter. A UIException from the call is caught and ignored, so the click then has no effect.
 */
package com.talrivex.ui.layout;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class MethodClickListener implements View.OnClickListener {
    final BaseComponent owner;

    final String methodName;

    MethodClickListener(BaseComponent owner, String methodName) {
        this.owner = owner;
        this.methodName = methodName;
    }

    public void onClick(View view) {
        // Invoke the configured method on the owner's object with the clicked view
        MethodSequence sequence = new MethodSequence(this.methodName);
        sequence.setParam(View.class, view);

        try {
            ViewUtils.fireEvent(this.owner.getObject(), sequence);
        } catch (UIException e) {
        }

    }
}
