/*
 * Passes the name-search reply text to the host's parseAddrResponse, which appends rows, updates
 * paging and sets the list footer.
 */
package com.talrivex.res.manage.address.query;

import com.talrivex.framework.listener.ResponseCallback;

class AddrQueryCallback implements ResponseCallback
{

    final AddrQueryFragment host;

    AddrQueryCallback(AddrQueryFragment afq)
    {
        super();
        this.host = afq;
    }

    @Override
    public void onComplete(String content)
    {
        host.parseAddrResponse(content);
    }

}
