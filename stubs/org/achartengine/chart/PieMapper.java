// Stand-in for achartengine's PieMapper (org.achartengine, not served by any registry): remembers
// where each pie slice was drawn so a tap can be mapped back to its slice.
package org.achartengine.chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;

public class PieMapper implements Serializable {
    private static final long serialVersionUID = 1L;
    /** Each entry: slice index, value, start angle, sweep angle (degrees, clockwise from 3 o'clock). */
    private final List<float[]> mSegments = new ArrayList<float[]>();
    private int mRadius;
    private int mCenterX;
    private int mCenterY;

    public void setDimensions(int radius, int centerX, int centerY) {
        mRadius = radius;
        mCenterX = centerX;
        mCenterY = centerY;
    }

    public boolean areAllSegmentPresent(int count) {
        return mSegments.size() == count;
    }

    public void addPieSegment(int index, float value, float startAngle, float angle) {
        mSegments.add(new float[] {index, value, startAngle, angle});
    }

    public void clearPieSegments() {
        mSegments.clear();
    }

    /** The slice under the point, or null when the point is outside the pie. */
    public SeriesSelection getSeriesAndPointForScreenCoordinate(Point screenPoint) {
        double dx = screenPoint.getX() - mCenterX;
        double dy = screenPoint.getY() - mCenterY;
        if (dx * dx + dy * dy > (double) mRadius * mRadius) {
            return null;
        }
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        for (float[] segment : mSegments) {
            double relative = ((angle - segment[2]) % 360 + 360) % 360;
            if (relative < segment[3]) {
                int index = (int) segment[0];
                return new SeriesSelection(0, index, index, segment[1]);
            }
        }
        return null;
    }
}
