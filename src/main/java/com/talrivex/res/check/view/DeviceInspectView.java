package com.talrivex.res.check.view;

import com.talrivex.ui.BaseView;

/**
 * Adds nothing to BaseView; the type of the inspection page.
 */
public interface DeviceInspectView extends BaseView{
}
