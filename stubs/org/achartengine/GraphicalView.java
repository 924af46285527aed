// Stand-in for achartengine's GraphicalView (org.achartengine, not served by any registry): the
// Android view that paints a chart over its whole area and pans or zooms it on touch.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.chart.XYChart;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {
    private final AbstractChart mChart;
    private final DefaultRenderer mRenderer;
    private final ITouchHandler mTouchHandler;
    private final Paint mPaint = new Paint();
    /** Area of the zoom buttons; this replacement draws none, so it stays empty. */
    private final RectF mZoomR = new RectF();

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        mChart = chart;
        if (chart instanceof XYChart) {
            mRenderer = ((XYChart) chart).getRenderer();
        } else if (chart instanceof RoundChart) {
            mRenderer = ((RoundChart) chart).getRenderer();
        } else {
            // other chart types are only drawn, not panned or zoomed
            mRenderer = null;
        }
        mTouchHandler = new TouchHandler(this, chart);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mChart.draw(canvas, 0, 0, getWidth(), getHeight(), mPaint);
    }

    protected RectF getZoomRectangle() {
        return mZoomR;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRenderer == null) {
            return super.onTouchEvent(event);
        }
        if ((mRenderer.isPanEnabled() || mRenderer.isZoomEnabled())
                && mTouchHandler.handleTouch(event)) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (mRenderer.isPanEnabled() || mRenderer.isZoomEnabled())) {
            // keeps the gesture so the following moves arrive here
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Redraws the chart; callable from any thread. */
    public void repaint() {
        postInvalidate();
    }
}
