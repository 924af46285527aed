/*
 * Declares no members of its own and only extends Presenter; FttbAsgnPresenter implements it.
 */
package com.talrivex.res.asgn.listener;

import com.talrivex.ui.presenter.Presenter;

public interface ResAsgnPresenter extends Presenter {

}
