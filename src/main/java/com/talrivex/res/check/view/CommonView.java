package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;

/**
 * Adds nothing to BaseView; a general type for common views.
 */
public interface CommonView extends BaseView{
}
