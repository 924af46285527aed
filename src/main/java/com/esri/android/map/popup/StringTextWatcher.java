/*
 * After every edit, passes the full text to storeValue. Then marks the field as required while it
 * is empty and not required once it has text.
 */
package com.esri.android.map.popup;

import android.text.Editable;
import android.widget.EditText;

class StringTextWatcher extends AttributeTextWatcher {

	final ArcGISEditAttributesAdapter ownerAdapter;
	
	public StringTextWatcher(ArcGISEditAttributesAdapter adapter,
			EditText editText, String attributeName, int attributeType) {
		super(adapter, editText, attributeName, attributeType);
		this.ownerAdapter = adapter;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.storeValue(s.toString());
		if(s.length() > 0){
			ownerAdapter.setRequiredState(editText, false);
		}else{
			ownerAdapter.setRequiredState(editText, true);
		}
	}

}
