/*
 * Forwards a grid item click to the handler named at construction. The adapter view, item view,
 * position and row id are packed into a new MethodSequence, which is fired against the
 * GridView4C's attributes.
 */
package com.talrivex.ui.layout.widget;

import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class GridViewItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * An instance of type GridView4C for GridViewItemClickListener.
     */
    final GridView4C owner;

    /**
     * An instance of GridViewItemClickListener for methodName.
     */
    final String methodName;

    /**
     * Constructor.
     * @param owner GridView4C
     * @param methodName String
     */
    GridViewItemClickListener(GridView4C owner, String methodName) {
        this.owner = owner;
        this.methodName = methodName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodSequence methodSeq = new MethodSequence(this.methodName);
        methodSeq.setParam(AdapterView.class, parent);
        methodSeq.setParam(View.class, view);
        // Each value is keyed by its class, so position goes in boxed as Integer and id as Long
        // rather than as primitives.
        methodSeq.setParam(Integer.class, position);
        methodSeq.setParam(Long.class, id);
        try {
            // A UIException from dispatch is discarded, so the click ends silently.
            ViewUtils.fireEvent(this.owner.attributes, methodSeq);
        } catch (UIException e) {
        }
    }

}
