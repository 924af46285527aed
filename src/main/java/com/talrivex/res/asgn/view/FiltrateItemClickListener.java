/*
 * Handles taps on the option list of the current title: flips the tapped option's flag in the
 * owner's checkStates entry for currentIndex, refuses a second choice when that title's isRadio is
 * true, then notifies the SelectedListener and redraws the tapped row's icon.
 */
package com.talrivex.res.asgn.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

//日期列表点击监听
class FiltrateItemClickListener implements AdapterView.OnItemClickListener {
	
	final LabelPageView owner;
	
	FiltrateItemClickListener(LabelPageView labelPageView) {
		owner = labelPageView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageView iv = (ImageView) view.findViewById(R.id.img_filtrate_list);
		//与adapter的选中状态入口一致
		//数据源初始化
		owner.currentChecks = null;
		owner.currentChecks = owner.checkStates.get(owner.currentIndex);
	
		if (owner.currentChecks != null) {
			// 此按钮不是单选
			if (!(Boolean) owner.dataList.get(owner.currentIndex).get("isRadio")) {
				//改变选中状态
			} else {
				 // In single-choice mode a different option is refused while any option is still
				 // checked; with option 2 checked, tapping 4 shows the toast, tapping 2 unchecks
				 // it, and tapping 4 then succeeds.
				 if (owner.selectedPositions[owner.currentIndex] != position) {
					 //若出现两个都是true的情况，提示
					 for(int i = 0; i < owner.currentChecks.size(); i++) {
						 if(owner.currentChecks.get(i)) {
							 AlertDialog.makeToast(owner.context, MsgType.INFO, owner.dataList.get(owner.currentIndex).get("titleName")+"不能多选!!").show();
							 return;
						 }
					 }
				}
			}
			//状态取反
			owner.currentChecks.set(position, !owner.currentChecks.get(position));
			// Only a check records the position; unchecking leaves selectedPositions unchanged.
			if (owner.currentChecks.get(position)
					&& (Boolean) owner.dataList.get(owner.currentIndex).get("isRadio")) {
				owner.selectedPositions[owner.currentIndex] = position;
			}
			if(owner.selectedListener != null){
				owner.selectedListener.OnSelectedListener();
			}			
			//重新设置
			owner.updateCheckImage(iv, position);	
		}
	}

}
