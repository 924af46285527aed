package com.esri.android.map.popup;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;

import java.util.EnumSet;
import java.util.Set;

/**
 * Text field whose background marks it as required. It takes part in the adapter's shared
 * pendingErrors count that decides popup validity.
 */
public class ArcGISEditAttributesAdapter$DefaultAttributeValueEditText extends
		EditText implements ArcGISEditAttributesAdapter$Required,
		ArcGISPopupStyle$IPopupStylable {
	ArcGISEditAttributesAdapter$EditTextBackgroundDrawable background;

	final ArcGISEditAttributesAdapter adapter;

	public ArcGISEditAttributesAdapter$DefaultAttributeValueEditText(
			ArcGISEditAttributesAdapter adapter,
			final Context context) {
		super(context);
		this.adapter = adapter;

		ArcGISPopupStyle style = (ArcGISPopupStyle) adapter.mPopup
				.getLayout().getStyle();
		background = new ArcGISEditAttributesAdapter$EditTextBackgroundDrawable(adapter);
		this.setBackgroundDrawable(background);
		int paddingSize = PopupUtil.convertDpInPixels(adapter.mContext, 10);
		this.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

		this.applyStyle(style, ArcGISPopupStyle$STYLE_ELEMENT.FIELD_VALUE);

		// Registered so that later FIELD_VALUE and EDIT_FIELD style changes are reapplied through
		// applyStyle.
		style.registerStylable(this);

	}

	@Override
	public void applyStyle(final ArcGISPopupStyle style, final ArcGISPopupStyle$STYLE_ELEMENT se) {
		switch (se) {
		case FIELD_VALUE:
			this.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					style.getFieldValueFontSize());
			this.setTypeface(style.getFieldValueFontType(),
					style.getFieldValueFontStyle());
			this.setTextColor(style.getFieldValueColor());
			break;
		case EDIT_FIELD:
			background = new ArcGISEditAttributesAdapter$EditTextBackgroundDrawable(adapter);
			this.setBackgroundDrawable(background);
			break;
		default:
			break;
		}
	}

	@Override
	public Set<ArcGISPopupStyle$STYLE_ELEMENT> getRegisteredStyle() {
		return EnumSet.of(ArcGISPopupStyle$STYLE_ELEMENT.FIELD_VALUE, ArcGISPopupStyle$STYLE_ELEMENT.EDIT_FIELD);
	}

	@Override
	public boolean getRequiredState() {
		return background.required;
	}

	@Override
	public void setRequiredState(final boolean isRequired) {
		// Each call moves the shared count, so callers must pair true and false calls for the same
		// field.
		background.required = isRequired;

		if (isRequired)
			synchronized (adapter.pendingErrors) {
				// Only the change from 0 to 1 pending errors reports the popup as invalid. Further
				// required fields just raise the count.
				if (adapter.pendingErrors.incrementAndGet() == 1) {
					if (adapter.mPopup.getPopupListener() != null)
						adapter.mPopup.getPopupListener().onPopupValidityChanged(
								false);
				}
			}

		else
			synchronized (adapter.pendingErrors) {
				// The guard keeps the count at zero or above. Only reaching 0 reports the popup
				// valid, and the lock keeps check, update and notification together.
				if ((adapter.pendingErrors.get() > 0)
						&& (adapter.pendingErrors.decrementAndGet() == 0)) {
					if (adapter.mPopup.getPopupListener() != null)
						adapter.mPopup.getPopupListener().onPopupValidityChanged(
								true);
				}
			}
	}

}
