/*
 * Renders order maps as rows showing the sonbr value, the id value, a status label and the
 * etailedaddr value, plus a process button. Views are cached in a holder tag per row; each bind
 * rewrites every text and installs a new OrderClickListener carrying the position. setItems swaps
 * the backing list and asks the list to redraw.
 */
package com.talrivex.res.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.manage.R;
import com.talrivex.res.manage.contract.ResCoverListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 工单列表Adapter
 */
public class OrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Package-visible so OrderClickListener can fetch the clicked row's map; may be null, in which
     * case getCount reports zero.
     */
    ArrayList<HashMap<String, String>> items;
    ResCoverListView callback;

    public OrderListAdapter(Context context, ArrayList<HashMap<String, String>> items,
            ResCoverListView processOrderListener) {
        this.context = context;
        this.items = items;
        this.callback = processOrderListener;
    }

    /**
     * Replaces the list reference without copying, then notifies observers so visible rows are
     * rebound against the new data.
     */
    public void setItems(ArrayList<HashMap<String, String>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        OrderViewHolder orderViewHolder = null;
        if (convertView == null) {
            orderViewHolder = new OrderViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.add_entry_res_list_item, null);
            orderViewHolder.orderNumView = (TextView) convertView.findViewById(R.id.order_num);
            orderViewHolder.workNumView = (TextView) convertView.findViewById(R.id.work_num);
            orderViewHolder.stsView = (TextView) convertView.findViewById(R.id.sts);
            orderViewHolder.addrView = (TextView) convertView.findViewById(R.id.addr_name);
            orderViewHolder.processView = convertView.findViewById(R.id.process_order);
            convertView.setTag(orderViewHolder);
        } else {
            orderViewHolder = (OrderViewHolder) convertView.getTag();
        }
        // Keys are read exactly as spelled; an absent key gives a null value that is passed to
        // setText as is.
        HashMap<String, String> item = items.get(position);
        String orderNum = item.get("sonbr");
        String workNum = item.get("id");
        String sts = item.get("sts");
        String addr = item.get("etailedaddr");
        orderViewHolder.orderNumView.setText(orderNum);
        orderViewHolder.workNumView.setText(workNum);
        // Only sts values 1 and 2 write status text. Any other value clears it.
        if ("1".equalsIgnoreCase(sts)) {
            orderViewHolder.stsView.setText("等待处理");
        } else if ("2".equalsIgnoreCase(sts)) {
            orderViewHolder.stsView.setText("正在处理");
        } else {
            // Needed for recycled rows, which would otherwise keep the status label of the item
            // they showed before.
            orderViewHolder.stsView.setText("");
        }
        orderViewHolder.addrView.setText(addr);
        // Rebound each time so the button reports this row's current position, not one from before
        // recycling.
        orderViewHolder.processView.setOnClickListener(new OrderClickListener(this, position));
        return convertView;
    }
}
