/*
 * Renders the fragment's mListData rows as list items, each showing a detail address and a delete
 * icon. Counts, items and views all read the fragment's list directly, so any change to mListData
 * needs notifyDataSetChanged. Each bind attaches a DeviceCoverItemDeleteListener for that
 * position.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.manage.R;
import com.talrivex.ui.util.StringUtil;

class DeviceCoverAdapter extends BaseAdapter {
	final DeviceCoverAddrFragment fragment;
	DeviceCoverAdapter(DeviceCoverAddrFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {
		DeviceCoverViewHolder holder = null;
		// Only new rows are inflated and have their views cached in the tag; recycled rows reuse
		// that holder.
		if (convertView == null) {
			holder = new DeviceCoverViewHolder(fragment);
			convertView = fragment.getActivity().getLayoutInflater()
					.inflate(R.layout.device_list_item, null);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.device_name);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.img_delete);
			convertView.setTag(holder);
		} else {
			holder = (DeviceCoverViewHolder) convertView.getTag();
		}
		String detailAddr = fragment.mListData.get(position).get("detailAddr");
		String addrUnitId = fragment.mListData.get(position).get("addrUnitId");
		// An empty detailAddr blanks the label, so a recycled row never keeps an old address.
		if(!StringUtil.isEmpty(detailAddr)){
			holder.nameText.setText(detailAddr);
		}else{
			holder.nameText.setText("");
		}
		holder.deleteIcon.setOnClickListener(new DeviceCoverItemDeleteListener(this, position));
		return convertView;
	}
}
