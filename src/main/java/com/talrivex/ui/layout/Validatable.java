/*
 * Contract for inputs that report whether their value is valid and supply a Msg about it.
 */
package com.talrivex.ui.layout;

import com.talrivex.ui.entity.Msg;

public interface Validatable {
    boolean isValid();

    Msg getMessage();
}
