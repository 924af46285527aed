/*
 * Shows a list of string maps as rows, each filled with the staff name, staff id and date from the
 * keys staffname, staffid and createtime. Rows are recycled: a newly inflated row gets a
 * CheckFixItemViewHolder stored as its tag, and a reused row reads that holder back, so each view
 * is looked up only once per row.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 检修单列表数据适配器
 */
public class CheckFixListAdapter extends BaseAdapter {
    private Context context;
    
    private ArrayList<HashMap<String, String>> items;
    
    public CheckFixListAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }
    
    /**
     * A null list counts as empty, so the list shows no rows instead of throwing.
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }
    
    /**
     * Returns the position itself, not the row map; callers get the row data by indexing the list
     * they passed in.
     */
    public Object getItem(int position) {
        return position;
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckFixItemViewHolder holder;
        if (convertView == null) {
            holder = new CheckFixItemViewHolder(this);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent, while the list view still attaches the row itself.
            convertView = inflater.inflate(R.layout.check_fix_list_item, parent,
                    false);
            
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.staffIdView = (TextView) convertView.findViewById(R.id.tv_staff_id);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.detailImage = (ImageView)convertView.findViewById(R.id.mos_detail);
            convertView.setTag(holder);
        } else {
            holder = (CheckFixItemViewHolder) convertView.getTag();
        }
        
        // Positions come from the list view and stay below getCount, so items is non-null whenever
        // this runs.
        HashMap<String, String> item = items.get(position);
        String name = StringUtil.nullToEmpty(item.get("staffname"));
        //名称
        holder.nameView.setText(item.get("staffname"));
        //员工编号
        holder.staffIdView.setText(item.get("staffid"));
        // 日期
        holder.dateView.setText(item.get("createtime"));
        
        return convertView;
    }
}
