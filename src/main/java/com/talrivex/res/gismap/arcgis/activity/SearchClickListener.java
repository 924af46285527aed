/*
 * Checks the search text, the selected layers and whether the map is loaded, in that order. It
 * then builds a label LIKE condition for each shown layer and runs the activity's identify over
 * the visible screen area.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * <p>
 * 点击进行搜索
 * </p>
 *
 */
class SearchClickListener implements OnClickListener{
	final ArcgisActivity activity;
	
	SearchClickListener(ArcgisActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		String searchStr = StringUtil.toStringValue(activity.titleBar.getText());

		if (StringUtil.isBlank(searchStr)) {
			AlertDialog.makeToast(activity, MsgType.INFO, "请输入查询条件！").show();
			return;
		}
		if (null == activity.showLayers || 0 == activity.showLayers.length) {
			AlertDialog.makeToast(activity, MsgType.INFO, "请先选择类型！").show();
			return;
		}
		if (!activity.mapView.isLoaded()) {
			AlertDialog.makeToast(activity, MsgType.INFO, "地图尚未加载完成，请稍等！").show();
			return;
		}
		Map params = new HashMap();
		for (int lyr : activity.showLayers) {
			// 单引号转义，避免破坏查询条件
			params.put(lyr + "", "label like '%" + searchStr.replace("'", "''") + "%'");
		}
		// The screen's bottom-left and top-right corners, converted to map points, bound the
		// visible area.
		Point topRt = activity.mapView.toMapPoint(0, activity.mapView.getHeight());
		Point downLt = activity.mapView.toMapPoint(activity.mapView.getWidth(), 0);
		if(null == topRt || null == downLt){
			return;
		}
		Envelope shape = new Envelope(topRt.getX(), topRt.getY(),downLt.getX(),downLt.getY()) ; 
		activity.identify(params, shape);

	}
}
