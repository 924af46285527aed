/*
 * Lists recent addresses from string maps, showing each map's "detailaddr" entry with a choose
 * button and a cover button on each row. Clicks go through ChooseClickListener and
 * CoverClickListener, which read the package-visible listener field and call selectItem or
 * onItemClick on the SelectPresenter with the row position. Rows are reused through a
 * LastAddressHolder kept in the view tag.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.presenter.SelectPresenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 最近地址的Adapter.<br>
 * 
 */
public class LastAddressAdapter extends BaseAdapter {

    /**
     * 数据列表.
     */
    private ArrayList<HashMap<String, String>> items;

    /**
     * 适配器对应的上下文.
     */
    private Context context;

    /**
     * Package-visible so the click listeners in this package can reach the presenter passed to the
     * constructor.
     */
    SelectPresenter listener;

    /**
     * @param context
     *            适配器对应的上下文
     * @param items
     *            渲染的数据
     */
    public LastAddressAdapter(Context context, ArrayList<HashMap<String, String>> items,
            SelectPresenter listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return this.items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LastAddressHolder holder = null;

        if (convertView == null) {
            holder = new LastAddressHolder(this);
            final LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.last_addr_item, parent, false);
            holder.detailView = (TextView) convertView.findViewById(R.id.detail);
            holder.chooseBtn = (TextView) convertView.findViewById(R.id.choose_tv);
            holder.coverBtn = (TextView) convertView.findViewById(R.id.cover_tv);

            convertView.setTag(holder);
        } else {
            holder = (LastAddressHolder) convertView.getTag();
        }

        view = convertView;

        // Listeners are recreated on each bind, so a recycled row reports the position it
        // currently shows.
        holder.chooseBtn.setOnClickListener(new ChooseClickListener(this, position));
        holder.coverBtn.setOnClickListener(new CoverClickListener(this, position));
        HashMap<String, String> valueMap = items.get(position);
        holder.detailView.setText(valueMap.get("detailaddr"));
        return view;
    }
}
