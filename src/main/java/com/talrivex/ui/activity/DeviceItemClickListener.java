/*
 * Sends the tapped device row back to the caller: every field goes into a result Intent, some
 * under other names, and then the activity sets its result code and finishes.
 */
package com.talrivex.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.ValueConverter;

import java.util.Iterator;
import java.util.Map;

class DeviceItemClickListener implements AdapterView.OnItemClickListener
{
	
	final GeneralDeviceQueryActivity activity;
	
	DeviceItemClickListener(GeneralDeviceQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
		long id)
	{
		Map<String, String> item = (Map) activity.results.get(position);
		Intent intent = new Intent();
		// For a null row nothing is returned and the screen stays open.
		if (item != null)
		{
			Iterator<String> iterator = item.keySet()
				.iterator();
			String key, value;
			while (iterator.hasNext())
			{
				// Keys and values are trimmed before matching. "name" and "id" are stored under
				// the activity's configured extra names, and posX and posY are also copied as
				// longitude and latitude.
				key = ValueConverter.toTrimmedString(iterator.next());
				value = ValueConverter.toTrimmedString(item.get(key));
				if ("name".equalsIgnoreCase(key))
				{
					intent.putExtra(activity.keyNodeName, value);
				}
				else if ("id".equalsIgnoreCase(key))
				{
					intent.putExtra(activity.valueNodeName, value);
				}
				else if ("posX".equalsIgnoreCase(key))
				{
					intent.putExtra(key, value);
					intent.putExtra("longitude", value);
				}
				else if ("posY".equalsIgnoreCase(key))
				{
					intent.putExtra(key, value);
					intent.putExtra("latitude", value);
				}
				else
					intent.putExtra(key, value);
			}
			activity.setResult(activity.resultCode, intent);
			activity.finish();
		}
	}
}
