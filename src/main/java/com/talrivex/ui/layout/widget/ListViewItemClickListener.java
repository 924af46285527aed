/*
 * Forwards a list item click to the handler named at construction. The adapter view, item view,
 * position and row id are passed in a new MethodSequence.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class ListViewItemClickListener implements AdapterView.OnItemClickListener {

    final ListView4C owner;

    final String methodName;

    ListViewItemClickListener(ListView4C owner, String methodName) {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodSequence methodSeq = new MethodSequence(this.methodName);
        methodSeq.setParam(AdapterView.class, parent);
        methodSeq.setParam(View.class, view);
        // Position and id are keyed as the boxed Integer and Long classes, not as primitive types.
        methodSeq.setParam(Integer.class, position);
        methodSeq.setParam(Long.class, id);
        try {
            // Unlike the grid listeners, dispatch resolves against the owner's data; a UIException
            // is swallowed silently.
            ViewUtils.fireEvent(this.owner.data, methodSeq);
        } catch (UIException e) {
            // ignore
        }
    }

}
