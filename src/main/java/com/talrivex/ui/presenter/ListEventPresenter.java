/*
 * Declares no methods, so it carries only the inherited Presenter contract.
 */
package com.talrivex.ui.presenter;

public interface ListEventPresenter extends Presenter {

}
