/*
 * List adapter that shows one row per address map, putting the map's "detail_addr" value into the
 * row's text view. It keeps the list reference it was given rather than a copy, so the host must
 * call notifyDataSetChanged after changing that list. getView reuses recycled rows through an
 * AddrItemHolder stored in each row's tag.
 */
package com.talrivex.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地址详情列表数据适配器
 *
 */
class AddrResultAdapter extends BaseAdapter {

    /**
     * 宿主Activity
     */
    private final AddrQueryDBActivity activity;
    /**
     * 地址详情列表数据
     */
    ArrayList<HashMap<String, Object>> items = null;

    public AddrResultAdapter(AddrQueryDBActivity activity,
                             ArrayList<HashMap<String, Object>> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Throws if the constructor was given a null list, so callers must pass a non-null one, even
     * if empty.
     */
    @Override
    public int getCount() {
        // 地址列表的长度
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't tell rows apart; callers go by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddrItemHolder holder = null;
        LayoutInflater inflater = activity.getLayoutInflater();
        // Only a fresh row is inflated and searched for its text view; a recycled row already
        // carries its holder in the tag.
        if (convertView == null) {
            holder = new AddrItemHolder();
            // 获取到列表条目布局
            convertView = inflater.inflate(R.layout.addr_list_item, null);
            // 获取到详细地址控件
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.addr_name);
            convertView.setTag(holder);
        } else {
            holder = (AddrItemHolder) convertView.getTag();
        }
        // The value is looked up by position on each call, so a row that is reused for another
        // position shows that position's address.
        String detailAddr = StringUtil.toStringOrEmpty(items.get(position)
                .get("detail_addr"));
        // 地址显示
        holder.nameView.setText(detailAddr);
        return convertView;
    }
}
