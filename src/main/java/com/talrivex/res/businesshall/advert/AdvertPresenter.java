/*
 * Groups the advert presenters under the framework Presenter contract without adding any methods.
 */
package com.talrivex.res.businesshall.advert;

import com.talrivex.ui.presenter.Presenter;

public interface AdvertPresenter extends Presenter {


}
