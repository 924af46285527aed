/*
 * Contract for a location screen that takes coordinates as boxed Doubles, switches pages, shows
 * progress, resets, and reports readiness.
 */
package com.talrivex.ui;

import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.DeviceSelectListener;

public interface LocationView extends Presenter{
    
    void setLocation(Double longitude , Double latitude);
    void selectItem(DeviceSelectListener listener);
    void showPage(int index);
    
    void setProgress(int progress);
    boolean isReady();
    void reset();
}
