/*
 * Binds each string map to a row by matching map keys against TextView tags: any TextView in the
 * row whose tag equals a key gets that key's value. Before filling, every TextView that carries a
 * String tag is blanked, so a recycled row never shows a value for a key the new map lacks.
 */
package com.talrivex.res.check.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.check.R;
import com.talrivex.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 端口状态修改ListView适配器
 */
public class PortStsModifyAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String,String>>();
    
    /**
     * The list is swapped without calling notifyDataSetChanged, so the caller has to trigger the
     * redraw.
     */
    public void setItems(ArrayList<HashMap<String, String>> items) {
		this.items = items;
	}

	public PortStsModifyAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }
    
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_port_sts_modify_list_activity,null);
        }
        
        Map<String,String> map = items.get(position);
        // Tagged TextViews are cleared first; a null row map leaves them empty.
        clearTaggedTexts(convertView);
        if(map==null)
        	return convertView;
        
		// 以字段名作为控件tag填充对应的TextView
		for(String key:map.keySet()){
			// findViewWithTag compares tags with equals and searches the whole row tree, so a key
			// matches a tagged view at any depth; keys with no matching TextView are skipped.
			View view = convertView.findViewWithTag(key);
    		if(view instanceof TextView){
    			((TextView)view).setText(StringUtil.nullToEmpty(map.get(key)));
    		}
		}
    	
		return convertView;
	}

	/**
	 * Walks the view tree depth first and clears only TextViews with a String tag, so untagged
	 * labels keep their static layout text.
	 */
	private void clearTaggedTexts(View view){
		if(view instanceof TextView && view.getTag() instanceof String){
			((TextView)view).setText("");
		}else if(view instanceof ViewGroup){
			ViewGroup group = (ViewGroup)view;
			for(int i=0;i<group.getChildCount();i++){
				clearTaggedTexts(group.getChildAt(i));
			}
		}
	}

}
