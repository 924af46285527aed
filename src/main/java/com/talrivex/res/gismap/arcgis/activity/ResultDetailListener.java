/*
 * Opens a detail screen for the identify result behind a tapped callout row, after centering and
 * zooming the map on it. The result comes from the view tag set by IdentifyCalloutTask. Its layer
 * name is looked up in the activity's resTypes list, and the same index in resultList supplies a
 * specCode that chooses the branch. Four fixed codes go to DeviceInfoFragmentActivity with fixed
 * type values, and codes recognized by ServiceCodes go to DeviceDetailActivity by action name.
 * Other codes are either refused with a toast or passed straight through as the type, depending on
 * the user's province code.
 */
package com.talrivex.res.gismap.arcgis.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.res.check.activity.DeviceDetailActivity;
import com.talrivex.res.check.activity.DeviceInfoFragmentActivity;
import com.talrivex.res.check.util.ParamsUtil;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.pub.ServiceCodes;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.tasks.identify.IdentifyResult;

import java.util.Map;

/**
 * 结果详情监听
 */
class ResultDetailListener implements View.OnClickListener {
	
	/**
	 * Gives access to the owning activity and its map view.
	 */
	final IdentifyCalloutTask task;
	
	ResultDetailListener(IdentifyCalloutTask task){
		this.task = task;
	}
	
