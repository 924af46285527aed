/*
 * Marker interface that extends BaseView and adds no members of its own.
 */
package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;

public interface PlainView extends BaseView {
}
