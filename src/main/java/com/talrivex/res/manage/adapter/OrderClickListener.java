/*
 * On click, passes the whole data map at its captured position to the owning adapter's callback
 * through showResCovers, reading the list at click time.
 */
package com.talrivex.res.manage.adapter;

import android.view.View;

class OrderClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    final int           position;

    OrderClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.callback.showResCovers(owner.items.get(position));
    }
}
