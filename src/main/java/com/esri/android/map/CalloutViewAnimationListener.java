/*
 * Animation listener that hides its owning CalloutView when an animation ends. It does nothing on
 * start or repeat.
 */
package com.esri.android.map;

import android.view.animation.Animation;

class CalloutViewAnimationListener implements Animation.AnimationListener {
    final CalloutView owner;

    CalloutViewAnimationListener(CalloutView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.hide();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
