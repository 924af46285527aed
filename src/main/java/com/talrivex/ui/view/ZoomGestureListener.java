package com.talrivex.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap on a ZoomImageView: zooms in to the middle scale around the tap, or back out to the
 * fit scale.
 */
class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ZoomImageView view;

    ZoomGestureListener(ZoomImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.getDrawable() == null || view.minScale <= 0) {
            return true;
        }
        float scale = view.getScale();
        if (scale < view.midScale) {
            float factor = view.midScale / scale;
            view.matrix.postScale(factor, factor, e.getX(), e.getY());
        } else {
            float factor = view.minScale / scale;
            view.matrix.postScale(factor, factor, view.getWidth() / 2f, view.getHeight() / 2f);
        }
        view.setImageMatrix(view.matrix);
        return true;
    }
}
