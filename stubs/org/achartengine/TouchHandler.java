// Stand-in for achartengine's TouchHandler (org.achartengine, not served by any registry): one
// finger pans a line or bar chart along the axes its renderer allows, two fingers zoom it (or
// scale a pie), and the view is redrawn.
package org.achartengine;

import android.graphics.Rect;
import android.view.MotionEvent;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.chart.XYChart;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class TouchHandler implements ITouchHandler {
    private final GraphicalView mView;
    private final AbstractChart mChart;
    private float mLastX;
    private float mLastY;
    private float mLastDistance;

    public TouchHandler(GraphicalView view, AbstractChart chart) {
        mView = view;
        mChart = chart;
    }

    private DefaultRenderer renderer() {
        if (mChart instanceof XYChart) {
            return ((XYChart) mChart).getRenderer();
        }
        return ((RoundChart) mChart).getRenderer();
    }

    /** Whether this handler reads the second finger. */
    protected boolean isMultiTouch() {
        return true;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        DefaultRenderer renderer = renderer();
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        boolean twoFingers = isMultiTouch() && event.getPointerCount() > 1;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN
                || action == MotionEvent.ACTION_POINTER_UP) {
            mLastX = event.getX(0);
            mLastY = event.getY(0);
            mLastDistance = twoFingers ? distance(event) : 0;
            return false;
        }
        if (action != MotionEvent.ACTION_MOVE) {
            mLastDistance = 0;
            return false;
        }
        boolean changed = false;
        if (twoFingers && renderer.isZoomEnabled()) {
            float newDistance = distance(event);
            if (mLastDistance > 0 && newDistance > 0) {
                changed = zoom(newDistance / mLastDistance);
            }
            mLastDistance = newDistance;
        } else if (!twoFingers && renderer.isPanEnabled()) {
            changed = pan(mLastX - event.getX(0), event.getY(0) - mLastY);
            mLastX = event.getX(0);
            mLastY = event.getY(0);
        }
        if (changed) {
            mView.repaint();
        }
        return changed;
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** Shifts the visible range by the finger movement in pixels (dy upward positive). */
    private boolean pan(float dx, float dy) {
        if (!(mChart instanceof XYChart)) {
            return false;
        }
        XYChart chart = (XYChart) mChart;
        double[] range = chart.getCalcRange();
        Rect screen = chart.getScreenR();
        if (range == null || screen == null || screen.width() <= 0 || screen.height() <= 0) {
            return false;
        }
        XYMultipleSeriesRenderer renderer = chart.getRenderer();
        boolean changed = false;
        if (renderer.isPanXEnabled() && dx != 0) {
            double shift = dx * (range[1] - range[0]) / screen.width();
            // Writes the shifted range straight into the renderer without checking its pan limits,
            // unlike achartengine, whose panning keeps the axes inside them.
            renderer.setXAxisMin(range[0] + shift);
            renderer.setXAxisMax(range[1] + shift);
            changed = true;
        }
        if (renderer.isPanYEnabled() && dy != 0) {
            double shift = dy * (range[3] - range[2]) / screen.height();
            renderer.setYAxisMin(range[2] + shift);
            renderer.setYAxisMax(range[3] + shift);
            changed = true;
        }
        return changed;
    }

    /** Zooms in by factor above 1 and out below 1, around the middle of the visible range. */
    private boolean zoom(float factor) {
        if (factor == 1 || factor <= 0) {
            return false;
        }
        if (mChart instanceof RoundChart) {
            DefaultRenderer renderer = renderer();
            renderer.setScale(renderer.getScale() * factor);
            return true;
        }
        XYChart chart = (XYChart) mChart;
        double[] range = chart.getCalcRange();
        if (range == null) {
            return false;
        }
        XYMultipleSeriesRenderer renderer = chart.getRenderer();
        boolean changed = false;
        if (renderer.isZoomXEnabled()) {
            double center = (range[0] + range[1]) / 2;
            double half = (range[1] - range[0]) / 2 / factor;
            // Sets the zoomed range without checking the renderer's zoom limits, unlike
            // achartengine, whose zooming stops at them.
            renderer.setXAxisMin(center - half);
            renderer.setXAxisMax(center + half);
            changed = true;
        }
        if (renderer.isZoomYEnabled()) {
            double center = (range[2] + range[3]) / 2;
            double half = (range[3] - range[2]) / 2 / factor;
            renderer.setYAxisMin(center - half);
            renderer.setYAxisMax(center + half);
            changed = true;
        }
        return changed;
    }
}
