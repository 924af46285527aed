/*
 * Forwards a grid item long click to the handler named at construction. It passes the same four
 * type-keyed parameters as an item click and fires them against the GridView4C's attributes.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class GridViewItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final GridView4C owner;

    final String methodName;

    GridViewItemLongClickListener(GridView4C owner, String methodName) {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MethodSequence methodSeq = new MethodSequence(this.methodName);
        methodSeq.setParam(AdapterView.class, parent);
        methodSeq.setParam(View.class, view);
        methodSeq.setParam(Integer.class, position);
        methodSeq.setParam(Long.class, id);
        try {
            ViewUtils.fireEvent(this.owner.attributes, methodSeq);
        } catch (UIException e) {
        }
        // Always reports the long click as unconsumed, even after the handler ran, so the grid may
        // still deliver a normal item click when the touch ends.
        return false;
    }

}
