// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: a bar or line
// chart (XYChart), drawn by a public chart over the same data and renderer; with VERTICAL
// orientation it is drawn a quarter turn clockwise.
package org.achartengine.internal.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.chart.XYChart;
import org.achartengine.internal.model.g;
import org.achartengine.internal.renderer.XYMultipleSeriesRenderer;
import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;

public abstract class k extends a_2 {
    private static final long serialVersionUID = 1L;
    private final g mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final XYChart mChart;
    /** x, y and width of the last draw when it was turned, else null. */
    private int[] mTurned;

    protected k(g dataset, XYMultipleSeriesRenderer renderer, XYChart chart) {
        mDataset = dataset;
        mRenderer = renderer;
        mChart = chart;
    }

    /** The renderer. */
    public XYMultipleSeriesRenderer e() {
        return mRenderer;
    }

    /** The data. */
    public g f() {
        return mDataset;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        if (mRenderer.getOrientation() == org.achartengine.internal.renderer.XYMultipleSeriesRenderer.Orientation.VERTICAL) {
            mTurned = new int[] {x, y, width};
            canvas.save();
            canvas.translate(x + width, y);
            canvas.rotate(90);
            mChart.draw(canvas, 0, 0, height, width, paint);
            canvas.restore();
        } else {
            mTurned = null;
            mChart.draw(canvas, x, y, width, height, paint);
        }
    }

    @Override
    public SeriesSelection getSeriesAndPointForScreenCoordinate(Point screenPoint) {
        int[] turned = mTurned;
        if (turned != null) {
            screenPoint = new Point(screenPoint.getY() - turned[1], turned[0] + turned[2] - screenPoint.getX());
        }
        return mChart.getSeriesAndPointForScreenCoordinate(screenPoint);
    }
}
