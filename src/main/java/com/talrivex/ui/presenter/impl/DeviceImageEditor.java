/*
 * Device-image variant of the image editor: it reads a resource subtype from the intent arguments
 * and sends it with uploads and plain deletes, adds location fields to the upload, and parses
 * keyed JSON replies instead of node lists. It pairs with DeviceImageUploadCallback,
 * ImageDeleteFinishCallback and ImageDeleteRetryCallback, which call back into it and share its
 * busy flag, activity and fileName. readIntent should run before submit or deleteImage, or
 * resSpecId stays empty and the location fields default to empty.
 */
package com.talrivex.ui.presenter.impl;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ImageUtils;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.LoadingDialog;

public class DeviceImageEditor extends BaseImageEditor{
	
	/**
	 * 资源子类型
	 */
	private String resSpecId = "";

	@Override
	public void readIntent(Intent intentData) {
		super.readIntent(intentData);

		if (arguments != null) {
			// Reads from arguments, which BasePresenter.readIntent filled, not from params.
			resSpecId = arguments.getString("subType", "");
		}
	}


	
	/**
	 * 处理上传响应
	 * @param response 上传响应
	 */
	@Override
	public void handleUploadResponse(String response) {

		JSONObject jsonObject = JSONObject.parseObject(response);
		// A null parse result, or one without UploadDeviceImageResponse, is a failure; busy is
		// cleared so the user can retry.
		if (jsonObject == null || jsonObject.getJSONObject("UploadDeviceImageResponse") == null) {
			
			busy = false;
			AlertDialog.makeToast(activity, MsgType.WARN, "上传保存失败，请重新上传！").show();
		} else {
			JSONObject sucessUploads = jsonObject.getJSONObject("UploadDeviceImageResponse");
			// Only a ResultKey of "1" is failure; a missing ResultKey counts as success.
			if("1".equalsIgnoreCase(sucessUploads.getString("ResultKey"))) {
				busy = false;
				AlertDialog.makeToast(activity, MsgType.WARN, "上传保存失败，请重新上传！").show();
			} else {
				
				AlertDialog.makeToast(activity, MsgType.INFO, "保存成功 ！").show();
				
				JSONArray sucessUpload = sucessUploads.getJSONArray("SucessUploads");
				// Each entry's SuccessUpload.imageId overwrites imageId, so entries "a" then "b"
				// return "b"; with no SucessUploads array, imageId keeps the value from the
				// intent.
				for (int i = 0; sucessUpload != null && i < sucessUpload.size(); i++) {
					JSONObject uploadObject = sucessUpload.getJSONObject(i);
					uploadObject = uploadObject.getJSONObject("SuccessUpload");
					imageId = uploadObject.getString("imageId");
				}
				
				busy = false;
				Intent data = new Intent();
				data.putExtra("imageId", imageId);
				data.putExtra("fileName", fileName);
				if ("modify".equalsIgnoreCase(action)) {
					//修改
					data.putExtra("cameraAction", "cameraModify");
				} else {
					//新增
					data.putExtra("cameraAction", "cameraAdd");
				}
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();
			}
		}
	}
	
	
	/**
	 * 删除图片
	 */
	@Override
	public void deleteImage() {
		if (busy || StringUtil.isEmpty(imageId)) {
			return;
		}
		busy = true;
		// Unlike replaceImage, this delete also sends ResSpecId.
		JsonMap imageDeleteMap = JsonMap.create().put("DeviceId", deviceId)
				.put("ResSpecId", resSpecId).put("ImageId", imageId);
		JsonMap parameters = JsonMap.create().put("ImageDeleteRequest",
				imageDeleteMap);


		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(parameters.toString()), serviceName,
				deleteService, new ImageDeleteFinishCallback(this), activity);
		request.execute();
	}
	
	@Override
	public void replaceImage() {
		if (busy || StringUtil.isEmpty(imageId)) {
			return;
		}
		busy = true;

		JsonMap imageDeleteMap= JsonMap.create()
				.put("DeviceId", deviceId)
				.put("ImageId", imageId);
		
		JsonMap parameters = JsonMap.create().put("ImageDeleteRequest",imageDeleteMap);

		// On success ImageDeleteRetryCallback clears busy and calls submit, which uploads fileName
		// with the current arguments.
		ServiceRequest request = new ServiceRequest(JSONObject.parseObject(parameters.toString()), serviceName,
				deleteService, new ImageDeleteRetryCallback(this), activity);
		request.execute();
	}
	

	/**
	 * 上传设备图片
	 */
	@Override
	public void submit() {
		if (busy || StringUtil.isEmpty(fileName)) {
			return;
		}

		busy = true;
		
		LoadingDialog mLoadingDlg = new LoadingDialog(activity);
		try {
			
			mLoadingDlg.show();
			
			String DeviceImageString = ImageUtils.compressToBase64(fileName);
		
			// Same nested body as the base upload plus ResSpecId and location: pos_x from argument
			// "lng", pos_y from "lat" and addr from "geoAddress", each empty when missing.
			JsonMap jParam = JsonMap.create()
					.put("UploadDeviceImageRequest",
							JsonMap.create().put("DeviceImageInfoReqs",
									JsonMap.create().put("DeviceImageInfoReq",
											JsonMap.create()
											.put("DeviceIdReq", deviceId)
											.put("ResSpecId",resSpecId)
											.put("LocalNetId",SysUser.getLocalNetId())
											.put("DeviceImageStringReq",DeviceImageString)
											.put("DeviceImageExpandedNameReq", "jpg")
											.put("desc", "")
											.put("pos_x", arguments.getString("lng", ""))
											.put("pos_y", arguments.getString("lat", ""))
											.put("addr", arguments.getString("geoAddress", ""))
											.put("ServiceAreaId", SysUser.getAreaId())
											)
									)
							);
			
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(jParam.toString()), serviceName,
					uploadService, new DeviceImageUploadCallback(this), activity);
			// Dismissed before execute, so the dialog covers only compression and request
			// building; busy remains set until handleUploadResponse runs.
			mLoadingDlg.dismiss();
			request.execute();

		} catch (Exception e) {
			mLoadingDlg.dismiss();
			busy = false;
			AlertDialog.makeToast(activity, MsgType.WARN, "上传失败，请重新上传！！！").show();
		}
	}
}
