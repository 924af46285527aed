/*
 * Renders the activity's shared results list as device rows. Any handler that appends to results
 * and calls notifyDataSetChanged refreshes this list. Rows are recycled by keeping a
 * DeviceItemViewHolder in each view's tag.
 */
package com.talrivex.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

import java.util.Map;

class DeviceListAdapter extends BaseAdapter
{
	
	final GeneralDeviceQueryActivity activity;
	
	DeviceListAdapter(GeneralDeviceQueryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public int getCount()
	{
		return activity.results.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return activity.results.get(position);
	}
	
	@Override
	public long getItemId(int position)
	{
		// The id is the row map's content hash, so two rows with equal contents share an id, and
		// the id changes if the row's contents change.
		Map<String, String> map = (Map) activity.results.get(position);
		return map.hashCode();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DeviceItemViewHolder holder = null;
		// A new row inflates the layout once and stores its child views in the tag for later
		// reuse.
		if (convertView == null)
		{
			holder = new DeviceItemViewHolder();
			convertView = activity.getLayoutInflater()
				.inflate(R.layout.currency_device_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_currency_deivce_name);
			holder.addrLayout = (LinearLayout) convertView.findViewById(R.id.layout_currency_addr_distance);
			holder.addrNameView = (TextView) convertView.findViewById(R.id.tv_currency_addr_name);
			holder.distanceView = (TextView) convertView.findViewById(R.id.tv_currency_distance);
			convertView.setTag(holder);
		}
		else
		{
			// A recycled row first gets its default visibility back (address block hidden, name
			// and distance shown), because the row it last showed may have changed it.
			holder = (DeviceItemViewHolder) convertView.getTag();
			holder.addrLayout.setVisibility(View.GONE);
			holder.addrNameView.setVisibility(View.VISIBLE);
			holder.distanceView.setVisibility(View.VISIBLE);
		}
		// For location queries, the address and distance block is shown only when the user's
		// province code is "NM".
		if (activity.locationQuery
			&& "NM".equalsIgnoreCase(SysUser.getProvinceCode()))
		{
			holder.addrLayout.setVisibility(View.VISIBLE);
		}
		String deviceName = (String) activity.results.get(position)
			.get("name");
		// Texts are set only when non-empty; otherwise the view is cleared so it does not keep
		// a recycled row's text.
		if (!StringUtil.isEmpty(deviceName))
			holder.titleView.setText(deviceName);
		else
			holder.titleView.setText("");
		String addrName = (String) activity.results.get(position)
			.get("outdoorsAddress");
		if (!StringUtil.isEmpty(addrName))
			holder.addrNameView.setText(addrName);
		else
			holder.addrNameView.setText("");
		String distance = (String) activity.results.get(position)
			.get("distance");
		// The distance gets the metre suffix, so "120" shows as "120米".
		if (!StringUtil.isEmpty(distance))
			holder.distanceView.setText(distance + "米");
		else
			holder.distanceView.setText("");
		// When showAddrName is set, the address block is forced visible, the distance is hidden,
		// and the address text is replaced by a "安装地址: " label plus the raw outdoorsAddress.
		if (activity.showAddrName)
		{
			holder.addrLayout.setVisibility(View.VISIBLE);
			holder.distanceView.setVisibility(View.GONE);
			holder.addrNameView.setText("安装地址: "
				+ StringUtil.asString(activity.results.get(position)
					.get("outdoorsAddress")));
		}
		return convertView;
	}
	
}
