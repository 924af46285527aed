// Stand-in for achartengine's ITouchHandler (org.achartengine, not served by any registry): turns
// touches on a chart view into pan and zoom.
package org.achartengine;

import android.view.MotionEvent;

public interface ITouchHandler {
    /** Returns true when the event moved or zoomed the chart. */
    boolean handleTouch(MotionEvent event);
}
