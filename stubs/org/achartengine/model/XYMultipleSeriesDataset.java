// Stand-in for achartengine's XYMultipleSeriesDataset (org.achartengine, not served by any
// registry): the series drawn together in one line or bar chart.
package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset implements Serializable {
    private static final long serialVersionUID = 1L;
    private final List<XYSeries> mSeries = new ArrayList<XYSeries>();

    public synchronized void addSeries(XYSeries series) {
        mSeries.add(series);
    }

    public synchronized void addAllSeries(List<XYSeries> series) {
        mSeries.addAll(series);
    }

    public synchronized XYSeries getSeriesAt(int index) {
        return mSeries.get(index);
    }

    public synchronized int getSeriesCount() {
        return mSeries.size();
    }

    public synchronized XYSeries[] getSeries() {
        return mSeries.toArray(new XYSeries[mSeries.size()]);
    }
}
