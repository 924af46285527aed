package com.esri.android.map.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.EnumSet;
import java.util.Set;

/**
 * Row view returned by the spinner adapters. It has the adapter's default height, vertically
 * centred text and 10 dp side padding.
 */
public class ArcGISEditAttributesAdapter$TextViewSpinner extends TextView implements
		ArcGISPopupStyle$IPopupStylable {

	final ArcGISEditAttributesAdapter adapter;

	public ArcGISEditAttributesAdapter$TextViewSpinner(ArcGISEditAttributesAdapter adapter, Context context) {
		super(context);
		this.adapter = adapter;

		ArcGISPopupStyle style = (ArcGISPopupStyle) adapter.mPopup
				.getLayout().getStyle();
		int paddingSize = PopupUtil.convertDpInPixels(adapter.mContext, 10);
		setPadding(paddingSize, 0, paddingSize, 0);
		setHeight(adapter.getDefaultHeightPx());
		setGravity(Gravity.CENTER_VERTICAL);
		// AbsListView.LayoutParams is the type list-based views expect for the rows an adapter
		// hands them.
		setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, adapter.getDefaultHeightPx()));

		// Both style elements are applied now, and registering reapplies them when the popup style
		// changes.
		applyStyle(style, ArcGISPopupStyle$STYLE_ELEMENT.FIELD_VALUE);
		applyStyle(style, ArcGISPopupStyle$STYLE_ELEMENT.POPUP_BACKGROUND);
		style.registerStylable(this);
	}

	@Override
	public void applyStyle(final ArcGISPopupStyle style,
			final ArcGISPopupStyle$STYLE_ELEMENT element) {
		switch (element) {
		case FIELD_VALUE:
			setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					style.getFieldValueFontSize());
			setTypeface(style.getFieldValueFontType(),
					style.getFieldValueFontStyle());
			setTextColor(style.getFieldValueColor());
			break;
		case POPUP_BACKGROUND:
			setBackgroundColor(style.getPopupBackgroundColor());
			break;
		default:
			break;
		}
	}

	@Override
	public Set<ArcGISPopupStyle$STYLE_ELEMENT> getRegisteredStyle() {
		// Must list the same elements that applyStyle handles.
		return EnumSet.of(ArcGISPopupStyle$STYLE_ELEMENT.FIELD_VALUE,
				ArcGISPopupStyle$STYLE_ELEMENT.POPUP_BACKGROUND);

	}

}
