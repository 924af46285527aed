/*
 * Runs an ArcGIS identify query off the UI thread and shows the hits as a stack of tappable text
 * rows in the map's callout. doInBackground passes the parameters to identify, which sets the
 * activity's dpi on the first parameter set and queries the activity's serviceUrl. onPostExecute
 * hands the array, or null on failure, to showResults, which hides an open callout when nothing
 * came back and otherwise calls showCallout. showCallout anchors the callout at the activity's
 * centerPoint and then clears that field, so centerPoint must be set before the results arrive.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.res.gismap.R;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ViewUtils;
import com.esri.android.map.Callout;
import com.esri.core.tasks.identify.IdentifyParameters;
import com.esri.core.tasks.identify.IdentifyResult;
import com.esri.core.tasks.identify.IdentifyTask;

/**
 * 识别任务Task
 */
class IdentifyCalloutTask extends AsyncTask<IdentifyParameters, Void, IdentifyResult[]>{
	/**
	 * Shared with the click listeners, which reach mapView, centerPoint, resTypes and resultList
	 * through it.
	 */
	final ArcgisActivity activity;
	
	IdentifyCalloutTask(ArcgisActivity activity){
		this.activity = activity;
	}
	
	
	/**
	 * 展示结果
	 * @param results
	 */
	final void showCallout(IdentifyResult[] results){
		// Any failure while building the callout is only printed, and the finally block still
		// clears centerPoint so a stale anchor is not reused.
		try{
			// 获取LayoutInflater实例  
			LayoutInflater inflater = activity.getLayoutInflater();  
			// 这里load的xml  
			View view = inflater.inflate(R.layout.res_callout_layout,null);
			
			LinearLayout layout = (LinearLayout) view.findViewById(R.id.callout_layout);
			//添加要素 展示结果标签
			for(int i=0;i<results.length;i++){
				IdentifyResult result = results[i];
				TextView resultTv = new TextView(activity);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dpToPx(activity.getApplicationContext(),240f), ViewUtils.dpToPx(activity.getApplicationContext(),48f));
				// For example, with three results only the third row gets the extra bottom and
				// right margin.
				if(i == results.length - 1){//最后一排 增加边距
					params.bottomMargin = ViewUtils.dpToPx(activity.getApplicationContext(),20f);
					params.rightMargin = ViewUtils.dpToPx(activity.getApplicationContext(),20f);
				}
				resultTv.setLayoutParams(params);
				resultTv.setTextColor(Color.BLACK);
				resultTv.setTextSize(14);
				resultTv.setPadding(ViewUtils.dpToPx(activity.getApplicationContext(),5f), ViewUtils.dpToPx(activity.getApplicationContext(),10f), ViewUtils.dpToPx(activity.getApplicationContext(),5f), ViewUtils.dpToPx(activity.getApplicationContext(),5f));
				resultTv.setSingleLine(false);
				resultTv.setMaxLines(3);
				resultTv.setEllipsize(null);
				resultTv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				resultTv.setBackgroundResource(R.drawable.gray_bottom_board_bg);
				// Row text is the layer name followed by the LABEL attribute, converted with
				// StringUtil.toText.
				resultTv.setText(result.getLayerName() + ": " + StringUtil.toText(result.getAttributes().get("LABEL")));
				
				// The result is stored as the view tag so that both listeners can recover it on
				// click.
				resultTv.setTag(result);
				layout.addView(resultTv);
				//点击事件处理(多个结果放大,单个结果查看详情)
				if(results.length > 1){
					// With several hits a tap zooms to that feature and narrows the callout to it;
					// with a single hit a tap opens its detail screen.
					resultTv.setOnClickListener(new ResultZoomListener(this));
				}else{
					resultTv.setOnClickListener(new ResultDetailListener(this));
				}
			}

			Callout callout = activity.mapView.getCallout();
			callout.setStyle(R.xml.calloutstyle);
			// Anchored at the point the activity recorded before the query; the size limits are
			// applied after show.
			callout.show(activity.centerPoint, view);
			callout.setMaxHeightDp(300);
			callout.setMaxWidthDp(300);
			
			
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			//最后将中心点置空(防止影响其他操作)
			activity.centerPoint = null;
		}
	}
	
	/**
	 * 显示结果
	 * @param results
	 */
	protected void showResults(IdentifyResult[] results) {
		
		// Null means execute threw inside identify and empty means nothing was hit; either way an
		// open callout is closed rather than left showing old rows.
		if(results == null || results.length == 0){//无结果
			Callout callout = activity.mapView.getCallout();
			if(callout.isShowing()){//隐藏标签
				callout.hide();
			}
		}else{
			//显示标签
			showCallout(results);
		}
		
	}
	
	/**
	 * 识别后台任务
	 * @param params
	 * @return
	 */
	protected IdentifyResult[] identify(IdentifyParameters... params) {

		// Only the first parameter set is used; any further ones passed to execute are ignored.
		IdentifyParameters param = params[0];
		// 设置DPI
		param.setDPI(activity.dpi);

		// Stays null if execute throws, which showResults treats the same as no result.
		IdentifyResult[] results = null;
		IdentifyTask mIdentifyTask = new com.esri.core.tasks.identify.IdentifyTask(activity.serviceUrl);
		try {

			// 执行任务
			results = mIdentifyTask.execute(param);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return results;
	}

	@Override
	protected IdentifyResult[] doInBackground(IdentifyParameters... params) {
		// Runs on the background thread so the network query stays off the UI thread.
		return identify(params);
	}
	
	@Override
	protected void onPostExecute(IdentifyResult[] result) {
		showResults(result);
	}
}
