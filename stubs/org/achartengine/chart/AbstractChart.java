// Stand-in for achartengine's AbstractChart (org.achartengine, not served by any registry): base of
// every chart, with the background, legend, title and label drawing the chart types share.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.List;

import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;

public abstract class AbstractChart implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Paints the chart into the rectangle x, y, width, height of the canvas. */
    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);

    /** The data point drawn under the screen point at the last draw, or null. */
    public SeriesSelection getSeriesAndPointForScreenCoordinate(Point screenPoint) {
        return null;
    }

    /** Fills the area with the renderer's background colour when it applies one, or with color when newColor. */
    protected void drawBackground(DefaultRenderer renderer, Canvas canvas, int x, int y, int width,
            int height, Paint paint, boolean newColor, int color) {
        if (renderer.isApplyBackgroundColor() || newColor) {
            paint.setColor(newColor ? color : renderer.getBackgroundColor());
            paint.setStyle(Style.FILL);
            canvas.drawRect(x, y, x + width, y + height, paint);
        }
    }

    /**
     * Height kept below the plot for the legend: the renderer's legend height, defaultHeight when
     * the legend is shown with height 0, or one label line plus extraHeight when it is hidden.
     */
    protected int getLegendSize(DefaultRenderer renderer, int defaultHeight, float extraHeight) {
        int size = renderer.getLegendHeight();
        if (renderer.isShowLegend() && size == 0) {
            size = defaultHeight;
        }
        if (!renderer.isShowLegend() && renderer.isShowLabels()) {
            size = (int) (renderer.getLabelsTextSize() * 4 / 3 + extraHeight);
        }
        return size;
    }

    /**
     * Lays the legend out in rows under the plot: a colour square and the title of each series.
     * With calculate true nothing is drawn and the height the rows need is returned; otherwise the
     * rows are drawn in the legendSize band at the bottom and legendSize is returned.
     */
    protected int drawLegend(Canvas canvas, DefaultRenderer renderer, String[] titles, int left,
            int right, int y, int width, int height, int legendSize, Paint paint, boolean calculate) {
        if (!renderer.isShowLegend() || titles == null) {
            return calculate ? 0 : legendSize;
        }
        float textSize = renderer.getLegendTextSize();
        paint.setTextSize(textSize);
        paint.setTypeface(renderer.getTextTypeface());
        paint.setTextAlign(Align.LEFT);
        float square = textSize * 0.7f;
        float rowHeight = textSize * 1.5f;
        float currentX = left + 10;
        float currentY = y + height - legendSize + rowHeight;
        int rows = 1;
        for (int i = 0; i < titles.length; i++) {
            String title = titles[i] == null ? "" : titles[i];
            float entryWidth = square + 8 + paint.measureText(title) + 20;
            if (currentX + entryWidth > right && currentX > left + 10) {
                currentX = left + 10;
                currentY += rowHeight;
                rows++;
            }
            if (!calculate) {
                int color = i < renderer.getSeriesRendererCount()
                        ? renderer.getSeriesRendererAt(i).getColor() : renderer.getLabelsColor();
                paint.setStyle(Style.FILL);
                paint.setColor(color);
                canvas.drawRect(currentX, currentY - square, currentX + square, currentY, paint);
                paint.setColor(renderer.getLabelsColor());
                canvas.drawText(title, currentX + square + 8, currentY, paint);
            }
            currentX += entryWidth;
        }
        return calculate ? (int) (rows * rowHeight + textSize) : legendSize;
    }

    /**
     * Writes one pie label for the slice from currentAngle over angle. With line, the text sits
     * outside the slice at longRadius joined to it by a line; otherwise it is centred between the
     * two radii. Labels are kept between left and right and moved down past earlier labels.
     */
    protected void drawLabel(Canvas canvas, String labelText, DefaultRenderer renderer,
            List<RectF> prevLabelsBounds, int centerX, int centerY, float shortRadius,
            float longRadius, float currentAngle, float angle, int left, int right, int color,
            Paint paint, boolean line, boolean display) {
        if (!(renderer.isShowLabels() || display) || labelText == null) {
            return;
        }
        paint.setColor(color);
        paint.setStyle(Style.FILL);
        paint.setTypeface(renderer.getTextTypeface());
        double rad = Math.toRadians(currentAngle + angle / 2);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float xStart = centerX + shortRadius * cos;
        float yStart = centerY + shortRadius * sin;
        float xLabel = centerX + longRadius * cos;
        float yLabel = centerY + longRadius * sin;
        float textWidth = paint.measureText(labelText);
        float textHeight = paint.getTextSize();
        float textLeft;
        if (line) {
            textLeft = cos >= 0 ? xLabel + 4 : xLabel - 4 - textWidth;
        } else {
            textLeft = xLabel - textWidth / 2;
        }
        textLeft = Math.max(left, Math.min(textLeft, right - textWidth));
        RectF bounds = new RectF(textLeft, yLabel - textHeight, textLeft + textWidth, yLabel);
        boolean moved = true;
        while (moved) {
            moved = false;
            for (RectF prev : prevLabelsBounds) {
                if (RectF.intersects(prev, bounds)) {
                    bounds.offsetTo(bounds.left, prev.bottom + 1);
                    moved = true;
                }
            }
        }
        if (line) {
            canvas.drawLine(xStart, yStart, xLabel, bounds.bottom - textHeight / 3, paint);
        }
        paint.setTextAlign(Align.LEFT);
        canvas.drawText(labelText, bounds.left, bounds.bottom, paint);
        prevLabelsBounds.add(bounds);
    }

    /** The value in the given format, or without decimals when it is whole and no format is given. */
    protected String getLabel(NumberFormat format, double label) {
        if (format != null) {
            return format.format(label);
        }
        if (label == Math.rint(label) && !Double.isInfinite(label)) {
            return Long.toString((long) label);
        }
        return Double.toString(label);
    }

    /** Writes the renderer's chart title centred over the top of the area. */
    protected void drawTitle(Canvas canvas, int x, int y, int width, Paint paint, DefaultRenderer renderer) {
        String title = renderer.getChartTitle();
        if (title == null || title.length() == 0) {
            return;
        }
        paint.setStyle(Style.FILL);
        paint.setColor(renderer.getLabelsColor());
        paint.setTextAlign(Align.CENTER);
        paint.setTextSize(renderer.getChartTitleTextSize());
        paint.setTypeface(renderer.getTextTypeface());
        canvas.drawText(title, x + width / 2f, y + renderer.getChartTitleTextSize(), paint);
    }
}
