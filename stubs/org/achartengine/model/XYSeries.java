// Stand-in for achartengine's XYSeries (org.achartengine, not served by any registry): one line or
// bar series of (x, y) points, ordered by x; adding an existing x replaces its y.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.achartengine.util.IndexXYMap;

public class XYSeries implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String mTitle;
    private final IndexXYMap<Double, Double> mXY = new IndexXYMap<Double, Double>();

    public XYSeries(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public synchronized void add(double x, double y) {
        mXY.put(x, y);
    }

    public synchronized int getItemCount() {
        return mXY.size();
    }

    public synchronized double getX(int index) {
        return new ArrayList<Double>(mXY.keySet()).get(index);
    }

    public synchronized double getY(int index) {
        return new ArrayList<Double>(mXY.values()).get(index);
    }

    public IndexXYMap<Double, Double> getXYMap() {
        return mXY;
    }

    /** Smallest and largest x and y as {minX, maxX, minY, maxY}; null when the series is empty. */
    public synchronized double[] getRange() {
        if (mXY.isEmpty()) {
            return null;
        }
        double[] r = {mXY.firstKey(), mXY.lastKey(), Double.MAX_VALUE, -Double.MAX_VALUE};
        for (Map.Entry<Double, Double> e : mXY.entrySet()) {
            r[2] = Math.min(r[2], e.getValue());
            r[3] = Math.max(r[3], e.getValue());
        }
        return r;
    }
}
