// Stand-in for achartengine's Point (org.achartengine, not served by any registry): a screen
// position in pixels.
package org.achartengine.model;

import java.io.Serializable;

public final class Point implements Serializable {
    private static final long serialVersionUID = 1L;
    private final float mX;
    private final float mY;

    public Point(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
