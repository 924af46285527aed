/*
 * Contract for widgets whose editing can be turned on or off with one call.
 */
package com.talrivex.ui.layout;

public interface EditableWidget {
    void setEditable(boolean editable);
}
