// Stand-in for achartengine's BarChart (org.achartengine, not served by any registry): draws each
// series as filled bars, the series of one x value side by side.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart extends XYChart {
    private static final long serialVersionUID = 1L;
    public static final String TYPE = "Bar";
    protected Type mType;

    public enum Type {
        DEFAULT
    }

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        super(dataset, renderer);
        mType = type;
    }

    @Override
    public String getChartType() {
        return TYPE;
    }

    /** Pixels left free between neighbouring bars and at the edges of each x slot. */
    protected float getBarPadding() {
        return 0;
    }

    /** Width of one x slot: the smallest x distance between points, or a tenth of the plot. */
    private float getSlotWidth() {
        double minStep = Double.MAX_VALUE;
        for (XYSeries series : mDataset.getSeries()) {
            for (int j = 1; j < series.getItemCount(); j++) {
                minStep = Math.min(minStep, series.getX(j) - series.getX(j - 1));
            }
        }
        if (minStep == Double.MAX_VALUE || minStep <= 0) {
            return getScreenR().width() / 10f;
        }
        return (float) (minStep * mXPixelsPerUnit);
    }

    @Override
    protected RectF getPointArea(float x, float y, float yAxisValue, int seriesIndex) {
        int seriesCount = Math.max(1, mDataset.getSeriesCount());
        float padding = getBarPadding();
        float used = getSlotWidth() * 0.7f;
        float barWidth = Math.max(1, (used - padding * (seriesCount + 1)) / seriesCount);
        float start = x - used / 2 + padding + seriesIndex * (barWidth + padding);
        return new RectF(start, Math.min(y, yAxisValue), start + barWidth, Math.max(y, yAxisValue));
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, float[] points,
            SimpleSeriesRenderer seriesRenderer, float yAxisValue, int seriesIndex) {
        paint.setColor(seriesRenderer.getColor());
        paint.setStyle(Style.FILL);
        for (int i = 0; i + 1 < points.length; i += 2) {
            RectF bar = getPointArea(points[i], points[i + 1], yAxisValue, seriesIndex);
            if (seriesRenderer.isGradientEnabled()) {
                paint.setShader(new LinearGradient(0, bar.top, 0, bar.bottom, seriesRenderer.getGradientStartColor(),
                        seriesRenderer.getGradientStopColor(), Shader.TileMode.CLAMP));
            }
            canvas.drawRect(bar, paint);
            paint.setShader(null);
        }
    }
}
