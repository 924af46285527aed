/*
 * Lists route query results from string maps, showing a device line built from a name and two
 * counts, plus a path line. Each row has two buttons whose clicks pass through
 * RouteQueryConnClickListener and RouteQueryMapClickListener to the OnConnSeeClickListener and
 * OnMapLocationClickListener given to the constructor, each receiving the row's position.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 路由查询数据适配器
 */
public class RouteQueryAdapter extends BaseAdapter{
    private Context context;
    
    /**
     * 数据
     */
    private ArrayList<HashMap<String, String>> items = null;
    
    /**
     * 缆芯清单查看响应接口
     */
    OnConnSeeClickListener connSeeListener;
    
    /**
     * 地图定位响应接口
     */
    OnMapLocationClickListener mapLocationListener;
    
    private LayoutInflater inflater;

    /**
     * Either listener may be null because the click listeners check before calling it; items must
     * be non-null because getCount reads its size without a check.
     */
    public RouteQueryAdapter(Context context,ArrayList<HashMap<String, String>> items,OnConnSeeClickListener connSeeListener ,OnMapLocationClickListener mapLocationListener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.connSeeListener = connSeeListener;
        this.mapLocationListener = mapLocationListener;
    }
    
    public int getCount() {
        return items.size();
    }
    
    public Object getItem(int position) {
        return items.get(position);
    }
    
    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteQueryViewHolder holder = null;
        if (convertView == null) {
            holder = new RouteQueryViewHolder(this);
            convertView = inflater.inflate(R.layout.item_route_query, null);
    
            holder.devNameView = (TextView) convertView.findViewById(R.id.tv_dev_name);
            holder.wayDevNameView = (TextView) convertView.findViewById(R.id.tv_way_dev_name);
            holder.seeButton = (Button) convertView.findViewById(R.id.btn_conn_see);
            holder.mapButton = (Button) convertView.findViewById(R.id.btn_map_location);
            convertView.setTag(holder);
        } else {
            holder = (RouteQueryViewHolder) convertView.getTag();
        }
        
        // New listeners are bound on every call, so a recycled row's buttons report the position
        // the row shows now, not the one it was inflated for.
        holder.seeButton.setOnClickListener(new RouteQueryConnClickListener(this,position));
        holder.mapButton.setOnClickListener(new RouteQueryMapClickListener(this,position));
        
        HashMap<String, String> dataMap = items.get(position);
        // The result has the form name(totalCnt/freeCnt): name A with counts 12 and 5 gives
        // A(12/5), and missing counts leave empty slots, as in A(/).
        String devName = StringUtil.nullToEmpty(dataMap.get("name")) + "("
						        		+ StringUtil.nullToEmpty(dataMap.get("totalCnt")) + "/"
						        		+ StringUtil.nullToEmpty(dataMap.get("freeCnt"))+")";
    
        // 设备名称
        holder.devNameView.setText(devName);
        // A row without pathInfo shows blank text here.
        holder.wayDevNameView.setText(
						        		StringUtil.nullToEmpty(dataMap.get("pathInfo")));
        
        return convertView;
    }
}
