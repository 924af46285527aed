package com.ixvodor.wewinprinter_api;

import com.ixvodor.wewinprinter_interface.IPrinterClient$Stub;

/**
 * Callback stub that shows any non-empty response message as a long toast in the helper's context.
 */
class ixvodorPrinterConnectionHelper$myClient extends IPrinterClient$Stub {

    final ixvodorPrinterConnectionHelper helper;
    ixvodorPrinterConnectionHelper$myClient(ixvodorPrinterConnectionHelper context){
        helper = context;
    }

    @Override
    public void callIxvodorPrinterClient(String ResponseMsg) {
        if (ResponseMsg.length() > 0) ixvodorPrinterMessageBox.ToastMessage(ResponseMsg,helper.context,ixvodorPrinterMessageBox$timeType.longTime);
    }
}
