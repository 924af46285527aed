/*
 * Renders the fragment's mListData rows as list items, each with a device label and a delete icon.
 * The adapter holds no data of its own: count, items and views all read the fragment's list
 * directly, so any change to mListData must be followed by notifyDataSetChanged. Each bind
 * attaches a new AddrCoverItemDeleteListener that carries the row's position.
 */
package com.talrivex.res.manage.resCover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.manage.R;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.pub.DeviceTypeNames;
import com.talrivex.ui.util.StringUtil;

class AddrCoverAdapter extends BaseAdapter {
    final AddrCoverDeviceFragment fragment;
    AddrCoverAdapter(AddrCoverDeviceFragment fragment) {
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
        // Ids are just positions, so they shift when a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {
        AddrCoverViewHolder holder = null;
        // Only new rows are inflated and searched; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            holder = new AddrCoverViewHolder(fragment);
            convertView = fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.device_list_item, null);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.device_name);
            holder.deleteIcon = (ImageView) convertView
                    .findViewById(R.id.img_delete);
            convertView.setTag(holder);
        } else {
            holder = (AddrCoverViewHolder) convertView.getTag();
        }
        String deviceName = fragment.mListData.get(position).get("name");
        String subType = fragment.mListData.get(position).get("deviceType");
        if(!StringUtil.isEmpty(deviceName)){
        	// With province code SX the label is the name alone; otherwise the type name comes
        	// first, so type name T and name D give "T,D".
        	if ("SX".equalsIgnoreCase(SysUser.getProvinceCode())) {
        		holder.nameText.setText(deviceName);
        	} else {
                holder.nameText.setText(DeviceTypeNames.getTypeName(subType) + "," + deviceName);
        	}
        }else{
        	// An empty name blanks the label even when a device type is set, so a recycled row
        	// never keeps an old label.
        	holder.nameText.setText("");
        }
        holder.deleteIcon.setOnClickListener(new AddrCoverItemDeleteListener(this, position));
        return convertView;
    }
}
