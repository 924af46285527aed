/*
 * Applies the same rule to the second box: touches are consumed while owner.editable is false, and
 * the flag is read anew on each touch.
 */
package com.talrivex.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 第二个输入框的TOUCH事件监听器，屏蔽输入框的编辑事件。
 * 
 */
class SpinnerTouchBlockerSecond implements View.OnTouchListener {
    /**
     * 要关联的视图。
     */
    final SpinnerSelectView owner;
    
    /**
     * 唯一的构造函数。
     * @param spinner 指定要关联的下拉选择框视图。
     */
    SpinnerTouchBlockerSecond(SpinnerSelectView spinner) {
        owner = spinner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
       return !owner.editable;
    }

}
