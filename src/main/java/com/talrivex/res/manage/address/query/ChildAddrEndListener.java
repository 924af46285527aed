/*
 * Registered with the child-address request in doQuery. When called, it hides the list footer and
 * clears loadingNext so NextAddrClickListener accepts taps again; the int it is given is ignored.
 */
package com.talrivex.res.manage.address.query;

import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.listener.IntChangeListener;
import com.talrivex.ui.view.RmsListView;

class ChildAddrEndListener implements IntChangeListener
{

    final AddrQueryFragment host;

    ChildAddrEndListener(AddrQueryFragment afq)
    {
        super();
        this.host = afq;
    }

    @Override
    public void onChanged(int value)
    {
        ((RmsListView) host.getListView())
                .setFooterBarState(FooterBarState.GONE_STATE);
        host.loadingNext = false;
    }

}
