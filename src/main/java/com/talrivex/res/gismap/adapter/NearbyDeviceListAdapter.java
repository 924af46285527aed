/*
 * Lists nearby resources as rows from nearby_device_list_item, showing name, a count or address,
 * distance and a navigation button. A click on that button reports the row position through an
 * OnItemClickCallback. Two switches shape the row: outdoorMode, fixed at construction, and the
 * SysUser province code, read on every bind. Outdoor mode with code "NM" hides the label and
 * navigation button and shows "outdoorsAddress" plus a separate count line. Code "SX" also shows
 * "outdoorsAddress" in the installation site view.
 */
package com.talrivex.res.gismap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description：资源列表
 */
public class NearbyDeviceListAdapter extends BaseAdapter {

	/**
	 * The one-argument constructor leaves this false and listener null, so navigation clicks then
	 * do nothing.
	 */
	private boolean outdoorMode = false;
	private Context context;
	private LayoutInflater inflater;
	private final ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	/**
	 * Package-private so ItemClickListener can read it at click time.
	 */
	OnItemClickCallback listener;

	public NearbyDeviceListAdapter(Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(context);
	}
	public NearbyDeviceListAdapter(Context ctx, boolean outdoorMode,OnItemClickCallback listener) {
		context = ctx;
		this.outdoorMode = outdoorMode;
		inflater = LayoutInflater.from(ctx);
		this.listener = listener;
	}


	/**
	 * Does not notify the list. A null argument makes addAll throw.
	 */
	public void setItems(ArrayList<HashMap<String, Object>> newItems) {
		items.clear();
		items.addAll(newItems);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearbyDeviceViewHolder holder;
		if (convertView == null) {
			holder = new NearbyDeviceViewHolder(this);
			convertView = (ViewGroup)inflater.inflate(R.layout.nearby_device_list_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.map_res_name);
			holder.freeConnNumView = (TextView) convertView.findViewById(R.id.free_conn_num);
			holder.distanceView = (TextView) convertView.findViewById(R.id.distance);
			holder.freeConnNumLabelView = (TextView) convertView.findViewById(R.id.free_conn_num_label);
			holder.navigationButton = (TextView) convertView.findViewById(R.id.btn_navigation);
			holder.connNumNmView = (TextView) convertView.findViewById(R.id.tv_conn_num_NM);
			holder.installationSiteView = (TextView)convertView.findViewById(R.id.installation_site);
			convertView.setTag(holder);
		} else {
			holder = (NearbyDeviceViewHolder) convertView.getTag();
			// The outdoor "NM" branch hides this label, so a recycled row makes it visible again
			// before binding.
			holder.freeConnNumLabelView.setVisibility(View.VISIBLE);
		}
		HashMap<String,Object> item = items.get(position);

		holder.nameView.setText(StringUtil.asString(item.get("name")));
		// The province code is read on each bind, so a change takes effect on the next getView.
		if(outdoorMode && "NM".equalsIgnoreCase(SysUser.getProvinceCode())){
			holder.freeConnNumLabelView.setVisibility(View.GONE);
			holder.navigationButton.setVisibility(View.GONE);
			holder.connNumNmView.setVisibility(View.VISIBLE);
			// In this branch the main count view holds "outdoorsAddress" instead of the count.
			holder.freeConnNumView.setText(StringUtil.asString(item.get("outdoorsAddress")));
			// connNumNmView shows the count only when freeConnNum is not empty; otherwise it is cleared.
			if(!StringUtil.isEmpty(item.get("freeConnNum"))){  //空闲数不为空时
				holder.connNumNmView.setText("空闲端子数:"+StringUtil.asString(item.get("freeConnNum")));
			} else {
				holder.connNumNmView.setText("");
			}
		}else {
			// Otherwise the count goes to freeConnNumView, e.g. freeConnNum 12 shows "12".
			holder.freeConnNumView.setText(StringUtil.asString(item.get("freeConnNum")));
		}
		// The " 米" suffix is appended, e.g. distance 35 shows "35 米".
		holder.distanceView.setText(StringUtil.asString(item.get("distance"))+" 米");
		// findViewById returns null when the layout has no installation_site view, hence the
		// check.
		if("SX".equalsIgnoreCase(SysUser.getProvinceCode()) && holder.installationSiteView!=null){
			holder.installationSiteView.setText(StringUtil.asString(item.get("outdoorsAddress")));
			holder.installationSiteView.setVisibility(View.VISIBLE);
		}
		
		// A new listener is set on every bind so a recycled button reports its current position,
		// not the one it was built for.
		holder.navigationButton.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}



}
