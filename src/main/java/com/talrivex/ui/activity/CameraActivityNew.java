/*
 * Shows a photo and lets the user take a new one or pick one from the album, then uploads it to a
 * remote service or deletes the stored copy there. onCreate reads its settings from the saved
 * state or the intent extras, and `type` and `state` choose which title and footer buttons appear.
 * The listener classes attached to those buttons call the upload and delete methods here. Each
 * upload shrinks the image to about 50 KB as a Base64 JPEG and sends it through ServiceRequest.
 * photoPath, imageId and the uploading flag are shared across these steps, and uploadInfo or
 * deleteDeviceImage ends the activity with a result intent.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ImageUtils;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.UriPathResolver;
import com.talrivex.ui.util.WatermarkDrawer;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.LoadingDialog;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照界面处理类
 */
@SuppressWarnings("deprecation")
public class CameraActivityNew extends Activity {
	/**
	 * Path of the DCIM camera folder on external storage, built once for each instance from the
	 * storage root.
	 */
	final String photoDirectory = Environment.getExternalStorageDirectory()
			.toString() + "/DCIM/Camera/";
	private Context context;
	private ImageView pictureView;
	/** 描述信息输入框 */
	private EditText descriptionInput;
	/** 照片说明 */
	private TextView remarksView;
	private LinearLayout buttonLayout;
	private TitleBarView titleBar;
	/** 原图片路径 */
	String photoPath;
	/**
	 * Sent as DeviceIdReq in each upload body and as DeviceId in each delete body built in this
	 * class.
	 */
	private String deviceId;
	/**
	 * Server id of the stored image. When it is non-empty, the take_picture layout opens in
	 * preview mode and the delete methods have something to send. uploadInfo replaces it with the
	 * id the server returns.
	 */
	String imageId;
	/**
	 * Read from the extras, kept across recreation in onSaveInstanceState, and echoed back
	 * unchanged in the intent that uploadInfo returns.
	 */
	String requestClass;
	/**
	 * Caption text from the photo_info extra. onCreate copies it into both remarksView and
	 * descriptionInput, so it is sent as desc even when the input is hidden.
	 */
	String photoInfo;
	/**
	 * Chooses the layout in onCreate and defaults to "take_picture". In onActivityResult, the
	 * business_hall and marketing values also turn on watermarking.
	 */
	private String type;
	/** 照片列表和营销活动的状态 */
	int state = -1;
	/** 页面活动类型 */
	private String activityType = "";
	/**
	 * A loading dialog shown only by uploadBusinessHallImage while it decodes and compresses the
	 * image.
	 */
	private LoadingDialog progressHelper = new LoadingDialog(this);
	/**
	 * Set to true when an upload or delete starts, and back to false on several of the failure
	 * paths below.
	 */
	boolean uploading;
	boolean cancelled;
	private ImageUtils imageSaver;
	/** 定位服务 */
	private LocationTracker locationTracker;
	/** 位置信息 */
	Location location;
	/**
	 * Holds the "no location" dialog that addWatermark shows.
	 */
	Dialog alertDialog;
	/** 纬度 */
	private double latitude;
	/** 经度 */
	private double longitude;

