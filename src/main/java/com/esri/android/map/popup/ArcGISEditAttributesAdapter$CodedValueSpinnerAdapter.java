package com.esri.android.map.popup;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import com.esri.core.internal.util.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Spinner adapter over an ordered key-to-label map. Positions follow the map's insertion order,
 * and each row shows the label stored for its key.
 */
public class ArcGISEditAttributesAdapter$CodedValueSpinnerAdapter implements
		SpinnerAdapter {

	private String[] keys;
	LinkedHashMap<String, String> keyValues;

	final ArcGISEditAttributesAdapter adapter;

	/**
	 * 
	 * @param map map of keys and values.
	 */
	public ArcGISEditAttributesAdapter$CodedValueSpinnerAdapter(
			ArcGISEditAttributesAdapter adapter,
			Map<String, String> map) {
		this.adapter = adapter;
		// A null map gives an empty adapter whose getCount is 0.
		if (map == null) {
            keyValues = new LinkedHashMap<String, String>(0);
            keys = new String[0];
        } else {
            setKeyValues(map);
        }
	}

	public int getCount() {
		return keys.length;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		ArcGISEditAttributesAdapter$TextViewSpinner tv;
		if (convertView != null && convertView instanceof ArcGISEditAttributesAdapter$TextViewSpinner)
			tv = (ArcGISEditAttributesAdapter$TextViewSpinner) convertView;
		else
			tv = new ArcGISEditAttributesAdapter$TextViewSpinner(adapter, adapter.mContext);

		tv.setText(keyValues.get(getItem(position)));
		return tv;
	}

	public String getItem(int position) {
		if (position >= getCount())
			return null;
		return keys[position];
	}

	public long getItemId(int position) {
		if (position >= getCount())
			return -1;
		return position;
	}

	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Returns the index of the key matching the attribute value, or the
	 * number of keys when no key matches.
	 */
	public int getPosition( final ArcGISAttributesAdapter$AttributeInfo attInfo )
	 {
		 String value = null;
		 if( attInfo.value == null)
		 {
			 value = null;
		 }
		 else
		 {
			 value = attInfo.value.toString();
		 }

		 // When the field type is 30, non-empty keys and values are also compared as doubles, so a
		 // key "1" matches a value "1.0".
		 boolean isNumType = attInfo.field != null && attInfo.field.getFieldType() == 30;

	     int i = -1; 
	     // i counts positions in the same key-set order that fills the keys array, so the returned
	     // index lines up with getItem.
	     for( String key : keyValues.keySet() )
	     {
	    	 i++;
	         if( ( key == null && value == null )
	         || ( key != null && key.equals( value ) )
	         || ( !StringUtils.isNullOrEmpty( key ) && !StringUtils.isNullOrEmpty( value ) && isNumType && Double.valueOf( key ).equals( Double.valueOf( value ) ) )
	         )
	         {
	         	return i;
	         }
	     }
	     // With no match the result equals getCount(), one past the last position. getItem and
	     // getItemId report that as null and -1.
	     i++;
	     return i; 
	 }
	

	public View getView(int position, View convertView, ViewGroup parent) {
		ArcGISEditAttributesAdapter$TextViewSpinner tv;
		if (convertView != null && convertView instanceof ArcGISEditAttributesAdapter$TextViewSpinner)
			tv = (ArcGISEditAttributesAdapter$TextViewSpinner) convertView;
		else {
			tv = new ArcGISEditAttributesAdapter$TextViewSpinner(adapter, adapter.mContext);
			int paddingSize = PopupUtil.convertDpInPixels(adapter.mContext, 10);
			tv.setPadding(paddingSize, paddingSize, paddingSize,
					paddingSize);
		}

		if (position >= getCount()) {
			tv.setText(null);
		} else
			tv.setText(keyValues.get(getItem(position)));

		return tv;
	}

	public int getViewTypeCount() {
		return 1;
	}

	public boolean hasStableIds() {
		return false;
	}

	public boolean isEmpty() {
		return getCount() == 0;
	}

	/**
	 * Observers are not stored, so setKeyValues sends no change notification.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		
	}

	/**
	 * Reuses the existing map. A null argument leaves it empty. keys is rebuilt last so getCount
	 * and getItem stay in step with keyValues.
	 */
	public void setKeyValues(Map<String, String> values) {
		if (this.keyValues == null)
			this.keyValues = new LinkedHashMap<String, String>(
					(values == null) ? 0 : values.size());
		else
			this.keyValues.clear();

		if( values != null )
			this.keyValues.putAll(values);
		keys = keyValues.keySet().toArray(new String[0]);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		
	}

}
