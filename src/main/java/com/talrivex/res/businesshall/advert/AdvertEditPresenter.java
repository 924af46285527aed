/*
 * Presenter actions for the advert edit screen: choosing an advert type and filling in the current
 * location, each triggered from a view.
 */
package com.talrivex.res.businesshall.advert;

import android.view.View;

public interface AdvertEditPresenter extends AdvertPresenter {
    public void selectAdvertType(View view);

    public void fillLocation(View view);
}
