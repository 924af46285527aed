/*
 * A load-complete listener that ignores the result code and data, and simply calls loadEidDetail
 * on the EID dialog.
 */
package com.talrivex.res.maintain.activity.hb;

import com.talrivex.ui.view.OnLoadCompleteListener;

class EidDialogCallback implements OnLoadCompleteListener {
    private final EidQueryDialogActivity activity;

    EidDialogCallback(EidQueryDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(int resultCode, Object resultData) {
        activity.loadEidDetail();
    }
}
