// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the pie chart:
// slices from three o'clock clockwise, each labelled with its name, a legend below when shown.
package org.achartengine.internal.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

import org.achartengine.chart.PieMapper;
import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class g extends a_2 {
    private static final long serialVersionUID = 1L;
    private final org.achartengine.internal.model.a_2 mDataset;
    private final org.achartengine.internal.renderer.a_2 mRenderer;
    private final PieMapper mMapper = new PieMapper();

    public g(org.achartengine.internal.model.a_2 dataset, org.achartengine.internal.renderer.a_2 renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    /** The data. */
    public org.achartengine.internal.model.a_2 a() {
        return mDataset;
    }

    /** The renderer. */
    public org.achartengine.internal.renderer.a_2 b() {
        return mRenderer;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        paint.setAntiAlias(mRenderer.isAntialiasing());
        paint.setTextSize(mRenderer.getLabelsTextSize());
        drawBackground(mRenderer, canvas, x, y, width, height, paint, false, Color.TRANSPARENT);
        int legendSize = getLegendSize(mRenderer, height / 5, 0);
        int[] margins = mRenderer.getMargins();
        int left = x + margins[1];
        int top = y + margins[0];
        int right = x + width - margins[3];
        int bottom = y + height - margins[2] - legendSize;
        int count = mDataset.getItemCount();
        String[] titles = new String[count];
        double total = 0;
        for (int i = 0; i < count; i++) {
            total += mDataset.getValue(i);
            titles[i] = mDataset.getCategory(i);
        }
        int radius = (int) (Math.min(right - left, bottom - top) * 0.35 * mRenderer.getScale());
        int centerX = (left + right) / 2;
        int centerY = (top + bottom) / 2;
        mMapper.setDimensions(radius, centerX, centerY);
        mMapper.clearPieSegments();
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        List<RectF> labelBounds = new ArrayList<RectF>();
        float angle = mRenderer.getStartAngle();
        int renderers = mRenderer.getSeriesRendererCount();
        for (int i = 0; i < count && total > 0; i++) {
            float sweep = (float) (mDataset.getValue(i) / total * 360);
            paint.setStyle(Paint.Style.FILL);
            if (renderers > 0) {
                SimpleSeriesRenderer slice = mRenderer.getSeriesRendererAt(i % renderers);
                paint.setColor(slice.getColor());
                if (slice.isGradientEnabled()) {
                    paint.setShader(new RadialGradient(centerX, centerY, Math.max(1, radius),
                            slice.getGradientStartColor(), slice.getGradientStopColor(), Shader.TileMode.CLAMP));
                }
            } else {
                paint.setColor(Color.GRAY);
            }
            canvas.drawArc(oval, angle, sweep, true, paint);
            paint.setShader(null);
            drawLabel(canvas, mDataset.getCategory(i), mRenderer, labelBounds, centerX, centerY,
                    radius * 0.9f, radius * 1.1f, angle, sweep, left, right, mRenderer.getLabelsColor(),
                    paint, true, false);
            mMapper.addPieSegment(i, (float) mDataset.getValue(i), angle, sweep);
            angle += sweep;
        }
        drawLegend(canvas, mRenderer, titles, left, right, y, width, height, legendSize, paint, false);
        drawTitle(canvas, x, y, width, paint, mRenderer);
    }

    @Override
    public SeriesSelection getSeriesAndPointForScreenCoordinate(Point screenPoint) {
        return mMapper.getSeriesAndPointForScreenCoordinate(screenPoint);
    }
}
