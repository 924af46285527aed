/*
 * Dispatches a title-bar middle-button click to the method named when the listener was created,
 * using the host object as the target.
 */
package com.talrivex.ui.layout;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class MiddleButtonClickListener implements View.OnClickListener {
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
     * 
     * @param titleBarPage
     * @param methodName
     */
    MiddleButtonClickListener(TitleBarPage titleBarPage, String methodName) {
        this.owner = titleBarPage;
        this.methodName = methodName;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        MethodSequence sequence = new MethodSequence(this.methodName);
        // The clicked view is attached under View.class, so it can be supplied to the target
        // method.
        sequence.setParam(View.class, v);
        try {
            ViewUtils.fireEvent(this.owner.getObject(), sequence);
        }
        catch (UIException e) {
            // Dispatch failures are only printed, and otherwise the click does nothing.
            e.printStackTrace();
        }
    }

}
