/*
 * Handles a row's detail tap: stores the row id as the host's addrUnitId and opens
 * AddrCoverDevDetailListActivity with it as addrId, using the class name as the intent action.
 */
package com.talrivex.res.manage.address.query;

import android.content.Intent;

import com.talrivex.res.manage.adapter.OnCoverDetailListener;
import com.talrivex.res.manage.resCover.AddrCoverDevDetailListActivity;

import java.util.HashMap;

class DevDetailClickListener implements OnCoverDetailListener
{

    final AddrQueryFragment host;

    DevDetailClickListener(AddrQueryFragment afq)
    {
        super();
        this.host = afq;
    }

    @Override
    public void onCoverDetail(int position)
    {
        // position indexes the host's items, the same list the adapter shows.
        HashMap<String, String> map = (HashMap) host.items
                .get(position);
        host.addrUnitId = map.get("id");
        Intent intent = new Intent(AddrCoverDevDetailListActivity.class
                .getName());
        intent.putExtra("addrId", host.addrUnitId);
        host.activity.startActivity(intent);
    }
}
