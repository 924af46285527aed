/*
 * Reports every touch on a ListView4C to the handler named at construction. The View and
 * MotionEvent are passed in a MethodSequence fired against the owner's data.
 */
package com.talrivex.ui.layout.widget;

import android.view.MotionEvent;
import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class ListViewTouchListener implements View.OnTouchListener {

    final ListView4C owner;

    /**
     * A string instance.
     */
    final String methodName;

    /**
     * Constructor.
     * @param owner ListView4C
     * @param methodName String
     */
    ListViewTouchListener(ListView4C owner, String methodName) {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MethodSequence methodSeq = new MethodSequence(this.methodName);
        methodSeq.setParam(View.class, v);
        methodSeq.setParam(MotionEvent.class, event);
        try {
            ViewUtils.fireEvent(this.owner.data, methodSeq);
        } catch (UIException e) {
            // ignore
        }
        // Returning false leaves the touch unconsumed, so the list's own scrolling and click
        // handling still run; a dispatch UIException has already been ignored above.
        return false;
    }

}
