package com.esri.android.map.popup;

import android.text.Editable;
import android.widget.EditText;

import com.esri.core.map.RangeDomain;

/**
 * Stores the typed text after replacing values that overflow the field's type, or fall outside the
 * range domain, with the nearest limit.
 */
class RangeTextWatcher extends AttributeTextWatcher {

	/**
	 * Automatically check for upper and lower bounds 
	 * of the field's data type and min and max value, if available (Range Domain).
	 */
	RangeDomain domain = null;

	final ArcGISEditAttributesAdapter ownerAdapter;
	
	public RangeTextWatcher(ArcGISEditAttributesAdapter adapter, EditText editText, String attributeName, int attributeType) {
		super(adapter, editText, attributeName, attributeType);
		this.ownerAdapter = adapter;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		if(attributeType == 20){ // small integer
			if(s.length() > 0)
				try{
					Integer shortVal = Integer.valueOf(s.toString());
					short maxVal = shortVal.shortValue();
					// shortValue keeps the low 16 bits, so a nonzero difference means the value is
					// out of range. For example, 40000 becomes -25536, the difference is 65536,
					// and the text is reset to 32767.
					if(shortVal-maxVal != 0){
						//Value is outside the short range
						if(s.toString().startsWith("-")){
							if(s.length() > 1)
								editText.setText(Short.toString(Short.MIN_VALUE));
						}else{
							editText.setText(Short.toString(Short.MAX_VALUE));
						}
					}
				}catch(NumberFormatException e){
					//Illegal characters were entered/value is too large for integer
					if(s.toString().startsWith("-")){
						// A lone "-" is left alone so a negative number can still be typed.
						if(s.length() > 1)
							editText.setText(Short.toString(Short.MIN_VALUE));
					}else{
						editText.setText(Short.toString(Short.MAX_VALUE));
					}
				}
		}else if(attributeType == 10){ // integer
			if(s.length() > 0)
				try{
					Integer.valueOf(s.toString());
				}catch(NumberFormatException e){
					//Illegal characters were entered/value is too large for integer
					if(s.toString().startsWith("-")){
						if(s.length() > 1)
							editText.setText(Integer.toString(Integer.MIN_VALUE));
					}else{
						editText.setText(Integer.toString(Integer.MAX_VALUE));
					}
				}
		}else if(attributeType == 30){ // double
			// Without a domain, double text is stored as typed, with no bounds check.
			if((s.length() > 0)&&(domain != null)){
				try{
					Double doubleVal = Double.valueOf(s.toString());
					if(doubleVal < domain.getMinValue()){
						//Set below min value
						editText.setText(Double.toString(domain.getMinValue()));
					}else if(doubleVal > domain.getMaxValue()){
						//Set above max value
						editText.setText(Double.toString((domain.getMaxValue())));
					}
				}catch(NumberFormatException e){
					//Illegal characters were entered
					if(s.toString().startsWith("-")){
						if(s.length() > 1)
							editText.setText(Double.toString(domain.getMinValue()));
					}else{
						editText.setText(Double.toString((domain.getMaxValue())));
					}
				}
			}
		}
		// Empty text flags the field as required. storeValue then stores null for numeric types.
		if(s.length() > 0){
			ownerAdapter.setRequiredState(editText, false);
		}else{
			ownerAdapter.setRequiredState(editText, true);
		}
		super.storeValue(editText.getText().toString());
	}

}
