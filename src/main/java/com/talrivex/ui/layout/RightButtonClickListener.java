package com.talrivex.ui.layout;

import android.view.View;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.util.ViewUtils;

class RightButtonClickListener implements View.OnClickListener {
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
    RightButtonClickListener(TitleBarPage titleBarPage, final String methodName) {
        this.owner = titleBarPage;
        this.methodName = methodName;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        // 右按钮监听
        MethodSequence sequence = new MethodSequence(this.methodName);
        // The clicked view is passed to the handler as its View parameter; the handler runs on the
        // host object.
        sequence.setParam(View.class, v);
        try {
            ViewUtils.fireEvent(this.owner.getObject(), sequence);
        }
        catch (UIException e) {
            // Failures are only printed, so a broken handler does not throw from the click.
            e.printStackTrace();
        }
    }
}
