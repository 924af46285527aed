/*
 * Callback taking the position of the item an action applies to.
 */
package com.talrivex.ui.adapter;

public interface PositionCallback {

    /**
     * @param position 对应的Item的位置
     */
    public  void onItemAction(int position);
}