	@Override
	public void onClick(View v) {
		IdentifyResult result = (IdentifyResult)v.getTag();
		Map<String, Object> attrs = result.getAttributes();
		// The layer name serves as the device type name, used both for the lookup and in titles
		// and toasts.
		String deviceTypeName = StringUtil.toText(result.getLayerName());
		String specCode = "";
		//放大所选几何对象
		Envelope e = new Envelope();
		//set the envelope entity the extent of this geometry
		result.getGeometry().queryEnvelope(e);
		
		// The envelope center is treated as WGS84 (wkid 4326) and projected into the map's spatial
		// reference before centering.
		Point center = e.getCenter();
		if(center != null){
			// 中心点由WGS84投影到地图坐标系
			task.activity.mapView.centerAt((Point) GeometryEngine.project(center, SpatialReference.create(4326),
					task.activity.mapView.getSpatialReference()), true);
			//以中心点向外扩展显示范围
			double top = center.getY()+0.00045045045045045046;
			// The extent box is built from the unprojected center coordinates with the same offset
			// on every side, so it is a square in those coordinate units.
			double bottom = center.getY()-0.00045045045045045046;
			double right = center.getX()+0.00045045045045045046;
			double left = center.getX()-0.00045045045045045046;
			task.activity.mapView.setExtent(new Envelope(left, bottom, right, top));
		}

		// resTypes and resultList are read as parallel lists, where entry i of resultList holds
		// the specCode for type i of resTypes; if the layer name is absent, specCode stays empty.
		if(task.activity.resTypes.contains(deviceTypeName)){
			specCode = (String)task.activity.resultList.get(task.activity.resTypes.indexOf(deviceTypeName)).get("specCode");
		}
		
		// An empty specCode, from a missing type or an empty value, ends in an unsupported-detail
		// toast.
		if(StringUtil.isEmpty(specCode)){
			AlertDialog.makeToast(task.activity, MsgType.INFO, deviceTypeName + "暂不支持查看详情!").show();
		}else if("SC".equalsIgnoreCase(SysUser.getProvinceCode()) && !StringUtil.toText(SysUser.getAreaId()).equalsIgnoreCase(StringUtil.toText(result.getAttributes().get("AREA_ID")))){
			// For province code SC, a feature whose AREA_ID text differs, ignoring case, from the
			// user's area id is refused.
			AlertDialog.makeToast(task.activity, MsgType.INFO, deviceTypeName + "非本账号服务区数据，不能查询！").show();
		}else if("101002".equalsIgnoreCase(specCode)){
			// Each fixed spec code maps to a fixed type code; for example, 101002 sends MOIID as
			// device_id with type, deviceType and the initParams code all set to 20051.
			Intent intent = new Intent(task.activity, DeviceInfoFragmentActivity.class);
			Bundle params = ParamsUtil.initParams("UPDATE", "20051");
			params.putString("device_id", StringUtil.toText(attrs.get("MOIID")));
			params.putString("type", "20051");
			params.putString("deviceType", "20051");
			params.putString("resSpecId", "101002");
			params.putString("titleName", deviceTypeName + "信息");
			intent.putExtras(params);
			task.activity.startActivity(intent);
		}else if("101003".equalsIgnoreCase(specCode)){
			Intent intent = new Intent(task.activity, DeviceInfoFragmentActivity.class);
			Bundle params = ParamsUtil.initParams("UPDATE", "91");
			params.putString("device_id", StringUtil.toText(attrs.get("MOIID")));
			params.putString("type", "91");
			params.putString("deviceType", "91");
			params.putString("resSpecId", "101003");
			params.putString("titleName", deviceTypeName + "信息");
			intent.putExtras(params);
			task.activity.startActivity(intent);
		}else if("401101".equalsIgnoreCase(specCode)){
			Intent intent = new Intent(task.activity, DeviceInfoFragmentActivity.class);
			Bundle params = ParamsUtil.initParams("UPDATE", "60001");
			params.putString("device_id", StringUtil.toText(attrs.get("MOIID")));
			params.putString("type", "60001");
			params.putString("deviceType", "60001");
			// Only the 401101 and 401102 branches also pass MOIID under the key id.
			params.putString("id", StringUtil.toText(attrs.get("MOIID")));
			params.putString("resSpecId", "401101");
			params.putString("titleName", deviceTypeName + "信息");
			intent.putExtras(params);
			task.activity.startActivity(intent);
		}else if("401102".equalsIgnoreCase(specCode)){
			Intent intent = new Intent(task.activity, DeviceInfoFragmentActivity.class);
			Bundle params = ParamsUtil.initParams("UPDATE", "60002");
			params.putString("device_id", StringUtil.toText(attrs.get("MOIID")));
			params.putString("type", "60002");
			params.putString("deviceType", "60002");
			params.putString("id", StringUtil.toText(attrs.get("MOIID")));
			params.putString("resSpecId", "401102");
			params.putString("titleName", deviceTypeName + "信息");
			intent.putExtras(params);
			task.activity.startActivity(intent);
		}else if(ServiceCodes.isBroadbandServiceCode(specCode) || ServiceCodes.isLeasedLineCode(specCode) || ServiceCodes.isAccessCode(specCode)){
			// This intent is resolved by an action string equal to DeviceDetailActivity's class
			// name, not by an explicit component.
			Intent intent = new Intent(DeviceDetailActivity.class.getName());
			intent.putExtra("deviceId", StringUtil.toText(attrs.get("MOIID")));//设备ID
			intent.putExtra("resSpecId", specCode);//规格ID
			intent.putExtra("deviceSubTypeName", deviceTypeName);//设备类型名称
			intent.putExtra("action", "show");
			task.activity.startActivity(intent);
		}else if("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) 
				|| "SC".equalsIgnoreCase(SysUser.getProvinceCode())){
			// For TJ or SC users, spec codes not handled above are refused.
			AlertDialog.makeToast(task.activity, MsgType.INFO, deviceTypeName + "暂不支持查看详情!").show();
		}else {
			Intent intent = new Intent(task.activity, DeviceInfoFragmentActivity.class);
			// Here the spec code itself is the type and the device type, and no resSpecId is passed.
			Bundle params = ParamsUtil.initParams("UPDATE", specCode);
			params.putString("device_id", StringUtil.toText(attrs.get("MOIID")));
			params.putString("type", specCode);
			params.putString("deviceType", specCode);
			params.putString("titleName", deviceTypeName + "信息");
			intent.putExtras(params);
			task.activity.startActivity(intent);
		}
		
	}
}
