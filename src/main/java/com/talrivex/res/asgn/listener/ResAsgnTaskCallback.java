/*
 * Declares no members of its own and only extends Presenter.
 */
package com.talrivex.res.asgn.listener;

import com.talrivex.ui.presenter.Presenter;

public interface ResAsgnTaskCallback extends Presenter {

}
