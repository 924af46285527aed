/*
 * Builds a bar chart of one popup feature's numeric attributes, with one value per field named in
 * the chart media value. The constructor counts the fields and applies the MEDIA_VALUES style. For
 * each field it then looks up a label, reads and rounds the attribute, and adds the value to a
 * single series while tracking the minimum and maximum. The bounds and the field count go to the
 * renderer last. applyStyle reads both renderer and fieldCount, so both must be set before it
 * first runs.
 */
package com.esri.android.map.popup;

import android.graphics.Paint;

import com.esri.core.map.popup.PopupChartMediaValue;
import com.esri.core.map.popup.PopupFieldInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.EnumSet;
import java.util.Set;

import org.achartengine.internal.chart.BarChart;
import org.achartengine.internal.model.a_2;
import org.achartengine.internal.model.g;
import org.achartengine.internal.renderer.XYMultipleSeriesRenderer;
import org.achartengine.internal.renderer.b;

/**
 * The MediaBarChart knows how to render a PopupChartMediaValue in a MediaView
 * 
 */

class MediaBarChart extends BarChart implements ArcGISPopupStyle.IPopupStylable {
	private static final long serialVersionUID = 1L;
	/*
	 * Reference to the media view which manages and displays this chart
	 */
	final MediaView mediaView;
	/*
	 * The chart renderer
	 */
	private XYMultipleSeriesRenderer renderer;
	/*
	 * The number of fields being graphed in this chart
	 */
	private int fieldCount;

	/**
	 * Instantiates the MediaBarChart
	 */
	public MediaBarChart(MediaView mediaView, ArcGISPopupStyle style,
			boolean isColumnChart) {

		super(new g(), new XYMultipleSeriesRenderer(), BarChart.Type.DEFAULT);

		this.mediaView = mediaView;

		final PopupChartMediaValue chartValue = (PopupChartMediaValue) mediaView.mediaInfo
				.getValue();

		// A null field list counts as zero fields. Then no series is built, and the final renderer
		// calls receive 0.5, min 0, max Double.MIN_VALUE, 0.5, 0 and 0.
		fieldCount = (chartValue.getFields() == null) ? 0 : chartValue
				.getFields().length;

		// setup the base XYMultipleSeries
		renderer = this.e();

		this.applyStyle(style, ArcGISPopupStyle.STYLE_ELEMENT.MEDIA_VALUES);
		style.registerStylable(this);

		renderer
				.a(isColumnChart ? XYMultipleSeriesRenderer.Orientation.HORIZONTAL
						: XYMultipleSeriesRenderer.Orientation.VERTICAL);
		renderer.i(false);
		renderer.f(false);
		renderer.a(mediaView.getPadding());
		renderer.e(0.2);
		renderer.a(Paint.Align.RIGHT);
		renderer.b(Paint.Align.RIGHT);

		// setup each series

		double min = 0;
		// min starts at 0 and max at the smallest positive double, so min never rises above zero;
		// if every value is zero or negative, max stays just above zero.
		double max = Double.MIN_VALUE;

		g data = this.f();

		// single series case
		if (fieldCount > 0) {

			a_2 series = new a_2(
					mediaView.mediaInfo.getTitle());

			double i = 1;
			for (String s : chartValue.getFields()) {

				PopupFieldInfo fieldInfo = (mediaView.popup.popupInfo == null) ? null
						: mediaView.popup.popupInfo.getFieldInfo(s);
				String label = s;
				if (fieldInfo != null && fieldInfo.getLabel() != null) {
					label = fieldInfo.getLabel();
				}

				Object o = mediaView.popup.feature.getAttributeValue(s);

				double v = 0;

				// A missing attribute counts as 0. Otherwise its text rounds half up to one
				// decimal, so "3.14" gives 3.1 and "-2.25" gives -2.3. Text that is not a decimal
				// number makes BigDecimal throw NumberFormatException.
				if (o != null) {
					// round the value to 1 decimal place
					v = new BigDecimal(o.toString()).setScale(1,
							RoundingMode.HALF_UP).doubleValue();
				}

				renderer.a(i++, label);

				series.a(v);

				if (v > max)
					max = v;
				if (v < min)
					min = v;
			}

			data.a(series.d());
		}

		// For fields A and B holding 3.14 and -2, the calls below pass 0.5, min -2.0, max 3.1,
		// 2.5, 0 and 2. The values 0.5 and fieldCount + 0.5 sit half a unit outside the label
		// positions 1 to fieldCount.
		renderer.a(0.5);
		renderer.c(min);
		renderer.d(max);
		renderer.b(fieldCount + 0.5);
		renderer.f(0);
		renderer.g(fieldCount);
	}

	@Override
	public void applyStyle(ArcGISPopupStyle style,
			ArcGISPopupStyle.STYLE_ELEMENT element) {
		// set the media chart value
		renderer.a((float) style.getMediaChartValuesFontSize());
		renderer.a(style.getMediaChartValuesFontType(),
				style.getMediaChartValuesFontStyle());
		renderer.c(style.getMediaChartValuesColor());
		renderer.d(style.getMediaChartValuesColor());

		for (int i = 0; i < fieldCount; i++) {
			final int[] colorRamp = style.getColorRamp(i);
			final b r = new b();
			r.b(colorRamp[0]);
			r.a(colorRamp[1]);
			renderer.a(r);
		}
	}

	@Override
	public Set<ArcGISPopupStyle.STYLE_ELEMENT> getRegisteredStyle() {
		return EnumSet.of(ArcGISPopupStyle.STYLE_ELEMENT.MEDIA_VALUES);
	}
}
