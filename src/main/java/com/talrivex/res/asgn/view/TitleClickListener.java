/*
 * Toggles a title in the bar: opening one closes the others and swaps arrow icons, shows or hides
 * the list, makes the title current via selectTitle, calls ActionBarHidingListener when the title
 * ends closed, and refreshes the adapter.
 */
package com.talrivex.res.asgn.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.talrivex.res.asgn.R;

class TitleClickListener implements View.OnClickListener {
	
	final LabelPageView owner;

	TitleClickListener(LabelPageView labelPageView) {
		owner = labelPageView;
	}

	@Override
	public void onClick(View v) {
		// The view id is the title's index, as set in buildView.
		int id = v.getId();
		
		owner.titleExpanded[id] = !owner.titleExpanded[id];
		if (owner.titleExpanded[id]) {
			
			// Every other title gets the down arrow image and the tapped one the up image.
			for (int i = 0; i < owner.titleExpanded.length; i++) {
				if (i != id) {
					owner.titleExpanded[i] = false;
					Drawable drawable = owner.context.getResources().getDrawable(R.drawable.lable_page_img_bg);
					((TextView)((View) v.getParent()).findViewById(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
				} else {
					Drawable dr = owner.context.getResources().getDrawable(R.drawable.label_page_img_up);
					((TextView)v).setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
				}
			}
			//可见
			owner.listView.setVisibility(View.VISIBLE);
		} else {
			Drawable drawable = owner.context.getResources().getDrawable(R.drawable.lable_page_img_bg);
			((TextView)v).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			owner.listView.setVisibility(View.GONE);
		}	
		// Runs on both open and close, so currentIndex always follows the last tapped title.
		owner.selectTitle(id);
		//对已展开的标签进行点击，目的是隐藏弹出窗口
		if(!owner.titleExpanded[id]){
			//响应接口函数（隐藏listView）
			if (owner.actionBarHidingListener != null) {
				owner.actionBarHidingListener.OnActionBarHidingListener();
			}				
		}

		//更新选中状态
		if(owner.dateLabels!=null && owner.dateLabels.size()!=0){
			owner.adapter.notifyDataSetChanged();
		}
	}

}
