package com.talrivex.res.report.report.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.report.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows access device counts per row, read from the keys geoid, obd, onu and olt.
 */
public class AccessDeviceListAdapter extends BaseAdapter {
        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String,String>>();
        private LayoutInflater inflater;
        
        /**
         * Keeps the given list itself, not a copy, so rows the caller adds appear after
         * notifyDataSetChanged. The list must not be null.
         */
        public AccessDeviceListAdapter(Context context, ArrayList<HashMap<String, String>> list){
                this.items = list;
                inflater = LayoutInflater.from(context);
        }
        
        /** 
         * How many items are in the data set represented by this
         * Adapter.
         * 
         * @return Count of items. 
         */
        @Override
        public int getCount() { 
                return items.size();
        }

        /** 
         * Get the data item associated with the specified position
         * in the data set.
         * 
         * @param position Position of the item whose data we want
         *                 within the adapter's data set.
         * @return The data at the specified position.
         */
        @Override
        public Object getItem(int position) {
                // Returns the row's HashMap itself.
                return items.get(position);
        }

        /** 
         * Get the row id associated with the specified position in
         * the list.
         * 
         * @param position The position of the item within the
         *                 adapter's data set whose row id we want.
         * @return The id of the item at the specified position.
         */
        @Override
        public long getItemId(int position) {
                // Ids are positions, so they do not stay stable when the list changes.
                return position;
        }

        /** 
         * Get a View that displays the data at the specified
         * position in the data set.
         * 
         * @param position    The position of the item within the
         *                    adapter's data set of the item whose
         *                    view we want.
         * @param convertView The old view to reuse, if possible.
         *                    Note: You should check that this view
         *                    is non-null and of an appropriate type
         *                    before using. If it is not possible to
         *                    convert this view to display the
         *                    correct data, this method can create a
         *                    new view.
         * @param parent      The parent that this view will
         *                    eventually be attached to.
         * @return A View corresponding to the data at the specified
         *         position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                
                AccessDeviceViewHolder holder;
                // Views and holder are created only for a new row. The holder is stored as the tag
                // for recycled rows.
                if(convertView == null){
                        holder = new AccessDeviceViewHolder();
                        
                        convertView = inflater.inflate(R.layout.access_device_list_item, null);
                        holder.geoidText = (TextView) convertView.findViewById(R.id.geoid_text);
                        holder.obdText = (TextView) convertView.findViewById(R.id.obd_text);
                        holder.oltText = (TextView) convertView.findViewById(R.id.olt_text);
                        holder.onuText = (TextView) convertView.findViewById(R.id.onu_text);
                        
                        convertView.setTag(holder);
                } else {
                        // Recycled views must come from this layout, or the cast fails.
                        holder = (AccessDeviceViewHolder) convertView.getTag();
                }
                
                // A missing key yields null, which TextView shows as empty text.
                holder.geoidText.setText(items.get(position).get("geoid"));
                holder.obdText.setText(items.get(position).get("obd"));
                holder.onuText.setText(items.get(position).get("onu"));
                holder.oltText.setText(items.get(position).get("olt"));
                
                return convertView;
        }
}
