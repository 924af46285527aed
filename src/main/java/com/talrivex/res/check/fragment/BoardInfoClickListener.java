/*
 * Forwards a click on the board view to the fragment's presenter by calling openBoard. The
 * presenter must implement DeviceListener or the cast throws ClassCastException.
 */
package com.talrivex.res.check.fragment;

import android.view.View;

import com.talrivex.res.check.presenter.DeviceListener;

class BoardInfoClickListener implements View.OnClickListener {
    final BoardInfoFragment fragment;

    BoardInfoClickListener(BoardInfoFragment boardInfoFragment) {
        fragment = boardInfoFragment;
    }

    @Override
    public void onClick(View v) {
        ((DeviceListener) fragment.mPresenter).openBoard();
    }
}
