package com.esri.android.map.popup;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Superclass for all textwatchers
 *
 */
abstract class AttributeTextWatcher implements TextWatcher {

	protected EditText editText;
	
	private String attributeName;
	
	final ArcGISEditAttributesAdapter adapter;
	
	private boolean ignoreNextChange;
	
	int attributeType;
	
	
	public AttributeTextWatcher(ArcGISEditAttributesAdapter adapter, EditText editText, String attributeName, int attributeType){
		this.adapter = adapter;
		// Starts true so the first onTextChanged call only clears the flag; every later change
		// reaches onPopupModified.
		ignoreNextChange = true;
		this.attributeType = attributeType;
		this.attributeName = attributeName;
		this.editText = editText;
	}
	/**
	 * Store the text in the internal attributes map
	 */
	protected void storeValue(String text){
		Object val = text;
		switch(attributeType){
		case 10: // integer types
		case 20:
			
			// Empty or non-numeric text stores null, so a numeric field never holds its raw text
			// in the map.
			try{
				val = Integer.valueOf(text);
			}catch(NumberFormatException e){
				val = null;
			}
			break;
		case 30: // floating point types
		case 40:
			try{
				val = Double.valueOf(text);
			}catch(NumberFormatException e){
				val = null;
			}
			break;
		}
		adapter.mAttributes.put(attributeName, val);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//Mark the field as required while text is being deleted
		if(after == 0){
			adapter.setRequiredState(editText, true);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//The first change is not reported as a modification
		if((adapter.mPopup.getPopupListener()!=null)&&(!ignoreNextChange)){
			adapter.mPopup.getPopupListener().onPopupModified();
		}else{
			ignoreNextChange = false;
		}
	}

}
