// Stand-in for achartengine's XYChart (org.achartengine, not served by any registry): lays out a
// line or bar chart (title, plot area inside the margins, grid, axis labels, legend), maps each
// point to the screen and remembers where points were drawn so taps can find them.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class XYChart extends AbstractChart {
    private static final long serialVersionUID = 1L;
    protected XYMultipleSeriesDataset mDataset;
    protected XYMultipleSeriesRenderer mRenderer;
    /** Plot area of the last draw. */
    private transient Rect mScreenR;
    /** minX, maxX, minY, maxY of the last draw. */
    private double[] mCalcRange;
    /** Screen areas of the points of the last draw: series index, point index, x, y and the area. */
    private transient List<Object[]> mClickableAreas = new ArrayList<Object[]>();
    /** Pixels per unit on the X axis at the last draw. */
    protected double mXPixelsPerUnit;

    public XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return mDataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return mRenderer;
    }

    /** "Line" or "Bar". */
    public abstract String getChartType();

    public Rect getScreenR() {
        return mScreenR;
    }

    public double[] getCalcRange() {
        return mCalcRange;
    }

    /** Paints one series from its screen points {x0, y0, x1, y1, ...}; yAxisValue is the screen y of value 0 or the plot bottom. */
    protected abstract void drawSeries(Canvas canvas, Paint paint, float[] points,
            SimpleSeriesRenderer seriesRenderer, float yAxisValue, int seriesIndex);

    /** Screen area that selects the point at x, y; a square around it unless a chart type says otherwise. */
    protected RectF getPointArea(float x, float y, float yAxisValue, int seriesIndex) {
        float r = Math.max(20, mRenderer.getPointSize() * 2);
        return new RectF(x - r, y - r, x + r, y + r);
    }

    /** Text of an X axis label. */
    protected String getXLabelText(double value) {
        return getLabel(null, value);
    }

    /** Text of a Y axis label. */
    protected String getYLabelText(double value) {
        return getLabel(null, value);
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(mRenderer.isAntialiasing());
        paint.setTypeface(mRenderer.getTextTypeface());
        int legendSize = getLegendSize(mRenderer, height / 5, mRenderer.getAxisTitleTextSize());
        int[] margins = mRenderer.getMargins();
        int left = x + margins[1];
        int top = y + margins[0];
        int right = x + width - margins[3];
        int bottom = y + height - margins[2] - legendSize;
        mScreenR = new Rect(left, top, right, bottom);
        drawBackground(mRenderer, canvas, x, y, width, height, paint, false, Color.TRANSPARENT);
        if (mRenderer.getMarginsColor() != Color.TRANSPARENT) {
            paint.setColor(mRenderer.getMarginsColor());
            paint.setStyle(Style.FILL);
            canvas.drawRect(x, y, x + width, top, paint);
            canvas.drawRect(x, bottom, x + width, y + height, paint);
            canvas.drawRect(x, top, left, bottom, paint);
            canvas.drawRect(right, top, x + width, bottom, paint);
        }
        String[] titles = new String[mDataset.getSeriesCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = mDataset.getSeriesAt(i).getTitle();
        }
        drawLegend(canvas, mRenderer, titles, left, right, y, width, height, legendSize, paint, false);
        // Only the chart title is drawn in this stub; the renderer's X and Y axis titles are not,
        // unlike achartengine's XYChart, which draws them beside the axes.
        drawTitle(canvas, x, y, width, paint, mRenderer);
        mClickableAreas = new ArrayList<Object[]>();
        if (right <= left || bottom <= top) {
            return;
        }
        double[] range = calcRange();
        mCalcRange = range;
        mXPixelsPerUnit = (right - left) / (range[1] - range[0]);
        double yPixelsPerUnit = (bottom - top) / (range[3] - range[2]);

        paint.setTextSize(mRenderer.getLabelsTextSize());
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth(1);
        for (double label : getLabels(range[2], range[3], mRenderer.getYLabels())) {
            float yLabel = (float) (bottom - (label - range[2]) * yPixelsPerUnit);
            if (mRenderer.isShowGrid()) {
                // The grid colour is fixed in this stub, whereas achartengine's XYChart takes it
                // from the renderer's grid colour setting.
                paint.setColor(Color.argb(75, 200, 200, 200));
                canvas.drawLine(left, yLabel, right, yLabel, paint);
            }
            if (mRenderer.isShowLabels()) {
                paint.setColor(mRenderer.getLabelsColor());
                Align align = mRenderer.getYLabelsAlign();
                paint.setTextAlign(align);
                float xText = align == Align.RIGHT ? left - mRenderer.getYLabelsPadding()
                        : align == Align.LEFT ? left + mRenderer.getYLabelsPadding() : left;
                canvas.drawText(getYLabelText(label), xText, yLabel + paint.getTextSize() / 3, paint);
            }
        }
        for (double label : getLabels(range[0], range[1], mRenderer.getXLabels())) {
            drawXLabel(canvas, paint, getXLabelText(label), (float) (left + (label - range[0]) * mXPixelsPerUnit), top, bottom);
        }
        for (Map.Entry<Double, String> textLabel : mRenderer.getXTextLabels().entrySet()) {
            if (textLabel.getKey() >= range[0] && textLabel.getKey() <= range[1]) {
                drawXLabel(canvas, paint, textLabel.getValue(), (float) (left + (textLabel.getKey() - range[0]) * mXPixelsPerUnit), top, bottom);
            }
        }
        paint.setColor(mRenderer.getAxesColor());
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        float yAxisValue = (float) Math.min(bottom, bottom + range[2] * yPixelsPerUnit);
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (int i = 0; i < mDataset.getSeriesCount() && i < mRenderer.getSeriesRendererCount(); i++) {
            XYSeries series = mDataset.getSeriesAt(i);
            int count = series.getItemCount();
            float[] points = new float[count * 2];
            for (int j = 0; j < count; j++) {
                points[2 * j] = (float) (left + (series.getX(j) - range[0]) * mXPixelsPerUnit);
                points[2 * j + 1] = (float) (bottom - (series.getY(j) - range[2]) * yPixelsPerUnit);
            }
            // Point values are never written beside the points in this stub, even when the
            // renderer asks for chart values, unlike achartengine, which draws them when that
            // option is set.
            drawSeries(canvas, paint, points, mRenderer.getSeriesRendererAt(i), yAxisValue, i);
            for (int j = 0; j < count; j++) {
                RectF area = getPointArea(points[2 * j], points[2 * j + 1], yAxisValue, i);
                mClickableAreas.add(new Object[] {i, j, series.getX(j), series.getY(j), area});
            }
        }
        canvas.restore();
    }

    /** One X axis label with its grid line, at screen x. */
    private void drawXLabel(Canvas canvas, Paint paint, String text, float xLabel, int top, int bottom) {
        if (mRenderer.isShowGrid()) {
            paint.setColor(Color.argb(75, 200, 200, 200));
            canvas.drawLine(xLabel, top, xLabel, bottom, paint);
        }
        if (mRenderer.isShowLabels()) {
            paint.setColor(mRenderer.getLabelsColor());
            paint.setTextAlign(mRenderer.getXLabelsAlign());
            float yText = bottom + paint.getTextSize() * 4 / 3;
            canvas.save();
            canvas.rotate(mRenderer.getXLabelsAngle(), xLabel, yText);
            canvas.drawText(text, xLabel, yText, paint);
            canvas.restore();
        }
    }

    /** The renderer's axis bounds, with any unset bound taken from the data. */
    private double[] calcRange() {
        double[] range = {Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE};
        for (XYSeries series : mDataset.getSeries()) {
            double[] r = series.getRange();
            if (r != null) {
                range[0] = Math.min(range[0], r[0]);
                range[1] = Math.max(range[1], r[1]);
                range[2] = Math.min(range[2], r[2]);
                range[3] = Math.max(range[3], r[3]);
            }
        }
        if (mRenderer.isMinXSet()) range[0] = mRenderer.getXAxisMin();
        if (mRenderer.isMaxXSet()) range[1] = mRenderer.getXAxisMax();
        if (mRenderer.isMinYSet()) range[2] = mRenderer.getYAxisMin();
        if (mRenderer.isMaxYSet()) range[3] = mRenderer.getYAxisMax();
        for (int k = 0; k < 4; k += 2) {
            if (range[k] == Double.MAX_VALUE) {
                range[k] = 0;
            }
            if (range[k + 1] == -Double.MAX_VALUE || range[k + 1] <= range[k]) {
                range[k + 1] = range[k] + 1;
            }
        }
        return range;
    }

    /**
     * About count labels between min and max, on a step of 1, 2 or 5 times a power of ten, so
     * that whole values come out exactly.
     */
    protected static List<Double> getLabels(double min, double max, int count) {
        List<Double> labels = new ArrayList<Double>();
        if (count <= 0 || max <= min) {
            return labels;
        }
        double rawStep = (max - min) / count;
        int exponent = (int) Math.floor(Math.log10(rawStep));
        double fraction = rawStep / Math.pow(10, exponent);
        int unit = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        BigDecimal step = BigDecimal.valueOf(unit).scaleByPowerOfTen(exponent);
        long first = (long) Math.ceil(min / step.doubleValue() - 1e-9);
        for (long k = first; ; k++) {
            double value = step.multiply(BigDecimal.valueOf(k)).doubleValue();
            if (value > max + step.doubleValue() * 1e-9) {
                break;
            }
            labels.add(value);
        }
        return labels;
    }

    @Override
    public SeriesSelection getSeriesAndPointForScreenCoordinate(Point screenPoint) {
        if (mClickableAreas == null) {
            return null;
        }
        Object[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object[] area : mClickableAreas) {
            RectF rect = (RectF) area[4];
            if (rect.contains(screenPoint.getX(), screenPoint.getY())) {
                double dx = rect.centerX() - screenPoint.getX();
                double dy = rect.centerY() - screenPoint.getY();
                double distance = dx * dx + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = area;
                }
            }
        }
        if (best == null) {
            return null;
        }
        return new SeriesSelection((Integer) best[0], (Integer) best[1], (Double) best[2], (Double) best[3]);
    }
}
