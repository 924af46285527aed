/*
 * Binds each HashMap row of the owning fragment's mDataList to a list row, picking a row icon and
 * checkbox state from the map's keys. getView inflates fetch_wo_nm_list_item only when no recycled
 * view is given, and keeps its widgets in a WoListItemHolder stored as the view tag, so later
 * binds only rebind. Each bind attaches a new ListItemCheckListener carrying the row map and
 * position. That listener writes the check state back into the map and into the fragment's
 * selectMap.
 */
package com.talrivex.res.asgn.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;

/**
 * Keeps the fragment rather than a copy of its list, so counts and rows always reflect the
 * fragment's current mDataList.
 */
class FetchNmListAdapter extends BaseAdapter {
	final FetchList4NMFragment fragment;
	FetchNmListAdapter(final FetchList4NMFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.mDataList.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the id, so an id belongs to a slot in the list rather than to a
		// particular row map.
		return position;
	}

	@Override
	public View getView(final int position, View v, final ViewGroup parent) {
		final LayoutInflater inflater = fragment.getActivity()
				.getLayoutInflater();
		WoListItemHolder holder = null;
		// A null v means there is no recycled row; otherwise the holder cached in the tag is
		// reused, so findViewById runs once per inflated view.
		if (v == null) {
			holder = new WoListItemHolder();
			v = inflater.inflate(R.layout.fetch_wo_nm_list_item, null);
			holder.accNbr = (TextView) v.findViewById(R.id.acc_nbr);
			holder.woType = (TextView) v.findViewById(R.id.tv_woType);
			holder.customName = (TextView) v.findViewById(R.id.custom_name);
			holder.contactInfo = (TextView) v.findViewById(R.id.contact_info);
			holder.stsDate = (TextView) v.findViewById(R.id.stsDate);
			holder.checkBox = (CheckBox) v
					.findViewById(R.id.fetch_wo_list_check_box);

			holder.actTypeImg = (ImageView) v.findViewById(R.id.act_type_img);
			holder.addr = (TextView) v.findViewById(R.id.addr);
			v.setTag(holder);
		} else {
			holder = (WoListItemHolder) v.getTag();
		}

		// Visibility is only set to GONE here and is never set back, so a recycled view keeps what
		// this branch set.
		if ("JL".equalsIgnoreCase(SysUser.getProvinceCode())) {
			holder.checkBox.setVisibility(View.GONE);
			holder.contactInfo.setVisibility(View.GONE);
		}

		final HashMap<String, Object> map = fragment.mDataList
				.get(position);

		// A new listener is set on every bind because a recycled checkbox must point at the
		// current row's map and position, not the row it last showed.
		holder.checkBox
				.setOnClickListener(new ListItemCheckListener(
						this, map, position));
		// The cast unboxes the isChecked entry, so every row map needs a Boolean under that key; a
		// missing key fails with NullPointerException.
		holder.checkBox.setChecked((Boolean) map.get("isChecked"));

		// NM and JL rows take a drawable resource id from "icon"; rows without that key get no
		// image, which also clears an image left on a recycled row.
		if ("NM".equalsIgnoreCase(SysUser.getProvinceCode())
				|| "JL".equalsIgnoreCase(SysUser.getProvinceCode())) {
			if (map.containsKey("icon")) {
				final int icon = ValueConverter.toInt(map.get("icon"));
				holder.actTypeImg.setImageResource(icon);
			} else {
				holder.actTypeImg.setImageDrawable(null);
			}
		} else if (map.containsKey("atomRsId")
				&& map.containsKey("workItemType")) {
			final String rsId = StringUtil.toStr(map.get("atomRsId"));
			final String workItemType = StringUtil.toStr(map.get("workItemType"));
			// Other provinces start from the port drawable and switch to a specific one for known
			// atomRsId/workItemType pairs; for example 301 with 502 shows asgn_conf, and any
			// unmatched pair keeps port.
			holder.actTypeImg.setImageResource(R.drawable.port);
			if ("201".equals(rsId) && "1201".equals(workItemType)) {
				holder.actTypeImg.setImageResource(R.drawable.asgn_tel);
			} else if ("203".equals(rsId) && "1201".equals(workItemType)) {
				holder.actTypeImg.setImageResource(R.drawable.asgn_board);
			} else if ("301".equals(rsId) && "502".equals(workItemType)) {
				holder.actTypeImg.setImageResource(R.drawable.asgn_conf);
			} else if ("301".equals(rsId) && "501".equals(workItemType)) {
				holder.actTypeImg.setImageResource(R.drawable.asgn_obd);
			} else if ("301".equals(rsId) && "503".equals(workItemType)) {
				holder.actTypeImg.setImageResource(R.drawable.asgn_order);
			} else if ("301".equals(rsId) && "504".equals(workItemType)) {
				// The 301/504 pair changes the icon only when the fragment's action is
				// rms_res_terminal_receive; otherwise port stays.
				if ("rms_res_terminal_receive"
						.equalsIgnoreCase(fragment.action)) {
					holder.actTypeImg.setImageResource(R.drawable.asgn_rece);
				}
			}
		}

		// Each field goes through StringUtil.toStr before display, so the raw map values need not
		// be Strings.
		holder.accNbr.setText(StringUtil.toStr(map.get("soNbr")));
		holder.woType.setText(StringUtil.toStr(map.get("productSubTypeName")));
		holder.customName.setText(StringUtil.toStr(map.get("userName")));
		holder.contactInfo.setText(StringUtil.toStr(map.get("contactNumber")));
		holder.stsDate.setText(StringUtil.toStr(map.get("stsDate")));
		holder.addr.setText(StringUtil.toStr(map.get("addrName")));
		return v;
	}
}
