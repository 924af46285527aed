// Stand-in for achartengine's TouchHandlerOld (org.achartengine, not served by any registry): the
// touch handler for platforms without multi-touch, which only pans.
package org.achartengine;

import org.achartengine.chart.AbstractChart;

public class TouchHandlerOld extends TouchHandler {

    public TouchHandlerOld(GraphicalView view, AbstractChart chart) {
        super(view, chart);
    }

    @Override
    protected boolean isMultiTouch() {
        return false;
    }
}
