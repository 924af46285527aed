/*
 * Torch toggle for the barcode scanner. The host's resultCount serves as a click counter: an even
 * count turns the torch on and an odd count turns it off.
 */
package com.talrivex.ui.activity;

import android.view.View;

import com.talrivex.ui.barcode.camera.CameraManager;

class BarCodeToggleListener implements View.OnClickListener {

    private final BarCodeCaptureActivity activity;

    BarCodeToggleListener(BarCodeCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.resultCount % 2 == 0){
            CameraManager.get().setTorchOn();
        }else{
            CameraManager.get().setTorchOff();
        }

        // Example: at count 0 the torch goes on and the count becomes 1; the next click turns it
        // off and the count becomes 2.
        this.activity.resultCount++;
    }
}
