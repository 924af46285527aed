/*
 * Handles the collect button on CurrentPosMapActivity by reading and writing that activity's
 * shared fields. With GPS off it only shows a toast, and without a location fix yet (pointBundle
 * null) it asks the user to wait. For the four listed province codes with mSize above one, it
 * replaces mList with the hand-picked map points and returns them as the result. Otherwise it
 * stores the latest fix in mList and keeps the screen open.
 */
package com.talrivex.res.locationcollect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.CoordTransform;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class CollectClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    	final CurrentPosMapActivity t=activity;
    	if(!LocationTracker.getInstance().isGpsEnabled()){
    		AlertDialog.makeToast(activity, MsgType.INFO, "请检查GPS是否已打开！").show();
    	}else if(t.pointBundle != null){
			if(("SX".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) && t.mSize>1){
				if(t.tempCoverPoints.size() >0){
					t.mList.clear();
					for(LatLng point:t.tempCoverPoints){
						// bdTc[0] is written as latitude and bdTc[1] as longitude; each point gets
						// a new Bundle, otherwise every list entry would be the same object.
						double[] bdTc = CoordTransform.bd09ToWgs84(point.latitude,point.longitude);
						t.pointBundle=new Bundle();
						t.pointBundle.putString("latitude", ""+bdTc[0]);
						t.pointBundle.putString("longitude", ""+bdTc[1]);
						t.mList.add(t.pointBundle);
					}
					AlertDialog.makeToast(activity, MsgType.INFO, "采集成功！").show();
					Intent data= new Intent();
			        data.putParcelableArrayListExtra("list", t.mList);
			        t.setResult(Activity.RESULT_OK, data); 
					t.finish();
				}else{
					AlertDialog.makeToast(activity, MsgType.INFO, "请先进行人工选点！").show();
				}
			}else{
				// With mSize 1 the list holds one entry, and each collect replaces it.
				if (t.mSize == 1) {
					if(t.mList.size()==0){
						t.mList.add(t.pointBundle);
					}else{
						t.mList.remove(0);
						t.mList.add(t.pointBundle);
					}
				} else if (t.mSize > 1) {
					// Below capacity the fix is appended; when full, index mSize-1 is removed
					// first, e.g. mSize 3 with three entries drops index 2 and appends the new
					// fix.
					if(t.mList.size()<t.mSize){
						t.mList.add(t.pointBundle);
					}else{
						t.mList.remove(t.mSize-1);
						t.mList.add(t.pointBundle);
					}
				}
				AlertDialog.makeToast(activity, MsgType.INFO, "采集成功！").show();
			}
		}else{
    		AlertDialog.makeToast(activity, MsgType.INFO, "未获取到人员位置信息，请稍后！").show();
    	}
    }

	private final CurrentPosMapActivity activity;

	CollectClickListener(CurrentPosMapActivity activity) {
		super();
		this.activity = activity;
	}
}
