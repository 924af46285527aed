package com.esri.android.map.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Spinner adapter in one of two modes: a copied list of strings, or the integers from minValue to
 * maxValue inclusive.
 */
public class ArcGISEditAttributesAdapter$RangeSpinnerAdapter extends BaseAdapter {
	private int maxValue, minValue;

	private String[] values;

	final ArcGISEditAttributesAdapter adapter;

	public ArcGISEditAttributesAdapter$RangeSpinnerAdapter(
			ArcGISEditAttributesAdapter adapter,
			final String[] values) {
		this.adapter = adapter;
		
		// setValues turns null into an empty array, so this constructor always uses list mode.
		setValues(values);
	}

	public ArcGISEditAttributesAdapter$RangeSpinnerAdapter(
			ArcGISEditAttributesAdapter adapter,
			final double minValue, final double maxValue) {
		this.adapter = adapter;
		
		// Casting truncates toward zero, so 1.9..4.2 gives 1..4, four items. A reversed range
		// collapses to the single value minValue.
		this.minValue = (int) minValue;
		this.maxValue = (int) maxValue;

		if (this.minValue > this.maxValue)
			this.maxValue = this.minValue;

	}

	@Override
	public int getCount() {
		// values is null only when the range constructor was used.
		return (values != null) ? values.length : maxValue - minValue + 1;
	}

	@Override
	public String getItem(final int position) {
		String item = null;
		if (values != null) {
			if (position >= getCount())
				return null;
			item = values[position];
		} else {
			item = Integer.toString(minValue + position);
		}

		return item;
	}

	@Override
	public long getItemId(final int position) {
		if (position >= getCount())
			return -1;
		return position;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		ArcGISEditAttributesAdapter$TextViewSpinner tv;
		if (convertView != null
				&& convertView instanceof ArcGISEditAttributesAdapter$TextViewSpinner)
			tv = (ArcGISEditAttributesAdapter$TextViewSpinner) convertView;
		else {
			tv = new ArcGISEditAttributesAdapter$TextViewSpinner(adapter, adapter.mContext);
		}

		tv.setText(getItem(position));
		return tv;
	}

	/**
	 * Provide the value to selectable range spinner.
	 * 
	 */
	@Deprecated
	public void setValues(final String[] aValues) {
		if (aValues != null) {
			// Copied so later changes to the caller's array do not alter the rows.
			this.values = new String[aValues.length];
			System.arraycopy(aValues, 0, values, 0, aValues.length);
		} else
			values = new String[0];
	}

}
