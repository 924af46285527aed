/*
 * Dispatches a title-bar left-button click to the named method on the host object.
 */
package com.talrivex.ui.layout;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class LeftButtonClickListener implements View.OnClickListener {
    /**
     * 引用
     */
    final TitleBarPage owner;

    /**
     * 方法
     */
    final String methodName;

    /**
     * 构造函数
     * @param titleBarPage
     */
    LeftButtonClickListener(TitleBarPage titleBarPage, final String methodName) {
        this.owner = titleBarPage;
        this.methodName = methodName;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // 左按钮监听
        final MethodSequence sequence = new MethodSequence(this.methodName);
        // The clicked view is attached under View.class before ViewUtils.fireEvent runs the
        // sequence against the host.
        sequence.setParam(View.class, v);
        try {
            // A UIException from the dispatch is caught and ignored, so a failed call has no
            // visible effect.
            ViewUtils.fireEvent(this.owner.getObject(), sequence);
        }
        catch (UIException e) {
        }
    }

}
