/*
 * Runs after a map animation ends to bring the view's overlays up to date. It refreshes any open
 * callout popup windows and refreshes the callout if the view was marked dirty. It also replays a
 * pending zoom action at the stored position and scale.
 */
package com.esri.android.map;

class AnimationFinishedTask
  implements Runnable
{
  final MapViewAnimationListener animationListener;

  AnimationFinishedTask(MapViewAnimationListener animationListener)
  {
    this.animationListener = animationListener;
  }

  public void run()
  {
    if (CalloutPopupWindow.getWindowCount() > 0)
      CalloutPopupWindow.refreshAll(this.animationListener.mapView);
    if (this.animationListener.mapView.dirty)
    {
      this.animationListener.mapView.callout.refresh();
      this.animationListener.mapView.dirty = false;
    }
    if (this.animationListener.mapView.actionInProgress)
    {
      this.animationListener.mapView.actionInProgress = false;
      this.animationListener.mapView.zoomListener.postAction(this.animationListener.mapView.lastActionX, this.animationListener.mapView.lastActionY, this.animationListener.mapView.lastActionScale);
    }
  }
}
