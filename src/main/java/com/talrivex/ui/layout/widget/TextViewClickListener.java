package com.talrivex.ui.layout.widget;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

/**
 * Forwards clicks on a TextView4C to the handler named by methodName, resolved against the owner's
 * tag.
 */
class TextViewClickListener implements View.OnClickListener {

    final TextView4C owner;

    final String methodName;

    TextViewClickListener(TextView4C owner, String methodName) {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public void onClick(View v) {
        MethodSequence methodSeq = new MethodSequence(this.methodName);
        methodSeq.setParam(View.class, v);
        // A UIException from the handler is dropped, so a failing handler never breaks the click.
        try {
            ViewUtils.fireEvent(this.owner.tag, methodSeq);
        } catch (UIException e) {
            // ignore
        }
    }

}
