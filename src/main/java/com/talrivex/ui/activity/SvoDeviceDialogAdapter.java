/*
 * List adapter for the device picker that reads rows directly from the activity's dataList. Its
 * count and items therefore follow whatever the response listeners have appended. Each row is a
 * recycled layout whose label and icon are cached in a holder tag, and the label shows the row's
 * "name" value.
 */
package com.talrivex.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

/**
 * 下拉项的adapter
 */
public class SvoDeviceDialogAdapter extends BaseAdapter {
	
	private final Context context;

	public SvoDeviceDialogAdapter(SVOQueryDialogActivity aThis, Context context) {
		this.activity = aThis;
		this.context = context;

	}

	@Override
	public int getCount() {
		// A null or empty list reports zero rows.
		if (activity.dataList == null || activity.dataList.size() < 1) {
			return 0;
		}
		return activity.dataList.size();
	}

	@Override
	public Object getItem(int i) {
		// With no rows this returns null rather than indexing the list.
		if (activity.dataList == null || activity.dataList.size() < 1) {
			return null;
		}
		return activity.dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as its id.
		return i;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		SvoDeviceItemViewHolder holder = null;
		// Child views are looked up only when a new row is inflated; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			holder = new SvoDeviceItemViewHolder();
			convertView = inflater.inflate(R.layout.obd_device_dialog_item,
					null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.image_obd_device);
			holder.label = (TextView) convertView
					.findViewById(R.id.tv_obd_device_item);
			convertView.setTag(holder);
		} else {
			holder = (SvoDeviceItemViewHolder) convertView.getTag();
		}
		// The row's "name" entry is trimmed to a string before the blank check below.
		String text = ValueConverter.toTrimmedString(activity.dataList.get(pos).get("name"));
		// A blank name clears a recycled row's previous label and hides its icon.
		if(!StringUtil.isBlank(text)){
			holder.label.setText(text);
			holder.icon.setBackgroundResource(R.drawable.new_mos_dialog_img);
			// The icon stays hidden here even for named rows; the click listener shows it on the
			// tapped row.
			holder.icon.setVisibility(View.GONE);
		} else {
			holder.label.setText("");
			holder.icon.setVisibility(View.GONE);
		}
		return convertView;
	}

	final SVOQueryDialogActivity activity;
	 
}
