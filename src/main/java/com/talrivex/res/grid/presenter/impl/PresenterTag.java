/*
 * An empty interface with no methods and no supertype.
 */
package com.talrivex.res.grid.presenter.impl;

public interface PresenterTag {
}
