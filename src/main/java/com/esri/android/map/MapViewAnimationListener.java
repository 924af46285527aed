/*
 * Hides the callout when an animation starts. When it ends, posts an AnimationFinishedTask to the
 * view only if the view is dirty, a popup window is open or an action is pending.
 */
package com.esri.android.map;

class MapViewAnimationListener
  implements MapAnimationListener
{
  final MapView mapView;

  MapViewAnimationListener(MapView mapView)
  {
    this.mapView = mapView;
  }

  public void onAnimating(boolean animating)
  {
    if (animating)
      this.mapView.hideCalloutOnUiThread();
  }

  public void onAnimationFinished()
  {
    if ((this.mapView.dirty) || (CalloutPopupWindow.getWindowCount() > 0) || (this.mapView.actionInProgress))
      this.mapView.post(new AnimationFinishedTask(this));
  }
}
