// Stand-in for the obfuscated achartengine copy bundled in the ArcGIS Android SDK
// (org.achartengine.internal, not served by any registry), with the short names the SDK's popup
// media charts call. Each name forwards to the public org.achartengine stand-in. Here: the chart view
// of the full-screen media page, which passes touches to a gesture detector and reports the value
// under a tap.
package org.achartengine.internal;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.Map;

import org.achartengine.internal.chart.a_2;
import org.achartengine.internal.chart.g;
import org.achartengine.internal.chart.k;
import org.achartengine.internal.model.ValueObject;
import org.achartengine.internal.model.b;
import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;

public class GraphicalView extends org.achartengine.GraphicalView {
    private final a_2 mChart;
    private GestureDetector mGestureDetector;

    public GraphicalView(Context context, a_2 chart) {
        super(context, chart);
        mChart = chart;
    }

    public void setGestureDetector(GestureDetector detector) {
        mGestureDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The value drawn at x, y: a pie slice gives its name, value and share of the total; a bar or
     * point gives its X axis label (or series title), its value and NaN. Null when nothing is there.
     */
    public ValueObject a(float x, float y) {
        SeriesSelection selection = mChart.getSeriesAndPointForScreenCoordinate(new Point(x, y));
        if (selection == null) {
            return null;
        }
        if (mChart instanceof g) {
            org.achartengine.internal.model.a_2 data = ((g) mChart).a();
            double total = 0;
            for (int i = 0; i < data.getItemCount(); i++) {
                total += data.getValue(i);
            }
            return new b(data.getCategory(selection.getPointIndex()), selection.getValue(),
                    total == 0 ? Double.NaN : selection.getValue() / total);
        }
        if (mChart instanceof k) {
            k chart = (k) mChart;
            Map<Double, String> labels = chart.e().getXTextLabels();
            String name = labels.get(selection.getXValue());
            if (name == null) {
                name = chart.f().getSeriesAt(selection.getSeriesIndex()).getTitle();
            }
            return new b(name, selection.getValue(), Double.NaN);
        }
        return null;
    }
}
