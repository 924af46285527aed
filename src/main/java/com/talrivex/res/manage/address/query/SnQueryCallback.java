/*
 * Passes the serial-code search reply to parseAddrResponse, the same parsing the name search uses.
 */
package com.talrivex.res.manage.address.query;

import com.talrivex.framework.listener.ResponseCallback;

class SnQueryCallback implements ResponseCallback
{

    final AddrQueryFragment host;

    SnQueryCallback(AddrQueryFragment afq)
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
