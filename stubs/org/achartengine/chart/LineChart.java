// Stand-in for achartengine's LineChart (org.achartengine, not served by any registry): draws each
// series as a polyline with an optional marker on every point.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Paint.Style;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart extends XYChart {
    private static final long serialVersionUID = 1L;
    public static final String TYPE = "Line";

    public LineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    public String getChartType() {
        return TYPE;
    }

    @Override
    protected void drawSeries(Canvas canvas, Paint paint, float[] points,
            SimpleSeriesRenderer seriesRenderer, float yAxisValue, int seriesIndex) {
        paint.setColor(seriesRenderer.getColor());
        float lineWidth = 1;
        XYSeriesRenderer xyRenderer = null;
        if (seriesRenderer instanceof XYSeriesRenderer) {
            xyRenderer = (XYSeriesRenderer) seriesRenderer;
            lineWidth = xyRenderer.getLineWidth();
        }
        paint.setStrokeWidth(lineWidth);
        paint.setStyle(Style.STROKE);
        // The yAxisValue and seriesIndex arguments are not used, so any fill below the line that
        // the renderer asks for is never drawn here, unlike achartengine's LineChart, which fills
        // toward yAxisValue.
        for (int i = 2; i + 1 < points.length; i += 2) {
            canvas.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], paint);
        }
        if (xyRenderer != null && xyRenderer.getPointStyle() != null) {
            paint.setStyle(xyRenderer.isFillPoints() ? Style.FILL : Style.STROKE);
            float size = mRenderer.getPointSize();
            for (int i = 0; i + 1 < points.length; i += 2) {
                if (xyRenderer.getPointStyle() == PointStyle.CIRCLE) {
                    canvas.drawCircle(points[i], points[i + 1], size, paint);
                } else {
                    Path diamond = new Path();
                    diamond.moveTo(points[i], points[i + 1] - size);
                    diamond.lineTo(points[i] + size, points[i + 1]);
                    diamond.lineTo(points[i], points[i + 1] + size);
                    diamond.lineTo(points[i] - size, points[i + 1]);
                    diamond.close();
                    canvas.drawPath(diamond, paint);
                }
            }
        }
        paint.setStrokeWidth(1);
        paint.setStyle(Style.FILL);
    }
}
