/*
 * Feeds a ListView with device rows, each a string map whose "name" and "deviceName" values become
 * labelled device name and device type lines. Callers replace the whole list through setItems,
 * which also asks the list to redraw. getView reuses the CalcViewHolder kept in a recycled row's
 * tag, so the two findViewById lookups happen only once per inflated row.
 */
package com.talrivex.res.asgn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class CalcListAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 布局填充类
     */
    private LayoutInflater inflater;
    /**
     * 保存listview一项中的每一个hashmap对象
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    /**
     * 构造方法
     *
     * @param context
     */
    public CalcListAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * 对items进行赋值
     *
     * @param items2
     */
    public void setItems(ArrayList<HashMap<String, String>> items2) {
        // Keeps the caller's list itself. notifyDataSetChanged then makes the ListView call
        // getCount and getView again.
        this.items = items2;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return this.items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // The position doubles as the id, so an id matches a row only while the list keeps its
        // order.
        return arg0;
    }

    /**
     * Inflates and caches views only for a new row. Fields are written when non-blank, and a
     * blank value clears that text view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalcViewHolder holder = null;
        if (convertView == null) {
            holder = new CalcViewHolder(this);
            // Inflated with a null parent, so the layout params on the row root in the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.item_res_calc_list, null);
            holder.deviceNameView = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.deviceSubTypeView = (TextView) convertView.findViewById(R.id.tv_device_sub_type);
            convertView.setTag(holder);
        } else {
            holder = (CalcViewHolder) convertView.getTag();
        }
        HashMap<String, String> hm = items.get(position);
        String deviceNameString = hm.get("name");
        // The "deviceName" key fills the type line, not the name line.
        String deviceSubTypeString = hm.get("deviceName");
        // 设备类型
        if (!StringUtil.isBlank(deviceSubTypeString)) {
            holder.deviceSubTypeView.setText("设备类型： " + deviceSubTypeString);
        } else {
            holder.deviceSubTypeView.setText("");
        }
        // 设备名称
        if (!StringUtil.isBlank(deviceNameString)) {
            holder.deviceNameView.setText("设备名称： " + deviceNameString);
        } else {
            holder.deviceNameView.setText("");
        }
        return convertView;
    }
}
