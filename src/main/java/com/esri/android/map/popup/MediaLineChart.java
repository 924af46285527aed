/*
 * Builds a line chart of one popup feature's numeric attributes, with one point per field named in
 * the chart media value. The constructor sets renderer options and the MEDIA_VALUES style, then
 * adds one series renderer. It then fills parallel x and y arrays: x holds positions 1 to n and y
 * the rounded attribute values. One series is built from these pairs while min and max are
 * tracked. Field labels are attached by position, and the bounds go to the renderer last.
 */
package com.esri.android.map.popup;

import android.graphics.Color;
import android.graphics.Paint;

import com.esri.core.map.popup.PopupChartMediaValue;
import com.esri.core.map.popup.PopupFieldInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.EnumSet;
import java.util.Set;

import org.achartengine.internal.chart.PointStyle;
import org.achartengine.internal.chart.f;
import org.achartengine.internal.model.g;
import org.achartengine.internal.model.h;
import org.achartengine.internal.renderer.XYMultipleSeriesRenderer;
import org.achartengine.internal.renderer.c;

/**
 * The MediaLineChart is responsible for rendering line chart media values in
 * a MediaView
 */
class MediaLineChart extends f implements ArcGISPopupStyle.IPopupStylable {
	private static final long serialVersionUID = 1L;
	/*
	 * The media view which contains and displays this line chart
	 */
	final MediaView mediaView;
	/*
	 * The XYMultipleSeriesRenderer for this line chart
	 */
	XYMultipleSeriesRenderer renderer;

	/**
	 * Instantiates the MediaLineChart.
	 */
	MediaLineChart(MediaView mediaView, ArcGISPopupStyle style) {

		super(new g(),
				new XYMultipleSeriesRenderer());

		this.mediaView = mediaView;

		// A null fields array is treated as an empty one when the arrays are sized.
		final PopupChartMediaValue hvp = (PopupChartMediaValue) mediaView.mediaInfo
				.getValue();

		renderer = this.e();

		renderer.f(false);
		renderer.j(5.0F);
		renderer.a(mediaView.getPadding());
		renderer.a(Paint.Align.RIGHT);
		renderer.b(Paint.Align.RIGHT);

		this.applyStyle(style, ArcGISPopupStyle.STYLE_ELEMENT.MEDIA_VALUES);
		style.registerStylable(this);

		// Each array holds one entry, so the loop adds exactly one series renderer, in red with
		// diamond points.
		final int[] COLORS = new int[] { Color.RED };
		final PointStyle[] PointStyles = new PointStyle[] { PointStyle.DIAMOND };

		for (int i = 0; i < COLORS.length; i++) {
			c r = new c();
			r.b(true);
			r.b(COLORS[i]);
			r.a(PointStyles[i]);
			renderer.a(r);
		}

		g seriesData = this.f();

		final h series = new h(
				mediaView.mediaInfo.getTitle());

		final String[] fields = (hvp.getFields() == null) ? new String[0]
				: hvp.getFields();
		final double[] x = new double[fields.length];
		final double[] y = new double[fields.length];

		/* x values */
		for (int i = 0; i < x.length; i++) {
			// The x values are the 1-based field positions, the same numbers the labels receive in
			// the loop further down.
			x[i] = i + 1;
		}

		/* y values */
		for (int i = 0; i < x.length; i++) {
			// This loop runs only when fields is non-empty, so getFields() is non-null here. A
			// missing attribute becomes 0; other values round half up to one decimal, so "7.05"
			// gives 7.1.
			final Object v = mediaView.popup.feature
					.getAttributeValue(hvp.getFields()[i]);

			// round the value to 1 decimal place
			double vv = (v == null) ? 0 : new BigDecimal(v.toString())
					.setScale(1, RoundingMode.HALF_UP).doubleValue();

			y[i] = vv;
		}

		double min = 0;
		// Starting min at 0 and max at the smallest positive double keeps zero inside the tracked
		// range.
		double max = Double.MIN_VALUE;

		for (int i = 0, length = x.length; i < length; i++) {
			if (y[i] > max)
				max = y[i];
			if (y[i] < min)
				min = y[i];
			series.a(x[i], y[i]);
		}

		seriesData.a(series);

		double i = 1;
		for (String fieldName : fields) {
			PopupFieldInfo fi = (mediaView.popup.popupInfo == null) ? null
					: mediaView.popup.popupInfo.getFieldInfo(fieldName);
			if (fi != null && fi.getLabel() != null) {
				fieldName = fi.getLabel();
			}
			renderer.a(i++, fieldName);
		}

		// set additional renderer properties
		renderer.a(0.5);
		renderer.b(x.length + 0.5);
		renderer.c(min);
		renderer.d(max + 1);
		renderer.f(0);
		renderer.g(x.length + 1);

	}

	@Override
	public void applyStyle(ArcGISPopupStyle style,
			ArcGISPopupStyle.STYLE_ELEMENT element) {
		// set the MediaValueChart value
		renderer.a((float) style.getMediaChartValuesFontSize());
		renderer.e((float) style.getMediaChartValuesFontSize());
		renderer.a(style.getMediaChartValuesFontType(),
				style.getMediaChartValuesFontStyle());
		renderer.c(style.getMediaChartValuesColor());
		renderer.d(style.getMediaChartValuesColor());
	}

	@Override
	public Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle() {
		return EnumSet.of(ArcGISPopupStyle.STYLE_ELEMENT.MEDIA_VALUES);
	}
}
