/*
 * Caches one order row's four text views and two buttons, stored in the row's tag by
 * SoListAdapter.
 */
package com.talrivex.res.asgn.adapter;

import android.widget.Button;
import android.widget.TextView;

class SoListViewHolder {
	
	final SoListAdapter adapter;
	
	TextView staffName ;
	
	TextView soNbr;
	
	TextView accNbr;
	
	TextView address ;
	
	Button processButton ;
	
	Button reverseButton ;
	
	SoListViewHolder(SoListAdapter adapter){
		
		this.adapter =  adapter;
	}
}
