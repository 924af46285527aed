/*
 * Toggles one layer in activity.selectedIndexes on click, giving it an orange or normal
 * background. It also adjusts activity.pageSize, the largest range RangeTextWatcher allows, around
 * the "局站" layer.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;

/**
 * 
 * 选择显示的图层
 *
 */
class LayerToggleListener implements OnClickListener{
	final ArcgisActivity activity;
	final String layerName;
	final TextView textView;
	
	LayerToggleListener(ArcgisActivity activity,String layerName,TextView textView){
		this.activity=activity;
		this.layerName=layerName;
		this.textView=textView;
	}

	@Override
	public void onClick(View v) {
			// A selection is stored as the layer's index in resTypes; a name not in resTypes maps
			// to -1.
			if(activity.selectedIndexes.contains(activity.resTypes.indexOf(layerName))){
				textView.setBackgroundResource(R.drawable.edittext_bg);
				// The cast makes List.remove drop the matching value rather than the element at
				// that position.
				activity.selectedIndexes.remove((Integer)activity.resTypes.indexOf(layerName));
				if("局站".equalsIgnoreCase(layerName)){
					activity.pageSize=1000;
				}else if(activity.selectedIndexes.contains(activity.resTypes.indexOf("局站")) && 1 == activity.selectedIndexes.size()){
					activity.pageSize=2000;
					if(ValueConverter.toInt(StringUtil.toStringValue(activity.rangeEdit.getText()))>activity.pageSize){
						activity.rangeEdit.setText(activity.pageSize+"");
					}
				}
			}else{
				textView.setBackgroundColor(activity.getResources().getColor(R.color.orange));;
				activity.selectedIndexes.add(activity.resTypes.indexOf(layerName));
				// Selecting "局站" as the only layer allows 2000. Selecting any layer while "局站" is
				// already chosen lowers the limit to 1000 and trims the range field.
				if("局站".equalsIgnoreCase(layerName) && 1 == activity.selectedIndexes.size()){
					activity.pageSize=2000;
				}else if(activity.selectedIndexes.contains(activity.resTypes.indexOf("局站"))){
					activity.pageSize=1000;
					if(ValueConverter.toInt(StringUtil.toStringValue(activity.rangeEdit.getText()))>activity.pageSize){
						activity.rangeEdit.setText(activity.pageSize+"");
					}
				}
			}
	}
	
}
