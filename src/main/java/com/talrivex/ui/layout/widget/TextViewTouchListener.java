package com.talrivex.ui.layout.widget;

import android.view.MotionEvent;
import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

/**
 * Reports every touch to the handler named by methodName, resolved against the owner's tag, and
 * never consumes the event.
 */
class TextViewTouchListener implements View.OnTouchListener {

    final TextView4C owner;

    final String methodName;

    TextViewTouchListener(TextView4C owner, String methodName) {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MethodSequence methodSeq = new MethodSequence(this.methodName);
        methodSeq.setParam(View.class, v);
        methodSeq.setParam(MotionEvent.class, event);
        try {
            ViewUtils.fireEvent(this.owner.tag, methodSeq);
        } catch (UIException e) {
            // ignore
        }
        // Returning false lets the view's own touch handling continue.
        return false;
    }

}
