/*
 * On value 3 only, empties the InfoResultActivity bundle and publishes the emptied bundle to its
 * observers; a null bundle does nothing.
 */
package com.talrivex.res.maintain.activity;

import com.talrivex.ui.listener.IntChangeListener;

class BundleClearListener implements IntChangeListener {
  
  final InfoResultActivity activity;

  BundleClearListener(InfoResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(int value) {
    if (3 == value && activity.bundle != null) {
      activity.bundle.clear();
      activity.mObserver.publish(activity.bundle);
    }
  }
}
