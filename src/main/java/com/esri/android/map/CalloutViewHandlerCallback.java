package com.esri.android.map;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CalloutViewHandlerCallback implements Handler.Callback {
    final CalloutView owner;

    CalloutViewHandlerCallback(CalloutView owner) {
        this.owner = owner;
    }

    // 0: show the content view, 1: make the callout visible, 2: finish hiding
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.owner.showContentView((View) msg.obj);
                break;
            case 1:
                // The animating flag is cleared only after the callout is visible again.
                this.owner.setVisibility(View.VISIBLE);
                this.owner.animating = false;
                break;
            case 2:
                this.owner.completeHide();
                break;
        }
        // Every code counts as handled, even unknown ones, so the Handler's own handleMessage
        // never runs.
        return true;
    }
}
