/*
 * Lists address rows from string maps, showing each row's addrname. It wires the cover, sub and
 * select buttons so that a tap reports the row index to the matching callback given at
 * construction. Inflated rows are reused through an AddrViewHolder6 stored as the view tag.
 */
package com.talrivex.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AddrQueryAdapter6 extends BaseAdapter {
	private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	private Context context;
	
	AddrCoverListener6 coverListener;
	
	AddrSubListener6 subListener;
	
	AddrSelectListener6 selectListener;
	
	public AddrQueryAdapter6(Context context, AddrCoverListener6 coverListener,
							AddrSubListener6 subListener, AddrSelectListener6 selectListener){
		this.context = context;
		this.coverListener = coverListener;
		this.subListener = subListener;
		this.selectListener = selectListener;
	}
	
	/**
	 * Keeps the caller's list by reference and issues no notifyDataSetChanged, so the caller must
	 * refresh the view after changing it.
	 */
	public void setItems(ArrayList<HashMap<String, String>> items){
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int index, View convertViews, ViewGroup arg2) {
		AddrViewHolder6 viewHolder = null;
		// The four TextViews are looked up only for newly inflated views; recycled views bring
		// their holder in the tag.
		if(convertViews == null){
			viewHolder = new AddrViewHolder6(this);
			convertViews = LayoutInflater.from(context).inflate(R.layout.item_query_addr6, null);
			viewHolder.nameView = (TextView) convertViews.findViewById(R.id.addr_name);
			viewHolder.coverView = (TextView) convertViews.findViewById(R.id.btn_cover_addr);
			viewHolder.subView = (TextView) convertViews.findViewById(R.id.btn_sub_addr);
			viewHolder.selectView = (TextView) convertViews.findViewById(R.id.btn_select);
			
			convertViews.setTag(viewHolder);
		}else{
			viewHolder = (AddrViewHolder6) convertViews.getTag();
		}
		viewHolder.nameView.setText(StringUtil.toText(items.get(index).get("addrname")));
		
		// Listeners are recreated on every bind because a recycled view may now show a different
		// index. Keeping an old listener would report the wrong row.
		viewHolder.coverView.setOnClickListener(new CoverClickListener6(this, index));
		
		viewHolder.subView.setOnClickListener(new SubClickListener6(this, index));
		
		viewHolder.selectView.setOnClickListener(new SelectClickListener6(this, index));
		return convertViews;
	}

}
