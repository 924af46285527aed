/*
 * Handles a row's next-level tap by opening AddrCoverDevListActivity in nextAddr mode for that
 * address. Taps at the last level, or while a child load is pending, do nothing.
 */
package com.talrivex.res.manage.address.query;

import android.content.Intent;

import com.talrivex.res.manage.adapter.OnNextAddrListener;
import com.talrivex.res.manage.resCover.AddrCoverDevListActivity;

import java.util.HashMap;

class NextAddrClickListener implements OnNextAddrListener
{

    final AddrQueryFragment host;

    NextAddrClickListener(AddrQueryFragment afq)
    {
        super();
        this.host = afq;
    }

    @Override
    public void onNextAddr(int position)
    {
        HashMap<String, String> map = (HashMap) host.items
                .get(position);
        if (host.isLastLevel())
        {
            ;
        } else if (host.loadingNext == false)
        {
            // Raised only while the extras are built, so currentLevelName returns the child
            // level's name, then lowered again. Example: at level 6 the intent carries 7 and the
            // name for dictionary value 7, and the host stays at 6.
            host.addrLevel++;
            Intent intent = new Intent(AddrCoverDevListActivity.class
                    .getName());
            intent.putExtra("addrId", map.get("id"));
            intent.putExtra("addrLevel", host.addrLevel);
            intent.putExtra("addrName", host.currentLevelName());
            intent.putExtra("queryType", "nextAddr");
            host.addrLevel--;
            host.activity.startActivity(intent);
        }
    }
}
