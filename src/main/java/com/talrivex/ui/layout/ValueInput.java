/*
 * Contract for inputs that accept a value, return their data as a string and report text changes
 * to a TextChangeListener.
 */
package com.talrivex.ui.layout;

import com.talrivex.ui.presenter.impl.TextChangeListener;

public interface ValueInput {
    void setValue2(Object value);

    String getData();

    void setOnTextChangedListener(TextChangeListener listener);
}
