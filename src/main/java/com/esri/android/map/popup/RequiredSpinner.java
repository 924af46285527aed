/*
 * A spinner for a field that keeps its required flag inside its custom background drawable. It
 * registers with the popup style and rebuilds that drawable when the edit-field style changes.
 * Setting the flag updates the adapter's shared pending-error counter. The listener is told the
 * popup is invalid when the count reaches one, and valid when it falls back to zero.
 */
package com.esri.android.map.popup;

import android.content.Context;
import android.widget.Spinner;

import com.esri.android.map.popup.ArcGISEditAttributesAdapter.Required;
import com.esri.android.map.popup.ArcGISEditAttributesAdapter.SpinnerBackgroundDrawable;
import com.esri.android.map.popup.ArcGISPopupStyle.IPopupStylable;
import com.esri.android.map.popup.ArcGISPopupStyle.STYLE_ELEMENT;

import java.util.EnumSet;
import java.util.Set;

class RequiredSpinner extends Spinner implements Required, IPopupStylable {

	SpinnerBackgroundDrawable background;
	
	final ArcGISEditAttributesAdapter adapter;
	
	public RequiredSpinner(ArcGISEditAttributesAdapter adapter , Context context) {
		super(context);
		this.adapter = adapter;
		// The right padding is 40dp and the other sides 1dp.
		this.setPadding(
				PopupUtil.convertDpInPixels(context, 1), 
				PopupUtil.convertDpInPixels(context, 1), 
				PopupUtil.convertDpInPixels(context, 40), 
				PopupUtil.convertDpInPixels(context, 1));
		this.setMinimumHeight(adapter.getDefaultHeightPx());
		// getRequiredState and setRequiredState read and write this drawable's flag.
		this.background = new SpinnerBackgroundDrawable(adapter);
		this.setBackgroundDrawable(background);
		((ArcGISPopupStyle)adapter.mPopup.getLayout().getStyle()).registerStylable(this);
	}

	@Override
	public void applyStyle(ArcGISPopupStyle style, STYLE_ELEMENT styleElement) {
		// The style arguments are not read here; the drawable is rebuilt from the adapter.
		background = new SpinnerBackgroundDrawable(adapter);
		this.setBackgroundDrawable(background);
	}

	@Override
	public Set<STYLE_ELEMENT> getRegisteredStyle() {
		return EnumSet.of(STYLE_ELEMENT.EDIT_FIELD);
	}

	@Override
	public boolean getRequiredState() {
		return background.required;
	}

	@Override
	public void setRequiredState(boolean required) {
		background.required = required;
		if(required){
		
			synchronized (adapter.pendingErrors) {
				// As with the other required widgets, the invalid event fires only on the change
				// from zero to one pending error.
				if((adapter.pendingErrors.incrementAndGet() == 1)&&(adapter.mPopup.getPopupListener()!=null)){
					adapter.mPopup.getPopupListener().onPopupValidityChanged(false);
				}
			}
		}else{
			
			synchronized (adapter.pendingErrors) {
				if((adapter.pendingErrors.get() > 0)&&(adapter.pendingErrors.decrementAndGet() == 0)&&(adapter.mPopup.getPopupListener()!=null)){
					adapter.mPopup.getPopupListener().onPopupValidityChanged(true);
				}
			}
		}
		
		
	}

}
