/*
 * Drives a device's photo grid on top of ImageCameraPresenter. readIntent takes resSpecId and
 * deviceId from the arguments. loadData requests the device's images and hands the reply to
 * ImageQueryCallback. A tap opens the camera activity for that slot, and deleteResCover sends a
 * delete for one stored image, which ImageDeleteCallback completes. Service and operation names,
 * operationType, the adapter and the lists come from the base class.
 */
package com.talrivex.res.check.device;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.activity.TJCameraMVPActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.presenter.impl.ImageCameraPresenter;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

/**
 * 图片列表界面
 */
public class ImageListPresenter extends ImageCameraPresenter {
	private String resSpecId = "";

	@Override
	public void readIntent(Intent intent) {
		super.readIntent(intent);
		if(arguments != null) {
			resSpecId = arguments.getString("resSpecId", "");
			// device_id is the fallback key when deviceId is missing or empty.
			deviceId = arguments.getString("deviceId", "");
			if(StringUtil.isEmpty(deviceId)) {
				deviceId = arguments.getString("device_id");
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		Intent intent = new Intent(TJCameraMVPActivity.class.getName());
		// In add mode a device without an id cannot take photos yet, so the user is warned and
		// nothing opens.
		if(StringUtil.isEmpty(deviceId) && "add".equalsIgnoreCase(operationType)) {
			AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "\u8bf7\u5148\u4fdd\u5b58\u57fa\u7840\u4fe1\u606f\uff01").show();
			return;
		}
		intent.putExtra("id", deviceId);
		intent.putExtra("watermarkList",  watermarks);
		intent.putExtra("isAlbum", isAlbum);
		intent.putExtra("isOpenLocation", isOpenLocation);
		intent.putExtra("query", queryOperation);		
		intent.putExtra("upload", uploadOperation);
		intent.putExtra("delete", deleteOperation);
		intent.putExtra("serviceName", serviceName);
		intent.putExtra("subType", resSpecId);
		// Sets the class loader used to unparcel this intent's extras.
		intent.setExtrasClassLoader(this.getClass().getClassLoader());
		intent.putExtra("imageId", imageList.get(position).get("imageId"));
		String fileName = imageList.get(position).get("fileName");
		intent.putExtra("fileName",fileName);
		// An empty slot opens the camera to add a photo. A filled slot opens it in the current
		// operationType, except in add mode, where changing a saved photo is refused.
		if(StringUtil.isEmpty(fileName)){
			intent.putExtra("action","add");
		}else{
			if("add".equalsIgnoreCase(operationType)){
				AlertDialog.makeToast(activity, AlertDialog.MsgType.WARN, "\u65b0\u589e\u64cd\u4f5c\u4e0d\u652f\u6301\u7167\u7247\u4fee\u6539\uff01").show();
				return;
			}else{
				intent.putExtra("action",operationType);
			}
		}
		// position records which slot launched the camera. Request code 590 identifies the
		// result.
		this.position = position;
		activity.startActivityForResult(intent,590);
	}



	@Override
	public void loadData() {
		// Without a device id nothing is queried and the list is left as it was.
		if(!StringUtil.isEmpty(deviceId)) {
			imageList.clear();
			adapter.clear();
			JsonMap reqOpen = JsonMap.create()
					.put("LocalNetId", SysUser.getLocalNetId())
					.put("DeviceId", deviceId)
					.put("ResSpecId", resSpecId)
					.put("ImageCount", "M");
			JsonMap fildMap = JsonMap.create()
					.put("QueryDeviceImageRequest", reqOpen);
			// The JsonMap is parsed back from its string form to get the JSONObject the request
			// takes. ImageQueryCallback writes the returned images to disk and fills imageList.
			new ServiceRequest(JSONObject.parseObject(fildMap.toString()), serviceName, queryOperation,
					new ImageQueryCallback(this), activity).send();
		}
	}

	@Override
	public void deleteResCover(int position) {
		// Deletion reaches the server only in modify mode with a known device; a slot without an
		// imageId sends nothing.
		if(!"modify".equalsIgnoreCase(operationType) || StringUtil.isEmpty(deviceId)) {
			return;
		}
		String imageId = imageList.get(position).get("imageId");
		if(!StringUtil.isEmpty(imageId)) {
			JsonMap reqDelete = JsonMap.create().put("DeviceId",deviceId).put("ResSpecId",resSpecId).put("imageId",imageId);
			JsonMap deleteReq = JsonMap.create().put("ImageDeleteRequest",reqDelete);
			new ServiceRequest(JSONObject.parseObject(deleteReq.toString()),serviceName,deleteOperation,
					new ImageDeleteCallback(this,position,imageId),activity).send();
		}
	}
}
