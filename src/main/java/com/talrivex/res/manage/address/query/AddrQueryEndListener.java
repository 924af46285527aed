/*
 * Registered as the end listener of the name search in doQuery. When called, it hides the host
 * list's footer and ignores the int it is given, leaving items and paging as they are.
 */
package com.talrivex.res.manage.address.query;

import com.talrivex.ui.layout.widget.ListView4C.FooterBarState;
import com.talrivex.ui.listener.IntChangeListener;
import com.talrivex.ui.view.RmsListView;

/**
 * 将footbar显示改为GONE_STATE
 *
 */
class AddrQueryEndListener implements IntChangeListener
{

    final AddrQueryFragment host;

    AddrQueryEndListener(AddrQueryFragment afq)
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