	/**
	 * 获取图片旋转角度
	 * 
	 * @param filePath
	 * @return
	 */
	public static int getExifRotation(String filePath) {
		// Stays 0 when the file cannot be read, when the tag is missing or normal, and for the
		// mirrored orientations, because the switch handles only the three pure rotations.
		int rotate = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(filePath);
			//图片的旋转角度
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			// Turns the EXIF orientation into the clockwise degrees needed to display the image
			// upright. For example, ORIENTATION_ROTATE_90 gives 90, which rotateBitmap then
			// applies.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}

		} catch (IOException e) {
			// The error is only logged, so the caller gets 0 and shows the image without rotation.
			e.printStackTrace();
		}
		return rotate;
	}

	/**
	 * 生成一个确认对话框
	 * 
	 * @param msg
	 * @param buttonText
	 * @return
	 */
	@SuppressWarnings("deprecation")
	private Dialog createConfirmDialog(String msg, String buttonText) {
		// The dialog's single button only dismisses it. The caller receives the created dialog and
		// has to call show itself.
		final MessageDialog dialog = new MessageDialog(this);
		dialog.setButton(buttonText, new View.OnClickListener() {

			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.setMessage(msg);
		return dialog.create();
	}

	/**
	 * Stamps longitude, latitude and the current time in red at the bottom right, then writes the
	 * stamped bitmap over photoPath so a later upload reads the watermarked file. With no location
	 * yet, it shows a dialog and returns the bitmap unchanged, and nothing is saved.
	 */
	private Bitmap addWatermark(Bitmap bmp) {
		if (location == null) {
			alertDialog = createConfirmDialog("添加水印失败，未获取到您的位置信息！", "取消");
			alertDialog.show();
			uploading = false;
		} else {
			try {
				SimpleDateFormat sDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String date = sDateFormat.format(new java.util.Date());
				// new BigDecimal(double) keeps the exact binary value, and ROUND_CEILING at 8
				// places rounds toward positive infinity. For example, 116.123456789 becomes
				// 116.12345679, while -33.123456789 becomes -33.12345678.
				BigDecimal bdLon = new BigDecimal(location.getLongitude());
				String longitude = bdLon.setScale(8, BigDecimal.ROUND_CEILING)
						.toEngineeringString();
				BigDecimal bdlat = new BigDecimal(location.getLatitude());
				String latitude = bdlat.setScale(8, BigDecimal.ROUND_CEILING)
						.toEngineeringString();
				// The date's height at size 14 sets the spacing. The last argument grows by
				// textHeight + 5 per line, so a height of 20 gives 55 for longitude, 30 for
				// latitude and 5 for the date, stacking three lines from the bottom edge.
				int textHeight = WatermarkDrawer.measureText(14, date).height();
				bmp = WatermarkDrawer.drawTextBottomRight(this, bmp, longitude,
						14, Color.RED, 5, textHeight * 2 + 15);
				bmp = WatermarkDrawer
						.drawTextBottomRight(this, bmp, latitude, 14,
								Color.RED, 5, textHeight + 10);
				bmp = WatermarkDrawer.drawTextBottomRight(this, bmp, date, 14,
						Color.RED, 5, 5);

				// If drawing or saving throws, the method returns whatever bmp holds at that
				// point, shows no message and may leave the file unwritten.
				ImageUtils.saveBitmap(bmp, photoPath);
				return bmp;
			} catch (Exception e) {
				return bmp;
			}
		}
		return bmp;
	}

	/**
	 * 图片旋转
	 * 
	 * @param bitmap
	 * @param orientationDegree
	 * @return
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int orientationDegree) {
		// A null bitmap or 0 degrees is returned as is, with no new allocation.
		if (orientationDegree == 0 || orientationDegree == 0 || bitmap == null) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		// createBitmap sizes its output to the bounds of the transformed image, so a 90 degree
		// turn of a 4000×3000 bitmap yields 3000×4000 whatever the pivot.
		matrix.setRotate(orientationDegree, (float) bitmap.getWidth(),
				(float) bitmap.getHeight());
		try {
			Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			// The source is recycled only when a new bitmap was actually created, so callers must
			// use the returned bitmap and never the one they passed in.
			if (bitmap != b) {
				bitmap.recycle();
				bitmap = b;
			}
		} catch (OutOfMemoryError ex) {
		}
		// If createBitmap ran out of memory, the original bitmap comes back unrotated.
		return bitmap;
	}

	/**
	 * 删除营销活动图片
	 */
	void deleteCampaignImage(final boolean isDelete) {
		// 判断图片id是否为空，不为空进行删除
		if (!StringUtil.isEmpty(imageId)) {
			// Sends {"ImageDeleteRequest":{"DeviceId","ImageId"}} to deleteCampaignImage on
			// rms2MosService, and DeleteResultCallback receives the outcome along with isDelete.
			// With an empty imageId nothing is sent and uploading is left unchanged.
			uploading = true;
			JsonMap imageDelete = JsonMap.create();
			imageDelete.put("DeviceId", deviceId);
			imageDelete.put("ImageId", imageId);
			JsonMap ImageDeleteRequest = JsonMap.create();
			ImageDeleteRequest.put("ImageDeleteRequest", imageDelete);
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(ImageDeleteRequest.toString()),
					"rms2MosService", "deleteCampaignImage",
					new DeleteResultCallback(this, isDelete), this);
			request.execute();
		}
	}

	/**
	 * 缩略图
	 * 
	 * @param path
	 * @return
	 */
	public static Bitmap decodeSampledBitmap(final String path) {
		// Decodes in two passes. The first pass reads only the dimensions, and the second decodes
		// with a power-of-two sample size so the longest side is at most 1024. For example,
		// 4000×3000 gives scale 4, since 4000/2 = 2000 is still too large and 4000/4 = 1000 fits,
		// so the result is about 1000×750. An unreadable file reports no size, so scale stays 1
		// and the result is null.
		Bitmap result = null;
		int scale = 1;
		final int maxscale = 1024;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int maxsize = options.outWidth > options.outHeight ? options.outWidth : options.outHeight;
		// 进行效验，避免因图片过大造成应用程序崩溃
		options.inJustDecodeBounds = false;
		if (maxsize > maxscale) {
			while (maxsize / scale > maxscale) {
				scale *= 2;
			}
		}
		options.inSampleSize = scale;
		try {
			result = BitmapFactory.decodeFile(path, options);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 设置拍照界面配置信息（营销活动）
	 */
	private void setupMarketingLayout() {
		// 按钮布局信息
		LinearLayout btnLayout = (LinearLayout) findViewById(R.id.btnlayout);
		// 标题布局信息
		TitleBarView topLayout = (TitleBarView) findViewById(R.id.title);
		// 修改备注信息隐藏
		((View)remarksView.getParent()).setVisibility(View.GONE);
		// Marketing mode hides both the remarks row and the description input. The input still
		// keeps any photo_info text, which the upload sends as desc.
		descriptionInput.setVisibility(View.GONE);
		// 预览
		if (2 == this.state) {
			// State 2 adds no footer, so preview mode offers neither upload nor capture. State 3
			// is modify, with a delete button and a footer. Any other state is a new upload.
			topLayout.setTitleText("照片预览");
		} else if (3 == this.state) {
			// 修改
			topLayout.setTitleText("照片修改");
			topLayout.setTitleRightButton("删除",
					new CancelUploadClickListener(this));
			PageFooterBar4Text modifyPancel = new PageFooterBar4Text(
					CameraActivityNew.this);
			// 上传
			modifyPancel.setLeftText("上传", new NetworkUploadClickListener(this),
					true);
			// 拍照
			modifyPancel.setRightText("拍照", new CaptureImageClickListener(this),
					true);
			btnLayout.addView(modifyPancel);
		} else {
			// 拍照
			topLayout.setTitleText("照片上传");
			// A new upload has nothing stored on the server yet, so the title's delete button is
			// hidden.
			topLayout.setTitleRightButtonVisibility(View.GONE);
			// 提交按钮布局
			PageFooterBar4Text commitPancel = new PageFooterBar4Text(
					CameraActivityNew.this);
			commitPancel.setLeftText("上传", new SubmitUploadClickListener(this),
					true);
			commitPancel.setRightText("拍照", new ShootClickListener(this), true);
			btnLayout.addView(commitPancel);
		}
	}

  	/**
	 * 上传营销活动图片
	 */
	final void uploadCampaignImage() {
		// The JPEG quality starts at 100 and drops by 10 for each pass of the loop below.
		int options = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Bitmap bitmap = decodeSampledBitmap(photoPath);
		Bitmap orientation = rotateBitmap(bitmap, getExifRotation(photoPath));
		orientation.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// The size is measured in units of 1000 bytes, and the loop stops once it is 50 or less.
		float size = (float) baos.size() / 1000;

		// The qualities tried are 100, 90, …, 10 and 0. When quality 0 is still above 50, the next
		// step reaches -10 and breaks, so the quality-0 output is sent anyway.
		while (size > 50f) {
			options -= 10;
			if (options < 0) {
				break;
			}
			baos.reset();
			orientation.compress(Bitmap.CompressFormat.JPEG, options, baos);
			size = (float) baos.size() / 1000;
		}

		// A ByteArrayOutputStream from new is never null, so in practice only an empty compression
		// result reaches the "获取图片失败" toast.
		if (baos != null && baos.size() != 0) {
			// baos的数据
			byte[] bytes = baos.toByteArray();
			// 进行base64编码
			String base64String = Base64.encodeToString(bytes, 0, bytes.length,
					Base64.DEFAULT);
			// 备注信息
			String desc_pro = StringUtil.isEmpty(descriptionInput
					.getText().toString()) ? ""
					: descriptionInput.getText().toString();

			try {
				// The bytes were already copied to base64String, and flush and close on a
				// ByteArrayOutputStream have no effect on that data.
				baos.flush();
				baos.close();
				// json关于DeviceImageInfoReqs对象
				JsonMap uploadDeviceImage = JsonMap.create();
				uploadDeviceImage.put("DeviceIdReq", deviceId);
				uploadDeviceImage.put("LocalNetId", SysUser.getLocalNetId());
				uploadDeviceImage.put("DeviceImageStringReq", base64String);
				uploadDeviceImage.put("DeviceImageExpandedNameReq", "jpg");
				uploadDeviceImage.put("desc", desc_pro);
				uploadDeviceImage.put("ServiceAreaId", SysUser.getAreaId());
				
				// Wraps the fields as
				// {"UploadDeviceImageRequest":{"DeviceImageInfoReqs":{"DeviceImageInfoReq":{...}}}},
				// and the other two upload methods send the same shape.
				JsonMap deviceImageInfoReqs = JsonMap.create().put(
						"DeviceImageInfoReq", uploadDeviceImage);
				
				JsonMap uploadBody = JsonMap.create().put(
						"DeviceImageInfoReqs", deviceImageInfoReqs);
				JsonMap uploadCampaignImageRequest = JsonMap.create().put(
						"UploadDeviceImageRequest", uploadBody);
				// Goes to uploadCampaignImage on rms2MosService. The string "uploadInfo" matches
				// the name of this class's uploadInfo method, which parses
				// UploadDeviceImageResponse.
				ServiceRequest request = new ServiceRequest(
						JSONObject.parseObject(uploadCampaignImageRequest
								.toString()), "rms2MosService",
						"uploadCampaignImage","uploadInfo", this);
				request.setShowProgress(true); 
				request.execute();
			} catch (Exception e) {
				AlertDialog.makeToast(CameraActivityNew.this,
						AlertDialog.MsgType.WARN, "上传失败，请重新上传！！！").show();
				uploading = false;
			}finally {
				// Recycling runs after the request is built or has failed; the Base64 text no
				// longer needs the bitmap.
				orientation.recycle();
			}

		} else {
			AlertDialog.makeToast(CameraActivityNew.this,
					AlertDialog.MsgType.WARN, "获取图片失败！").show();
		}
	}

	/**
	 * 设置拍照界面配置信息（营业厅）
	 */
	private void setupBusinessHallLayout() {
		// 按钮布局信息
		LinearLayout btnLayout = (LinearLayout) findViewById(R.id.btnlayout);
		// 标题布局信息
		TitleBarView topLayout = (TitleBarView) findViewById(R.id.title);
		// 修改备注信息隐藏
		((View)remarksView.getParent()).setVisibility(View.GONE);
		// The business-hall layout never shows the title's delete button, not even in modify mode.
		topLayout.setTitleRightButtonVisibility(View.GONE);
		//描述信息隐藏
		descriptionInput.setVisibility(View.GONE);
		
		// State 0 means a new photo, 2 means preview with no footer, and any other value gives the
		// modify footer.
		if(state==0){
			// 新增
			topLayout.setTitleText("照片新增");
			// 提交按钮布局
			PageFooterBar4Text commitPancel = new PageFooterBar4Text(
					CameraActivityNew.this);
			commitPancel.setLeftText("上传", new SubmitClickListener(this),
					true);
			commitPancel.setRightText("拍照", new CapturePhotoClickListener(this), true);
			btnLayout.addView(commitPancel);
		}else{
			// 预览
			if (2 == this.state) {
				topLayout.setTitleText("照片预览");
			} else {
				// 修改
				topLayout.setTitleText("照片修改");
				PageFooterBar4Text modifyPancel = new PageFooterBar4Text(
						CameraActivityNew.this);
				// 上传
				modifyPancel.setLeftText("上传", new UploadClickListener(this),
						true);
				// 拍照
				modifyPancel.setRightText("拍照", new TakePhotoClickListener(this),
						true);
				btnLayout.addView(modifyPancel);
			}
		}
		
	}

	/**
	 * 设置拍照界面配置信息（拍照）
	 */
	private void setupTakePictureLayout() {
		// 按钮布局信息
		LinearLayout btnLayout = (LinearLayout) findViewById(R.id.btnlayout);
		// 标题布局信息
		TitleBarView topLayout = (TitleBarView) findViewById(R.id.title);
		// A non-empty imageId means an existing image. It opens as a read-only preview with a
		// delete button, and the remarks row stays visible while the input is hidden. Otherwise
		// the description input stays editable, and the footer offers upload plus an album/camera
		// choice.
		if (!StringUtil.isEmpty(imageId)) {
			descriptionInput.setVisibility(View.GONE);
			// 预览
			topLayout.setTitleText("照片预览");
			//删除按钮
			topLayout.setTitleRightButton("删除", new DeleteClickListener(this));

		} else {
			// 修改备注信息隐藏
			((View)remarksView.getParent()).setVisibility(View.GONE);
			// 拍照
			topLayout.setTitleText("照片上传");
			topLayout.setTitleRightButtonVisibility(View.GONE);
			// 提交按钮布局
			PageFooterBar4Text commitPancel = new PageFooterBar4Text(
					CameraActivityNew.this);
			commitPancel.setLeftText("上传", new RetryUploadClickListener(this),
					true);
			commitPancel.setRightText("相册/拍照", new CommitClickListener(this), true);
			btnLayout.addView(commitPancel);
		}
	}

	/**
	 * 显示图片
	 */
	private void loadPreviewImage() {
		// A decode or rotation error is only logged. The view is made visible either way and keeps
		// whatever image it had before.
		try {
			int angle = getExifRotation(photoPath);
			Bitmap bitmap = decodeSampledBitmap(photoPath);
			Bitmap orientation = rotateBitmap(bitmap, angle);
			pictureView.setImageBitmap(orientation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		pictureView.setVisibility(View.VISIBLE);
	}

	/**
	 * 上传营业厅图片
	 */
	final void uploadBusinessHallImage() {
		// The progress dialog is shown before the slow decode and compress work starts. It is
		// dismissed on the null-image return or just before the request runs.
		progressHelper.show();
		uploading = true;
		int options = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Bitmap bitmap = decodeSampledBitmap(photoPath);
		Bitmap orientation = rotateBitmap(bitmap, getExifRotation(photoPath));
		// A missing or unreadable file ends here with a toast before compress is called.
		if (orientation == null) {
			progressHelper.dismiss();
			uploading = false;
			AlertDialog.makeToast(CameraActivityNew.this,
					AlertDialog.MsgType.WARN, "获取图片失败！").show();
			return;
		}
		orientation.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		float size = (float) baos.size() / 1000;
		// Uses the same 100-to-0 quality steps as uploadCampaignImage, but each pass decodes and
		// rotates the file again before compressing at the lower quality.
		while (size > 50f) {
			options -= 10;
			if (options < 0) {
				break;
			}
			baos.reset();
			bitmap = decodeSampledBitmap(photoPath);
			orientation = rotateBitmap(bitmap, getExifRotation(photoPath));
			orientation.compress(Bitmap.CompressFormat.JPEG, options, baos);
			size = (float) baos.size() / 1000;
		}
		if (baos != null && baos.size() != 0) {
			// baos的数据
			byte[] bytes = baos.toByteArray();
			// 进行base64编码
			String base64String = Base64.encodeToString(bytes, 0, bytes.length,
					Base64.DEFAULT);
			// 备注信息
			String desc_pro = StringUtil.isEmpty(descriptionInput
					.getText().toString()) ? ""
					: descriptionInput.getText().toString();
			try {
				baos.flush();
				baos.close();
				JsonMap uploadDeviceImage = JsonMap.create();
				uploadDeviceImage.put("DeviceIdReq", deviceId);
				uploadDeviceImage.put("LocalNetId", SysUser.getLocalNetId());
				uploadDeviceImage.put("DeviceImageStringReq", base64String);
				uploadDeviceImage.put("DeviceImageExpandedNameReq", "jpg");
				uploadDeviceImage.put("desc", desc_pro);
				uploadDeviceImage.put("ServiceAreaId", SysUser.getAreaId());
				JsonMap deviceImageInfoReqs = JsonMap.create().put(
						"DeviceImageInfoReq", uploadDeviceImage);
				
				JsonMap uploadBody = JsonMap.create().put(
						"DeviceImageInfoReqs", deviceImageInfoReqs);
				JsonMap uploadCampaignImageRequest = JsonMap.create().put(
						"UploadDeviceImageRequest", uploadBody);
				ServiceRequest request = new ServiceRequest(
						JSONObject.parseObject(uploadCampaignImageRequest
								.toString()), "rms2MosService",
						"uploadBusinessHallImage","uploadInfo", this);
				request.setShowProgress(true); 
				// The local dialog closes just before the request runs, because
				// setShowProgress(true) asks the request to show its own progress.
				progressHelper.dismiss();
				request.execute();
			} catch (Exception e) {
				AlertDialog.makeToast(CameraActivityNew.this,
						AlertDialog.MsgType.WARN, "上传失败，请重新上传！！！").show();
				uploading = false;
			}

		} else {
			AlertDialog.makeToast(CameraActivityNew.this,
					AlertDialog.MsgType.WARN, "获取图片失败！").show();
		}

	}
	/**
	 * 上传
	 */
	final void uploadDeviceImage() {
		// The uploading flag is set before the photoPath check, so it is also true when the method
		// only shows the "请先拍照" toast.
		uploading = true;
		int options = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (!StringUtil.isEmpty(photoPath)) {
			Bitmap bitmap = decodeSampledBitmap(photoPath);
			Bitmap orientation = rotateBitmap(bitmap, getExifRotation(photoPath));
			orientation.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			float size = (float) baos.size() / 1000;
			// Uses the same loop as uploadBusinessHallImage: it re-decodes each pass and lowers
			// quality by 10 until the result is at most 50 units of 1000 bytes or quality 0 has
			// been tried.
			while (size > 50f) {
				options -= 10;
				if (options < 0) {
					break;
				}
				baos.reset();
				bitmap = decodeSampledBitmap(photoPath);
				orientation = rotateBitmap(bitmap, getExifRotation(photoPath));
				orientation.compress(Bitmap.CompressFormat.JPEG, options, baos);
				size = (float) baos.size() / 1000;
			}
			if (baos != null && baos.size() != 0) {
				// baos的数据
				byte[] bytes = baos.toByteArray();
				// 进行base64编码
				String base64String = Base64.encodeToString(bytes, 0, bytes.length,
						Base64.DEFAULT);
				// 备注信息
				String desc_pro = StringUtil.isEmpty(descriptionInput
						.getText().toString()) ? ""
						: descriptionInput.getText().toString();
				try {
					baos.flush();
					baos.close();
					JsonMap uploadDeviceImage = JsonMap.create();
					uploadDeviceImage.put("DeviceIdReq", deviceId);
					uploadDeviceImage.put("LocalNetId", SysUser.getLocalNetId());
					uploadDeviceImage.put("DeviceImageStringReq", base64String);
					uploadDeviceImage.put("DeviceImageExpandedNameReq", "jpg");
					uploadDeviceImage.put("desc", desc_pro);
					uploadDeviceImage.put("ServiceAreaId", SysUser.getAreaId());
					JsonMap deviceImageInfoReqs = JsonMap.create().put(
							"DeviceImageInfoReq", uploadDeviceImage);
					
					JsonMap uploadBody = JsonMap.create().put(
							"DeviceImageInfoReqs", deviceImageInfoReqs);
					JsonMap uploadCampaignImageRequest = JsonMap.create().put(
							"UploadDeviceImageRequest", uploadBody);
					uploadCampaignImageRequest.toString();
					// Unlike the other two uploads, this one goes to uploadDeviceImage on
					// rms90Business2MosService, and its response is also handled by uploadInfo.
					ServiceRequest request = new ServiceRequest(
							JSONObject.parseObject(uploadCampaignImageRequest
									.toString()), "rms90Business2MosService",
							"uploadDeviceImage","uploadInfo", this);
					request.setShowProgress(true);
					request.execute();
				} catch (Exception e) {
					AlertDialog.makeToast(CameraActivityNew.this,
							AlertDialog.MsgType.WARN, "上传失败，请重新上传！！！").show();
					uploading = false;
				}

			} else {
				AlertDialog.makeToast(CameraActivityNew.this,
						AlertDialog.MsgType.WARN, "获取图片失败！").show();
			}
		} else {
			Toast.makeText(CameraActivityNew.this, "请先拍照或者选择照片!",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * 删除营业厅图片
	 */
	public void deleteBusinessHallImage() {
		// Sends the same ImageDeleteRequest body as deleteCampaignImage, but to
		// deleteBusinessHallImage, with DeleteResponseCallback. It does not touch the uploading
		// flag.
		if (!StringUtil.isEmpty(imageId)) {
			
			JsonMap imageDelete = JsonMap.create();
			imageDelete.put("DeviceId", deviceId);
			imageDelete.put("ImageId", imageId);
			JsonMap ImageDeleteRequest = JsonMap.create();
			ImageDeleteRequest.put("ImageDeleteRequest", imageDelete);
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(ImageDeleteRequest.toString()),
					"rms2MosService", "deleteBusinessHallImage",
					new DeleteResponseCallback(this), this);
			request.execute();
		}
	}

	/**
	 * 显示点击打开相机或者图库选择对话框
	 */
	public void showPhotoSourceDialog() {
		// The dialog body is a vertical column 70% of the screen width wide, so a 1080-pixel
		// display gives 756.
		LinearLayout container = new LinearLayout(CameraActivityNew.this);
		container.setOrientation(LinearLayout.VERTICAL);

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = (int) (display.getWidth() * 0.7);
		container.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LinearLayout.LayoutParams.MATCH_PARENT));
		container.setBackgroundColor(Color.WHITE);

		// The dialog is created before its two rows, so each row's listener can be handed the
		// dialog it belongs to.
		final Dialog dialog = new android.app.AlertDialog.Builder(
				CameraActivityNew.this, R.style.Theme_Transparent).setView(
				container).create();

		TextView btnPhotograph = new TextView(this);
		btnPhotograph.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		btnPhotograph.setGravity(Gravity.CENTER);
		btnPhotograph.setBackgroundResource(R.drawable.edit_label_text_bg);
		
		btnPhotograph.setTextSize(16);
		btnPhotograph.setTextColor(Color.BLACK);
		btnPhotograph.setText("拍照");
		container.addView(btnPhotograph);
		// The "拍照" row goes to DialogCaptureClickListener, and the "相册" row below goes to
		// PickDialogAlbumListener.
		btnPhotograph.setOnClickListener(new DialogCaptureClickListener(this,
				dialog));

		TextView btnRecordVideo = new TextView(this);
		btnRecordVideo.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		btnRecordVideo.setGravity(Gravity.CENTER);
		btnRecordVideo.setBackgroundResource(R.drawable.edit_label_text_bg);
		
		btnRecordVideo.setText("相册");
		btnRecordVideo.setTextSize(16);
		btnRecordVideo.setTextColor(Color.BLACK);
		container.addView(btnRecordVideo);
		btnRecordVideo.setOnClickListener(new PickDialogAlbumListener(this, dialog));

		dialog.show();
	}

	/**
	 * 删除图片
	 * 
	 * @param result
	 */
	public void deleteDeviceImage(String result) {
		// Reads ResultKey and ResultValue from ImageDeleteResponse. A key of "1" shows the
		// server's message and clears uploading. A key of "0" returns result code 1 with the image
		// path and finishes. Any other key does nothing.
		JSONObject responseObj = JSONObject.parseObject(result);
	    JSONObject provQueryFeasBusiItem = JSONObject.parseObject(responseObj
				.getString("ImageDeleteResponse"));
		String resultValue = provQueryFeasBusiItem.getString("ResultValue");
		String resultKey = provQueryFeasBusiItem.getString("ResultKey");
		if ("1".equals(resultKey)) {
			AlertDialog.makeToast(CameraActivityNew.this,
					AlertDialog.MsgType.WARN, resultValue).show();
			uploading = false;
		} else if("0".equals(resultKey)) {
			Intent intent;
			AlertDialog.makeToast(CameraActivityNew.this,
					AlertDialog.MsgType.INFO, "删除成功！").show();
			// 否则跳转到转向页面
			intent = new Intent();
			intent.putExtra("image", photoPath);
			setResult(1, intent);
			finish();
		}
	}

	/**
	 * 删除照片
	 * 
	 * @param imageId
	 */
	public void deleteImageQuery(String imageId) {
		// The parameter hides the imageId field, so the id passed in is the one deleted. uploading
		// is set even when that id is empty and nothing is sent.
		uploading = true;
		if (!StringUtil.isEmpty(imageId)) {
			JsonMap imageDelete = JsonMap.create();
			imageDelete.put("DeviceId", deviceId);
			imageDelete.put("ImageId", imageId);
			JsonMap ImageDeleteRequest = JsonMap.create();
			ImageDeleteRequest.put("ImageDeleteRequest", imageDelete);
			// Goes to deleteDeviceImageById on rms90Business2MosService. The string
			// "deleteDeviceImage" matches the name of the response method above.
			ServiceRequest request = new ServiceRequest(JSONObject.parseObject(ImageDeleteRequest.toString()),
					"rms90Business2MosService", "deleteDeviceImageById",
					"deleteDeviceImage", this);
			request.execute();
		}
	}

	@Override
	public void onActivityResult(int requestId, int result, Intent data) {
		super.onActivityResult(requestId, result, data);

		// Any result other than RESULT_OK, such as backing out of the camera or album, closes this
		// activity.
		if (result == RESULT_OK) {
			// Request code 100 returns an album Uri, which is resolved to a file path before
			// previewing. An empty path leaves the preview as it was.
			if (requestId == 100) {
				photoPath = UriPathResolver.getPath(this,
						data.getData());
				if (!StringUtil.isEmpty(photoPath)) {
					loadPreviewImage();
				}
				//营业厅和营销活动先加水印再保存
			} else if(!"business_hall".equalsIgnoreCase(type)&&!"marketing".equalsIgnoreCase(type)){
				loadPreviewImage();
			}else {
				try {
					int angle = getExifRotation(photoPath);
					Bitmap bitmap = decodeSampledBitmap(photoPath);
					Bitmap orientation = rotateBitmap(bitmap, angle);
					// addWatermark also overwrites the file at photoPath, so a later upload
					// decodes the stamped image.
					orientation = addWatermark(orientation);
					pictureView.setImageBitmap(orientation);
				} catch (Exception e) {
					e.printStackTrace();
				}
				pictureView.setVisibility(View.VISIBLE);
			}
		} else {
			finish();
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		imageSaver = new ImageUtils();
		setContentView(R.layout.activity_camera);

		locationTracker = LocationTracker.getInstance();
		//开始定位
		locationTracker.startLocating(new CameraNewLocationListener(this));
		locationTracker.setGpsStateCallback(new CameraActivityNewUploadListener(this));
		buttonLayout = (LinearLayout) findViewById(R.id.btnlayout);
		pictureView = (ImageView) findViewById(R.id.picture);
		descriptionInput = (EditText) findViewById(R.id.edittext);
		remarksView = (TextView) findViewById(R.id.tv_camera_remarks);

		// Saved state takes priority over the extras. onSaveInstanceState stores only filename,
		// deviceId, imageId, type, state and requestClass, so after recreation activityType,
		// photo_info, latitude and longitude fall back to their defaults.
		Bundle data = savedInstanceState;

		if (data == null) {
			data = getIntent().getExtras();
		}

		activityType = data.getString("activityType", "");
		photoPath = data.getString("filename","");
		deviceId = data.getString("deviceId","");
		imageId = data.getString("imageId","");
		requestClass = data.getString("requestClass","");
		photoInfo = data.getString("photo_info","");
		type = data.getString("type","take_picture");
		state = data.getInt("state", -1);
		//纬度
		latitude = data.getDouble("latitude", 0);
		//经度
		longitude = data.getDouble("longitude", 0);

		if (!StringUtil.isEmpty(photoInfo)) {
			remarksView.setText(photoInfo);
			descriptionInput.setText(photoInfo);
		}

		//程序头部标题栏
		titleBar = (TitleBarView) findViewById(R.id.title);
		titleBar.getTitleLeftButton().setOnClickListener(new ExitClickListener(this));
		// A type matching none of the three values leaves the title and footer unconfigured.
		if ("take_picture".equalsIgnoreCase(type)) {
			setupTakePictureLayout();
		} else if ("business_hall".equalsIgnoreCase(type)) {
			//营业厅图片上传
			setupBusinessHallLayout();
		} else if ("marketing".equalsIgnoreCase(type)) {
			//营销活动
			setupMarketingLayout();
		}

		// The preview is loaded only when a non-empty file path arrived from the extras or the
		// saved state.
		if (photoPath != null && photoPath != "" && !photoPath.equals("")) {
			loadPreviewImage();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys match the ones onCreate reads back from savedInstanceState.
		outState.putString("filename", photoPath);
		outState.putString("deviceId", deviceId);
		outState.putString("imageId", imageId);
		outState.putString("type", type);
		outState.putInt("state", state);
		outState.putString("requestClass", requestClass);
	}

	@Override
	protected void onStop() {
		// Locating is started in onCreate and started again in onRestart when the activity
		// returns from the camera or album.
		locationTracker.stopLocating();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Each restart registers a new CameraNewLocationListener, pairing the stopLocating call in
		// onStop.
		locationTracker.startLocating(new CameraNewLocationListener(this));
	}

	/**
	 * Parses UploadDeviceImageResponse. A ResultKey of "1" shows ResultValue and keeps the
	 * activity open. Any other key counts as success: it returns result code 0 with image,
	 * imageId, desc, fragment "camera" and requestClass, then finishes.
	 */
	public void uploadInfo(String result) {
		JSONObject responseObj = JSONObject.parseObject(result);
		JSONObject provQueryFeasBusiItem = JSONObject.parseObject(responseObj
				.getString("UploadDeviceImageResponse"));
		String resultValue = provQueryFeasBusiItem.getString("ResultValue");
		String resultKey = provQueryFeasBusiItem.getString("ResultKey");
		String sucessUploads = provQueryFeasBusiItem.getString("SucessUploads");
		if ("1".equals(resultKey)) {
			AlertDialog.makeToast(CameraActivityNew.this,
					AlertDialog.MsgType.WARN, resultValue).show();
		} else {
			// SucessUploads is a JSON array, for example [{"SuccessUpload":{"imageId":"…"}}], and
			// only the first entry is read. When the array is empty or absent, the previous
			// imageId is returned.
			if (!StringUtil.isEmpty(sucessUploads)) {
				JSONArray sucessUploadsArray = JSON.parseArray(sucessUploads);
				if (sucessUploadsArray.size() > 0) {
					imageId = sucessUploadsArray.getJSONObject(0).getJSONObject("SuccessUpload").getString("imageId");
				}
			}

			String desc = descriptionInput.getText().toString();

			Intent intent = null;
			intent = new Intent();
			intent.putExtra("image", photoPath);
			intent.putExtra("imageId", imageId);
			intent.putExtra("desc", desc);
			intent.putExtra("fragment", "camera");
			intent.putExtra("requestClass", requestClass);

			setResult(0, intent);
			finish();
		}
	}
	
}
