/*
 * Extends PresenterMarker with one call that sets an index range from an origin to a limit.
 */
package com.talrivex.res.grid.presenter;

public interface RangeView extends PresenterMarker {

    void setRange(int idxOrigin, int idxLimit);
}
