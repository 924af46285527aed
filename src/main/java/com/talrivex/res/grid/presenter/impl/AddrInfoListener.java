/*
 * Empty interface; AddrInfoPresenter only keeps the instance given to bindPresenter.
 */
package com.talrivex.res.grid.presenter.impl;

public interface AddrInfoListener {
}
