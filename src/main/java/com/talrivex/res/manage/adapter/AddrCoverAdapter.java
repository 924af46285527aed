/*
 * Binds a list of string maps to address-cover rows, each showing address info, a person name and
 * a detailed address, plus three buttons. getView inflates a row once, caches its views in a
 * holder stored as the view's tag, and rebinds data on every call. Each button gets a new click
 * listener carrying the row position, which calls back through one of the adapter's three
 * package-visible listener fields, any of which may be null.
 */
package com.talrivex.res.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.manage.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地址覆盖列表Adapter
 * 每项带有下一地址、添加覆盖和覆盖详情按钮
 */
public class AddrCoverAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> items;
    /**
     * Package-visible so the click listener classes can read it at click time; null means clicks
     * on that button are ignored.
     */
    OnNextAddrListener                         nextAddrListener;
    OnAddCoverListener                         addCoverListener;
    OnCoverDetailListener                      coverDetailListener;

    public AddrCoverAdapter(Context context, ArrayList<HashMap<String, String>> items,
            OnNextAddrListener nextAddrListener, OnAddCoverListener addCoverListener,
            OnCoverDetailListener coverDetailListener) {
        this.context = context;
        this.items = items;
        this.nextAddrListener = nextAddrListener;
        this.addCoverListener = addCoverListener;
        this.coverDetailListener = coverDetailListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than an exception.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddrCoverViewHolder addrCoverViewHolder = null;
        // Only a row with no recycled view is inflated and has its views looked up; recycled rows
        // reuse the holder from their tag.
        if (convertView == null) {
            addrCoverViewHolder = new AddrCoverViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.addr_cover_dev_list_item, null);
            addrCoverViewHolder.nextAddrView = convertView.findViewById(R.id.next_addr);
            addrCoverViewHolder.addCoverView = convertView.findViewById(R.id.add_cover);
            addrCoverViewHolder.coverDetailView = convertView.findViewById(R.id.cover_detail);
            addrCoverViewHolder.addrInfoView = (TextView) convertView.findViewById(R.id.addr_info);
            addrCoverViewHolder.shoerView = (TextView) convertView.findViewById(R.id.shoer);
            addrCoverViewHolder.detailAddrView = (TextView) convertView.findViewById(R.id.detail_addr);
            convertView.setTag(addrCoverViewHolder);
        } else {
            addrCoverViewHolder = (AddrCoverViewHolder) convertView.getTag();
        }
        // Listeners are replaced on every bind because a recycled row may have shown another
        // position; keeping the old listener would report the wrong index.
        addrCoverViewHolder.nextAddrView.setOnClickListener(new NextAddrClickListener(this, position));
        addrCoverViewHolder.addCoverView.setOnClickListener(new AddCoverClickListener(this, position));
        addrCoverViewHolder.coverDetailView.setOnClickListener(new CoverDetailClickListener(this, position));
        HashMap<String, String> item = items.get(position);
        if (item != null) {
            addrCoverViewHolder.addrInfoView.setText(StringUtil.valueOf(item.get("addr_info")));
            addrCoverViewHolder.shoerView.setText(StringUtil.valueOf(item.get("shoer_name")));
            addrCoverViewHolder.detailAddrView.setText(StringUtil.valueOf(item.get("detail_addr")));
            // Both branches set visibility so a recycled row never keeps the previous item's
            // state; for example hasNextAddr "y" shows the button, while null or "N" hides it but
            // keeps its layout space.
            if ("Y".equalsIgnoreCase(item.get("hasNextAddr"))) {
                addrCoverViewHolder.nextAddrView.setVisibility(View.VISIBLE);
            } else {
                addrCoverViewHolder.nextAddrView.setVisibility(View.INVISIBLE);
            }

        }

        return convertView;
    }
}
