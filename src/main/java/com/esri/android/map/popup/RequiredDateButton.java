/*
 * A button for entering a date field, styled from the popup's style and registered for later style
 * changes. Its required flag drives the adapter's shared pending-error counter. Only the change
 * from zero to one error tells the popup listener the popup is invalid. Only the drop back to zero
 * tells it the popup is valid again.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.esri.android.map.popup.ArcGISEditAttributesAdapter.Required;
import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;

import java.util.EnumSet;
import java.util.Set;

class RequiredDateButton extends Button implements Required, IPopupStylable {

	final ArcGISEditAttributesAdapter adapter;
	
	public RequiredDateButton(ArcGISEditAttributesAdapter adapter, Context context) {
		super(context);
		
		this.adapter = adapter;
		
		ArcGISPopupStyle style = (ArcGISPopupStyle) adapter.mPopup.getLayout().getStyle();
		this.setGravity(Gravity.LEFT);
		this.setPadding(PopupUtil.convertDpInPixels(adapter.mContext, 10), 0, 0, 0);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.setHint(Popup.getPopupString("ags_enter_a_date", "Enter a date", this.getContext()));
		
		//Apply the current style and register for style changes
		applyStyle(style, STYLE_ELEMENT.FIELD_VALUE);
		// Both style elements are applied once here, then again through registerStylable whenever
		// the style changes.
		applyStyle(style, STYLE_ELEMENT.POPUP_BACKGROUND);
		style.registerStylable(this);
	
	}

	@Override
	public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT styleElement) {
		switch(styleElement){
		case FIELD_VALUE:
			this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, style.getFieldValueFontSize());
			this.setTypeface(style.getFieldValueFontType(), style.getFieldValueFontStyle());
			this.setTextColor(style.getFieldValueColor());
			break;
		case POPUP_BACKGROUND:
			// SRC mode replaces the drawable's own colors with the popup background color.
			this.getBackground().setColorFilter(style.getPopupBackgroundColor(), PorterDuff.Mode.SRC);
			break;
		}
	}

	@Override
	public Set<STYLE_ELEMENT> getRegisteredStyle() {
		return EnumSet.of(STYLE_ELEMENT.FIELD_VALUE, STYLE_ELEMENT.POPUP_BACKGROUND);
	}

	/**
	 * Starts false, so a new button adds nothing to the pending-error count.
	 */
	private boolean required;

	@Override
	public boolean getRequiredState() {
		return required;
	}

	@Override
	public void setRequiredState(boolean required) {
		this.required = required;
		if(this.required){
			
			// Locking the counter keeps the increment and the listener call together. With count
			// 0, the first true call makes it 1 and reports invalid. A second true call makes it 2
			// and reports nothing, because every true call counts even if already required.
			synchronized (adapter.pendingErrors) {
				if((adapter.pendingErrors.incrementAndGet() == 1)&&(adapter.mPopup.getPopupListener()!=null)){
					adapter.mPopup.getPopupListener().onPopupValidityChanged(false);
				}
			}
		}else{
			
			synchronized (adapter.pendingErrors) {
				// The get() > 0 check keeps the counter from going below zero. For example, 1
				// drops to 0 and reports valid. 3 drops to 2 and reports nothing. At 0 nothing
				// changes.
				if((adapter.pendingErrors.get() > 0)&&(adapter.pendingErrors.decrementAndGet() == 0)&&(adapter.mPopup.getPopupListener()!=null)){
					adapter.mPopup.getPopupListener().onPopupValidityChanged(true);
				}
			}
		}
	}


}
