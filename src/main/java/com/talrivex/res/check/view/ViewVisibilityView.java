package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;

public interface ViewVisibilityView extends BaseView{

    /**
     * Takes no arguments; the implementer decides which views to show.
     */
    public void setViewVisibility();

}
