/*
 * Turns each click on an ImageWithTips4C into a call to the handler named at construction, passing
 * the clicked View, keyed by View.class, in a fresh MethodSequence.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class ImageWithTipsClickListener implements View.OnClickListener {

    final ImageWithTips4C owner;

    final String methodName;

    ImageWithTipsClickListener(ImageWithTips4C owner, String methodName) {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public void onClick(View v) {
        MethodSequence methodSeq = new MethodSequence(this.methodName);
        methodSeq.setParam(View.class, v);
        try {
            // Resolved against the owner's source rather than attributes; any UIException is
            // swallowed, so a failed dispatch is silent.
            ViewUtils.fireEvent(this.owner.source, methodSeq);
        } catch (UIException e) {
            // ignore
        }
    }

}
