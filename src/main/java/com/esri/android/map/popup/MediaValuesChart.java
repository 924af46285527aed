/*
 * Builds a chart for a popup's chart media value. Each listed field's attribute on the popup
 * feature is parsed as a double and paired with the field's popup label, or with the field name
 * when no label exists. Construction fails with MediaLoadException when any value is negative or
 * when no value is above zero. The constructor applies the MEDIA_VALUES style and registers itself
 * with the style, whose applyStyle sets the fonts, the text color and one color-ramp pair per
 * field.
 */
package com.esri.android.map.popup;

import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;
import com.esri.core.map.popup.PopupChartMediaValue;
import com.esri.core.map.popup.PopupFieldInfo;

import java.util.EnumSet;
import java.util.Set;

import org.achartengine.internal.chart.g;
import org.achartengine.internal.renderer.b;

/**
 * 
 * Chart presentation of a field collection
 * 
 */
class MediaValuesChart extends g implements IPopupStylable {

	private static final long serialVersionUID = 1L;
	final MediaView mediaView;
	private int fieldCount;
	private org.achartengine.internal.renderer.a_2 renderer;

	public MediaValuesChart(final MediaView mediaView,
			final ArcGISPopupStyle style) throws MediaLoadException {
		super(new org.achartengine.internal.model.a_2(mediaView.mediaInfo
				.getTitle()), new org.achartengine.internal.renderer.a_2());
		this.mediaView = mediaView;
		boolean anyValue = false;
		PopupChartMediaValue value = (PopupChartMediaValue) mediaView.mediaInfo
				.getValue();
		// A null field array counts as zero fields. This count must be set before applyStyle runs,
		// because applyStyle adds one series entry per field.
		fieldCount = value.getFields() == null ? 0 : value.getFields().length;
		// Assigned before applyStyle, which reads this field.
		renderer = b();

		this.applyStyle(style, STYLE_ELEMENT.MEDIA_VALUES);
		style.registerStylable(this);
		renderer.a(mediaView.getPadding());

		renderer.f(false);

		org.achartengine.internal.model.a_2 chartValues = a();
		if (fieldCount > 0) {
			for (String fieldName : value.getFields()) {
				PopupFieldInfo fieldInfo = mediaView.popup.popupInfo == null ? null
						: mediaView.popup.popupInfo.getFieldInfo(fieldName);
				String label = fieldInfo != null && fieldInfo.getLabel() != null ? fieldInfo
						.getLabel() : fieldName;
				Object fv = mediaView.popup.feature.getAttributeValue(fieldName);
				// A null attribute counts as 0. Non-numeric text makes parseDouble throw
				// NumberFormatException out of the constructor rather than MediaLoadException. For
				// example, "12.5" gives 12.5.
				double v = fv == null ? 0 : Double.parseDouble(fv.toString());
				if (v < 0) {
					throw new MediaLoadException(mediaView, "Invalid chart");
				}
				chartValues.a(label, v);
			}
		}

		// Only a strictly positive value passes: values 0 and 0, or no fields at all, end in "No
		// values".
		for (int i = 0; i < chartValues.c(); i++) {
			if (chartValues.b(i) > 0) {
				anyValue = true;
				break;
			}
		}
		if (!anyValue) {
			throw new MediaLoadException(mediaView, "No values");
		}
	}

	@Override
	public void applyStyle(final ArcGISPopupStyle style,
			STYLE_ELEMENT propertyKey) {

		renderer.a((float) style.getMediaChartValuesFontSize());
		renderer.a(style.getMediaChartValuesFontType(),
				style.getMediaChartValuesFontStyle());
		renderer.d(style.getMediaChartValuesColor());

		// set color ramps
		for (int i = renderer.a() - 1; i >= 0; i--) {
			renderer.b(renderer.a(i));
		}

		for (int i = 0; i < fieldCount; i++) {
			// Field i takes ramp i. Only the first two entries of each returned array are used.
			int[] colors = style.getColorRamp(i);
			b sr = new b();
			sr.b(colors[0]);
			sr.a(colors[1]);
			renderer.a(sr);
		}
	}

	@Override
	public Set<STYLE_ELEMENT> getRegisteredStyle() {
		// Only the MEDIA_VALUES element is reported.
		return EnumSet.of(STYLE_ELEMENT.MEDIA_VALUES);
	}
}
