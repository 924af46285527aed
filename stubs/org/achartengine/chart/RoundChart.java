// Stand-in for achartengine's RoundChart (org.achartengine, not served by any registry): base of the
// pie chart, holding its category data, renderer and centre.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public abstract class RoundChart extends AbstractChart {
    private static final long serialVersionUID = 1L;
    protected CategorySeries mDataset;
    protected DefaultRenderer mRenderer;
    /** Integer.MAX_VALUE until the first draw sets the centre. */
    protected int mCenterX = Integer.MAX_VALUE;
    protected int mCenterY = Integer.MAX_VALUE;

    public RoundChart(CategorySeries dataset, DefaultRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public void drawTitle(Canvas canvas, int x, int y, int width, Paint paint) {
        drawTitle(canvas, x, y, width, paint, mRenderer);
    }

    public DefaultRenderer getRenderer() {
        return mRenderer;
    }
}
