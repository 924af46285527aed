/*
 * End listener of the serial-code search in doQuery. Like the name-search one, it only hides the
 * host list's footer, ignoring its int and leaving loadingNext alone.
 */
package com.talrivex.res.manage.address.query;

import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.listener.IntChangeListener;
import com.talrivex.ui.view.RmsListView;

class SnQueryEndListener implements IntChangeListener
{

    final AddrQueryFragment host;

    SnQueryEndListener(AddrQueryFragment afq)
    {
        super();
        this.host = afq;
    }

    @Override
    public void onChanged(int value)
    {
        ((RmsListView) host.getListView())
                .setFooterBarState(FooterBarState.GONE_STATE);
    }

}
