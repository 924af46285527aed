/*
 * Shows one photo stored at a file path and sends it to, or deletes it from, a backend service
 * through ServiceRequest, with one of three button layouts chosen by the type and state extras.
 * onCreate reads its inputs from saved state or the launching intent, starts location tracking and
 * builds the layout, wiring title and footer buttons to listener objects built with this activity.
 * Uploads decode a downscaled copy of the file, apply its EXIF rotation, lower the JPEG quality
 * step by step, Base64-encode the bytes and wrap them in nested JSON. Replies arrive in uploadInfo
 * or deleteDeviceImage, which set a result for the caller and finish. The uploading flag,
 * location, filePath and imageId are shared across these steps.
 */
package com.talrivex.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 设备拍照处理类
 */
public class CameraActivity extends Activity {
    private Context context;
    /* 图片view */
    private ImageView pictureView;
    /* 备注label */
    private TextView remarksText;
    /* 备注输入框 */
    private EditText remarkEdit;
    /* 按钮布局 */
    private LinearLayout buttonLayout;
    /* 目录 */
    final String cameraDir = Environment.getExternalStorageDirectory()
            .toString() + "/DCIM/Camera/";
    private TitleBarView titleBar;
    /* 所在网元的id（在调用时传入参数） */
    private String deviceId;
    /* 上传照片的id */
    String imageId;
    /**
     * Photo remark from the extras; onCreate shows it in the remarks label and also preloads it
     * into remarkEdit, so uploads send it as desc unless the user edits it.
     */
    String photoInfo;
    /* 传入参数写入此文件名 */
    String filePath;
    /*
     * 界面状态：0 新增照片界面，2 只能预览的界面，3 可以删除也可以重拍的界面，其他为上传/修改界面
     */
    int state = -1;
    /**
     * Set to true by most upload and delete paths before their request is sent, and set back to
     * false when a request cannot be built, when the reply reports a failure, or when a watermark
     * is attempted without a location.
     */
    boolean uploading;
    boolean paused;
    // 请求图片类型
    String requestClass;
    // 临时存放进入标签
    private String activityType = "";
    // 进度条
    private LoadingDialog loadingDialog = new LoadingDialog(this);
    /**
     * 对话框
     */
    Dialog dialog;
    /**
     * 当前位置
     */
    Location location;
    /**
     * 定位帮助类
     */
    private LocationTracker locationHelper;
    /* 图片类型 */
    private String type;
    /**
     * 设备纬度
     */
    private double deviceLatitude;
    /**
     * 设备经度
     */
    private double deviceLongitude;
    private ImageUtils imageSaver;

    /**
     * 读取照片的 EXIF 方向信息得到照片的旋转角度
     * 
     * @param imgpath
     */
    public static int getExifRotation(String imgpath) {
        // Stays 0 when the file has no readable EXIF data, because the IOException from
        // ExifInterface is caught and only logged.
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(imgpath);

            // 读取图象的旋转方向
            int ori = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three plain rotations map to degrees; ORIENTATION_NORMAL and the mirrored
            // or transposed orientations fall to 0, so such photos are shown and uploaded without
            // any flip.
            switch (ori) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                // 旋转90°
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                // 旋转180°
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                // 旋转270°
                degree = 270;
                break;
            default:
                degree = 0;
                break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }

    /**
     * 创建确认对话框
     * 
     * @param message
     * @param buttonName
     */
    private Dialog createConfirmDialog(String message, String buttonName) {
        // The single positive button closes through a DialogDismissListener given this activity;
        // callers keep the returned dialog in the dialog field and show it themselves.
        MessageDialog dialogBuilder = new MessageDialog(this);
        dialogBuilder.setPositiveButton(buttonName, new DialogDismissListener(this));
        dialogBuilder.setMessage(message);
        return dialogBuilder.create();
    }

    /**
     * 为图片添加地理位置和时间信息
     * 
     * @param sourceBitmap
     */
    @SuppressLint("SimpleDateFormat")
    private Bitmap addWatermark(Bitmap sourceBitmap) {
        // Without a location the bitmap is returned unchanged and nothing is written back to the
        // file; a dialog explains why and uploading is cleared.
        if (location == null) {
            dialog = createConfirmDialog("添加水印失败，未获取到您的位置信息！", "取消");
            dialog.show();
            uploading = false;
        } else {
            try {
                // 获取时间
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                // The timestamp uses the device clock and default time zone at the moment the
                // watermark is drawn, not the time the photo was taken.
                String dateString = formatter.format(new Date());

                // 获取经纬度
                String lng = new BigDecimal(location.getLongitude()).setScale(
                        8, 2).toEngineeringString();
                // Both coordinates use setScale(8, 2): eight decimals with rounding mode 2, which
                // is BigDecimal.ROUND_CEILING, so values round toward positive infinity, e.g.
                // 116.123456781 becomes 116.12345679 and -30.123456781 becomes -30.12345678.
                String lat = new BigDecimal(location.getLatitude()).setScale(8,
                        2).toEngineeringString();

                // 添加经度
                sourceBitmap = WatermarkDrawer.drawTextBottomRight(this,
                        sourceBitmap, lng, 14, Color.RED, 5, WatermarkDrawer
                                .measureText(14, dateString).height() * 2 + 15);

                // 添加纬度
                sourceBitmap = WatermarkDrawer.drawTextBottomRight(this,
                        sourceBitmap, lat, 14,
                        Color.RED, 5, WatermarkDrawer.measureText(14,
                                dateString).height() + 10);

                // 添加日期
                sourceBitmap = WatermarkDrawer.drawTextBottomRight(this,
                        sourceBitmap, dateString, 14,
                        Color.RED, 5, 5);

                // The three drawTextBottomRight calls pass offsets 2h+15, h+10 and 5, where h is
                // the measured height of the date text at size 14; for h = 20 that is 55, 30 and
                // 5, giving longitude, latitude and date distinct offsets. Saving back to filePath
                // matters because the upload methods re-read the file, so they send the
                // watermarked picture.
                ImageUtils.saveBitmap(sourceBitmap, filePath);

            } catch (Exception e) {

            }

        }

        // Returns the watermarked bitmap on success, a partly drawn one if an exception stopped
        // the block, since any exception there is swallowed, or the input when location was null.
        return sourceBitmap;
    }

    /**
     * 图片旋转
     * 
     * @param resp
     * @param degree
     */
    public static Bitmap rotateBitmap(Bitmap resp, int degree) {
        // A zero angle or a null bitmap skips all work and the input is returned as is.
        if (degree != 0 && degree != 0 && resp != null) {
            Matrix m = new Matrix();
            // The output of createBitmap is sized to the rotated bounds, so a 800x600 source
            // rotated by 90 or 270 degrees comes back as 600x800.
            m.setRotate(degree, (float) resp.getWidth(),
                    (float) resp.getHeight());

            try {
                Bitmap rotated = Bitmap.createBitmap(resp, 0, 0, resp.getWidth(),
                        resp.getHeight(), m, true);
                // createBitmap may hand back the source itself; only a distinct new bitmap lets
                // the old one be recycled, so callers must use the returned bitmap and not the one
                // they passed in.
                if (resp != rotated) {
                    resp.recycle();
                    resp = rotated;
                }
            } catch (OutOfMemoryError error) {
                // On OutOfMemoryError the unrotated original is returned.
                ;
            }
        }

        return resp;
    }

    /**
     * 删除对应照片
     */
    void deleteCampaignImage(final boolean after) {
        // With an empty imageId no request is sent and uploading is left as it was.
        if (!StringUtil.isEmpty(imageId)) {
            this.uploading = true;

            /* 封装请求参数 */
            JsonMap imageDeleteRequest = JsonMap.create()
                    .put("DeviceId", deviceId).put("ImageId", imageId);
            JsonMap uploadRequest = JsonMap
                    .create()
                    .put("ImageDeleteRequest",
                            imageDeleteRequest);

            // The JsonMap is serialised and reparsed into a fastjson JSONObject, the type
            // ServiceRequest is constructed with here; the reply goes to a
            // CameraDeleteResponseListener that receives the after flag.
            ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(uploadRequest.toString()), "rms2MosService",
                    "deleteCampaignImage", new CameraDeleteResponseListener(
                            this, after), this);
            sr.execute();
        }
    }

    /**
     * 缩放照片尺寸
     * 
     * @param path
     */
    public static Bitmap decodeSampledBitmap(String path) {
        // The first decode with inJustDecodeBounds only fills outWidth and outHeight without
        // allocating pixels, so the sample size can be chosen before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inJustDecodeBounds = false;

        // BitmapFactory treats inSampleSize values of 1 or less as no subsampling, so 0 is kept
        // for images whose longer side is at most 1024.
        int sampleSize = 0;// sampleSize一定是2的指数倍
        int width = 0;
        width = (options.outWidth > options.outHeight) ? options.outWidth
                : options.outHeight;

        // The sample size doubles until the longer side divided by it is at most 1024: a 3000 px
        // side tries 2 (1500), then 4 (750) and stops at 4; a 2048 px side stops at 2 with exactly
        // 1024.
        if (width > 1024) {
            sampleSize = 2;
            while (width / sampleSize > 1024) {
                sampleSize = sampleSize * 2;
            }
        }

        options.inSampleSize = sampleSize;
        Bitmap pic = null;
        try {
            // Yields null when decoding fails, whether decodeFile returns null or throws, so
            // callers get null for a missing or unreadable path.
            pic = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {

        }

        return pic;
    }

    /**
     * 初始化营销拍照界面
     */
    private void initMarketingLayout() {
        // Every marketing state hides the remarks row and the edit box. State 2 only sets a
        // preview title, state 3 adds a title button plus an upload and retake footer, and any
        // other state, including -1, gets an upload and capture footer with the title right button
        // hidden.
        LinearLayout out = (LinearLayout) findViewById(R.id.btnlayout);
        TitleBarView title = (TitleBarView) findViewById(R.id.title);
        ((View) remarksText.getParent()).setVisibility(View.GONE);
        remarkEdit.setVisibility(View.GONE);

        if (state == 2) {
            // 照片预览界面
            title.setTitleText("照片预览");
        } else if (state == 3) {
            // 照片修改界面
            title.setTitleText("照片修改");

            title.setTitleRightButton("删除", new CameraUploadClickListener(this));

            PageFooterBar4Text pageFooterBar = new PageFooterBar4Text(this);
            pageFooterBar.setLeftText("上传", new CameraUploadStartListener(this),
                    true);
            pageFooterBar.setRightText("拍照", new CameraMarketingRetakeListener(this),
                    true);
            out.addView(pageFooterBar);
        } else {
            title.setTitleText("照片上传");
            title.setTitleRightButtonVisibility(ImageView.GONE);

            PageFooterBar4Text pageFooterBar = new PageFooterBar4Text(this);
            pageFooterBar.setLeftText("上传", new CameraCampaignUploadListener(this), true);
            pageFooterBar.setRightText("拍照", new CameraMarketingCaptureListener(this),
                    true);
            out.addView(pageFooterBar);
        }

    }

    /**
     * 将图片上传至后台
     */
    final void uploadCampaignImage() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The decoded copy is downscaled and turned upright before compression, so the server
        // receives a rotated image whose longer side is about 1024 px at most.
        Bitmap pic = decodeSampledBitmap(filePath);
        pic = rotateBitmap(pic, getExifRotation(filePath));
        pic.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法
        int options = 100;
        // Quality drops 10 points per pass while the JPEG exceeds 50,000 bytes: 100, 90, down to
        // 0; after the pass at 0 the next step gives -10 and breaks, so at most ten recompressions
        // run and the result can still exceed the limit. This variant reuses the same bitmap on
        // every pass.
        while (baos.size() / 1000F > 50F) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩
            options -= 10;
            if (options < 0)
                break;
            baos.reset();// 重置baos即清空baos
            pic.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }

        if (baos != null && baos.size() != 0) {
            /* 图片转换为字符串进行传送 */
            byte[] images = baos.toByteArray();
            // Base64.DEFAULT inserts a line break every 76 output characters, so the string sent
            // contains newlines.
            String imageStr = Base64.encodeToString(images, 0, images.length,
                    Base64.DEFAULT);

            // The empty check yields the edit box text either way; in the marketing and business
            // hall layouts the box is hidden but still holds photoInfo from onCreate.
            String desc = StringUtil.isEmpty(remarkEdit
                    .getText().toString()) ? "" : remarkEdit.getText()
                    .toString();

            /* 封装请求参数 */
            try {
                baos.flush();
                baos.close();

                // The request nests as UploadDeviceImageRequest, then DeviceImageInfoReqs, then
                // DeviceImageInfoReq holding the fields; local network and area ids come from
                // SysUser.
                JsonMap deviceImageInfoReq = JsonMap
                        .create()
                        .put("DeviceIdReq", deviceId)
                        .put("LocalNetId", SysUser.getLocalNetId())
                        .put("DeviceImageStringReq", imageStr)
                        .put("DeviceImageExpandedNameReq", "jpg")
                        .put("desc", desc)
                        .put("ServiceAreaId", SysUser.getAreaId());

                JsonMap deviceImageInfoReqs = JsonMap.create().put("DeviceImageInfoReq",
                        deviceImageInfoReq);

                JsonMap uploadRequest = JsonMap
                        .create()
                        .put("UploadDeviceImageRequest",
                                JsonMap.create().put("DeviceImageInfoReqs",
                                        deviceImageInfoReqs));

                // The remote method is uploadCampaignImage, and the fourth argument matches the
                // name of uploadInfo below, the upload callback.
                ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(uploadRequest.toString()),
                        "rms2MosService", "uploadCampaignImage",
                        "uploadInfo", this);
                sr.setShowProgress(true);
                sr.execute();
            } catch (Exception e) {
                // Any exception while building or starting the request shows a toast and clears
                // uploading; the finally block recycles pic in every case, so it must not be used
                // after this method.
                AlertDialog.makeToast(this, AlertDialog.MsgType.WARN,
                        "上传失败，请重新上传！！！").show();
                this.uploading = false;
            } finally {
                pic.recycle();
            }

        } else {
            // Reached when compression produced no bytes; uploading is left unchanged here.
            AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "获取图片失败！")
                    .show();
        }
    }

    /**
     * 初始化营业厅拍照界面
     */
    private void initBusinessHallLayout() {
        // All business hall states hide the remarks row, edit box and title right button. State 0
        // offers upload through CameraUploadWarnListener plus capture, state 2 is preview only,
        // and any other state, including -1 when no state was passed, offers a retried upload and
        // a retake.
        LinearLayout out = (LinearLayout) findViewById(R.id.btnlayout);
        TitleBarView title = (TitleBarView) findViewById(R.id.title);
        ((View) remarksText.getParent()).setVisibility(View.GONE);
        title.setTitleRightButtonVisibility(ImageView.GONE);
        remarkEdit.setVisibility(View.GONE);
        if (state == 0) {
            // 新增照片
            title.setTitleText("照片新增");

            PageFooterBar4Text pageFooterBar = new PageFooterBar4Text(this);
            pageFooterBar.setLeftText("上传", new CameraUploadWarnListener(this),
                    true);
            pageFooterBar.setRightText("拍照", new CameraBusinessHallCaptureListener(this),
                    true);
            out.addView(pageFooterBar);
        } else if (state == 2) {
            // 照片预览界面
            title.setTitleText("照片预览");
        } else {
            // 需要重传
            title.setTitleText("照片修改");
            PageFooterBar4Text pageFooterBar = new PageFooterBar4Text(this);
            pageFooterBar.setLeftText("上传", new CameraUploadRetryListener(this),
                    true);
            pageFooterBar.setRightText("拍照", new CameraBusinessHallRetakeListener(this),
                    true);
            out.addView(pageFooterBar);
        }
    }

    /**
     * 拍照界面初始化
     */
    private void initTakePictureLayout() {
        // An imageId from the extras selects preview mode, which keeps the remarks label visible
        // and offers a delete button; with no id the label is hidden and the footer offers upload
        // plus the camera or album chooser.
        LinearLayout out = (LinearLayout) findViewById(R.id.btnlayout);
        TitleBarView title = (TitleBarView) findViewById(R.id.title);
        if (!StringUtil.isEmpty(imageId)) {
            remarkEdit.setVisibility(View.GONE);
            title.setTitleText("照片预览");

            title.setTitleRightButton("删除", new CameraDeleteClickListener(this));
        } else {
            ((View) remarksText.getParent()).setVisibility(View.GONE);
            title.setTitleText("照片上传");
            title.setTitleRightButtonVisibility(View.GONE);

            PageFooterBar4Text pageFooterBar = new PageFooterBar4Text(this);
            pageFooterBar.setLeftText("上传", new CameraDeviceUploadListener(this), true);
            pageFooterBar.setRightText("相册/拍照", new CameraClickListener(this),
                    true);
            out.addView(pageFooterBar);
        }
    }

    /**
     * 预览已拍摄的照片
     */
    private void showImagePreview() {
        // Exceptions from decoding or display are only logged and the view is made visible anyway,
        // so a failed decode leaves an empty but visible picture view.
        Bitmap pic = null;
        try {
            int degree = getExifRotation(filePath);
            pic = decodeSampledBitmap(filePath);
            pic = rotateBitmap(pic, degree);
            pictureView.setImageBitmap(pic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pictureView.setVisibility(View.VISIBLE);
    }

    /**
     * 将图片上传至后台
     */
    final void uploadBusinessHallImage() {
        // The loading dialog covers decoding and compression and is dismissed just before the
        // request starts, which is given its own progress display.
        loadingDialog.show();

        uploading = true;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap pic = decodeSampledBitmap(this.filePath);
        pic = rotateBitmap(pic, getExifRotation(this.filePath));
        // rotateBitmap passes null through, so this check after it catches a missing or unreadable
        // file before compress is called.
        if (pic == null) {
            loadingDialog.dismiss();
            this.uploading = false;
            AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "获取图片失败！").show();
            return;
        }
        pic.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法
        int options = 100;
        // Same 50,000-byte quality loop as in uploadCampaignImage, but each pass decodes and
        // rotates the file again instead of reusing pic.
        while (baos.size() / 1000F > 50F) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩
            options -= 10;
            if (options < 0)
                break;
            baos.reset();// 重置baos即清空baos
            pic = decodeSampledBitmap(this.filePath);
            pic = rotateBitmap(pic, getExifRotation(this.filePath));
            pic.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
        }

        if (baos != null && baos.size() != 0) {
            /* 图片转换为字符串进行传送 */
            byte[] imgBytes = baos.toByteArray();
            String image = Base64.encodeToString(imgBytes, 0, imgBytes.length,
                    Base64.DEFAULT);

            String desc = StringUtil.isEmpty(remarkEdit
                    .getText().toString()) ? "" : remarkEdit.getText()
                    .toString();

            /* 封装请求参数 */
            try {
                baos.flush();
                baos.close();
                JsonMap deviceImageInfoReq = JsonMap
                        .create()
                        .put("DeviceIdReq", deviceId)
                        .put("LocalNetId", SysUser.getLocalNetId())
                        .put("DeviceImageStringReq", image)
                        .put("DeviceImageExpandedNameReq", "jpg")
                        .put("desc", desc)
                        .put("ServiceAreaId", SysUser.getAreaId());
                JsonMap deviceImageInfoReqs = JsonMap.create().put("DeviceImageInfoReq",
                        deviceImageInfoReq);
                JsonMap uploadRequest = JsonMap
                        .create()
                        .put("UploadDeviceImageRequest",
                                JsonMap.create().put("DeviceImageInfoReqs",
                                        deviceImageInfoReqs));
                // The remote method is uploadBusinessHallImage and the reply again goes to
                // uploadInfo.
                ServiceRequest sr = new ServiceRequest(
                        JSONObject.parseObject(uploadRequest.toString()), "rms2MosService",
                        "uploadBusinessHallImage", "uploadInfo", this);
                sr.setShowProgress(true);
                loadingDialog.dismiss();
                sr.execute();
            } catch (Exception e) {
                AlertDialog.makeToast(this, AlertDialog.MsgType.WARN,
                        "上传失败，请重新上传！！！").show();
                this.uploading = false;
            }
        } else {
            AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "获取图片失败！")
                    .show();
        }
    }

    /**
     * 上传网元照片
     */
    final void uploadDeviceImage() {
        // The GPS prompt appears only when GPS is off and an earlier dialog exists and is not on
        // screen; while dialog is still null the prompt is skipped and the location check runs
        // instead.
        if (!locationHelper.isGpsEnabled() && dialog != null
                && !dialog.isShowing()) {
            dialog = createConfirmDialog("请打开GPS", "我已打开GPS");
            dialog.show();
        } else {
            // Without a current fix the upload is refused before any decoding starts.
            if (location == null) {
                dialog = createConfirmDialog("未获取到您的位置信息,请稍后", "取消");
                dialog.show();
                return;
            }

            // For the province codes HB_GK, HB and HB_YX, compared ignoring case, the fix must lie
            // within 10 m of the device coordinates from the extras; other provinces skip this
            // check.
            if (("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
                    || "HB".equalsIgnoreCase(SysUser.getProvinceCode()) || "HB_YX"
                        .equalsIgnoreCase(SysUser.getProvinceCode()))
                    && !isLocationWithinRange()) {
                dialog = createConfirmDialog("位置信息校验失败，请先核对设备所在经纬度", "知道了");
                dialog.show();
                return;
            }

            // uploading is set only after both checks pass, so a refused attempt leaves it
            // unchanged.
            this.uploading = true;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap pic = decodeSampledBitmap(this.filePath);
            pic = rotateBitmap(pic, getExifRotation(this.filePath));
            pic.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法

            int options = 100;
            // Same 50,000-byte quality loop as the other uploads, decoding and rotating the file
            // afresh on each pass.
            while (baos.size() / 1000F > 50F) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩
                options -= 10;// 每次都减少10
                if (options < 0)
                    break;
                baos.reset();// 重置baos即清空baos
                pic = decodeSampledBitmap(this.filePath);
                pic = rotateBitmap(pic, getExifRotation(this.filePath));
                pic.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            }
            if (baos != null && baos.size() != 0) {
                /* 图片转换为字符串进行传送 */
                byte[] images = baos.toByteArray();
                String imageStr = Base64.encodeToString(images, 0,
                        images.length, Base64.DEFAULT);

                String desc = StringUtil.isEmpty(remarkEdit
                        .getText().toString()) ? "" : remarkEdit.getText()
                        .toString();

                /* 封装请求参数 */
                try {
                    baos.flush();
                    baos.close();

                    // Unlike the other uploads, this request also carries the fix as strings under
                    // pox_x, the longitude, and pos_y, the latitude.
                    JsonMap deviceImageInfoReq = JsonMap
                            .create()
                            .put("DeviceIdReq", deviceId)
                            .put("LocalNetId", SysUser.getLocalNetId())
                            .put("DeviceImageStringReq", imageStr)
                            .put("DeviceImageExpandedNameReq", "jpg")
                            .put("desc", desc)
                            .put("ServiceAreaId", SysUser.getAreaId())
                            .put("pox_x", String.valueOf(location.getLongitude()))
                            .put("pos_y", String.valueOf(location.getLatitude()));
                    JsonMap deviceImageInfoReqs = JsonMap.create().put("DeviceImageInfoReq",
                            deviceImageInfoReq);

                    JsonMap uploadRequest = JsonMap
                            .create()
                            .put("UploadDeviceImageRequest",
                                    JsonMap.create().put("DeviceImageInfoReqs",
                                            deviceImageInfoReqs));

                    ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(uploadRequest.toString()),
                            "rms2MosService", "uploadDeviceImage",
                            "uploadInfo", this);
                    sr.setShowProgress(true);
                    sr.execute();
                } catch (Exception e) {
                    AlertDialog.makeToast(this, AlertDialog.MsgType.WARN,
                            "上传失败，请重新上传！！！").show();
                    this.uploading = false;
                }

            } else {
                AlertDialog.makeToast(this, AlertDialog.MsgType.WARN, "获取图片失败！")
                        .show();
            }
        }
    }

    /**
     * 判断照片拍摄位置是否在设备标准位置10米范围内
     */
    private boolean isLocationWithinRange() {
        // distanceBetween writes the distance in metres to results[0] and the bearings to
        // results[1] and results[2]; the distance is not negative, so the test amounts to
        // results[0] <= 10. A fix 12.5 m away fails and 9.8 m passes; device coordinates are 0
        // when the extras lack them.
        float[] results = new float[3];
        Location.distanceBetween(deviceLatitude, deviceLongitude,
                location.getLatitude(), location.getLongitude(), results);
        return !(results[0] < -10 || results[0] > 10);
    }

    /**
     * 删除照片
     */
    public void deleteBusinessHallImage() {
        // Nothing is sent when imageId is empty; this path leaves uploading untouched and hands
        // the reply to CameraDeleteResultListener.
        if (!StringUtil.isEmpty(imageId)) {
            /* 封装请求参数 */
            JsonMap imageDeleteRequest = JsonMap.create()
                    .put("DeviceId", deviceId).put("ImageId", imageId);

            JsonMap uploadRequest = JsonMap
                    .create()
                    .put("ImageDeleteRequest",
                            imageDeleteRequest);

            ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(uploadRequest.toString()),
                    "rms2MosService", "deleteBusinessHallImage",
                    new CameraDeleteResultListener(this), this);

            sr.execute();
        }
    }

    /**
     * 弹出拍照/相册选择框
     */
    public void showPhotoChooser() {
        // The chooser is a white vertical column 70% of the default display width in a
        // transparent-themed dialog; each of its two rows gets a listener holding the dialog
        // instance.
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        int width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        container.setBackgroundColor(Color.WHITE);

        final Dialog photoChooser = new android.app.AlertDialog.Builder(
                CameraActivity.this, R.style.Theme_Transparent).setView(
                container).create();

        TextView cameraTextView = new TextView(CameraActivity.this);
        cameraTextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        cameraTextView.setGravity(Gravity.CENTER);
        cameraTextView.setBackgroundResource(R.drawable.edit_label_text_bg);
        cameraTextView.setTextSize(16);
        cameraTextView.setTextColor(Color.BLACK);
        cameraTextView.setText("拍照");
        container.addView(cameraTextView);
        cameraTextView
                .setOnClickListener(new CameraCaptureDialogListener(this, photoChooser));

        TextView albumTextView = new TextView(CameraActivity.this);
        albumTextView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        albumTextView.setGravity(Gravity.CENTER);
        albumTextView.setBackgroundResource(R.drawable.edit_label_text_bg);

        albumTextView.setText("相册");
        albumTextView.setTextSize(16);
        albumTextView.setTextColor(Color.BLACK);
        container.addView(albumTextView);
        albumTextView
                .setOnClickListener(new PhotoChooserAlbumListener(this, photoChooser));

        photoChooser.show();
    }

    /**
     * 处理删除网元照片的返回结果
     */
    public void deleteDeviceImage(String response) {
        // Expects a JSON object with a nodes array whose entries carry nodeName and value; only a
        // ResultKey node decides the outcome.
        JSONObject jsonObject = JSONObject.parseObject(response);

        JSONArray nodes = jsonObject.getJSONArray("nodes");
        if (nodes != null && nodes.size() >= 1) {
            for (int i = 0; i < nodes.size(); i++) {
                JSONObject node = nodes.getJSONObject(i);

                /* 删除请求的返回值 */
                Object nodeName = node.get("nodeName");

                if ("ResultKey".equals(nodeName)) {
                    String value = node.getString("value");

                    // A value of 0 returns result code 1 with the image path under image and
                    // closes the screen; any other value keeps the screen and clears uploading. A
                    // nodes array without a ResultKey node shows nothing and leaves uploading as
                    // it was.
                    if ("0".equals(value)) {
                        AlertDialog.makeToast(this, AlertDialog.MsgType.INFO,
                                "删除成功！").show();
                        Intent intent = new Intent();
                        intent.putExtra("image", this.filePath);
                        setResult(1, intent);
                        finish();
                    } else {
                        AlertDialog.makeToast(this, AlertDialog.MsgType.WARN,
                                "删除失败，请重新尝试！").show();
                        this.uploading = false;
                    }

                }
            }
        } else {
            // A missing or empty nodes array counts as a failed delete.
            AlertDialog.makeToast(this, AlertDialog.MsgType.WARN,
                    "删除失败，请重新尝试!").show();
            this.uploading = false;
        }
    }

    /**
     * 删除指定照片
     * 
     * @param image_id
     */
    public void deleteImageQuery(String image_id) {
        this.uploading = true;
        if (!StringUtil.isEmpty(image_id)) {
            /* 封装请求参数 */
            JsonMap imageDeleteRequest = JsonMap.create()
                    .put("DeviceId", deviceId).put("ImageId", image_id);

            JsonMap uploadRequest = JsonMap
                    .create()
                    .put("ImageDeleteRequest",
                            imageDeleteRequest);

            // The remote method is deleteImage and the reply is routed by the name
            // deleteDeviceImage, matching the handler above.
            ServiceRequest sr = new ServiceRequest(JSONObject.parseObject(uploadRequest.toString()),
                    "rms2MosService", "deleteImage", "deleteDeviceImage", this);

            sr.execute();
        }
    }

    /**
     * 处理拍照或选择后返回的图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker or camera, also closes this
        // screen.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 100 brings a URI in data, which is resolved to a file path that
            // replaces filePath; the picture is previewed only when that path is non-empty.
            if (requestCode == 100) {
                this.filePath = UriPathResolver.getPath(this, data.getData());
                if (!StringUtil.isEmpty(filePath)) {
                    this.showImagePreview();
                }
            } else {
                // Any other request code reads the file at the current filePath; business hall and
                // marketing photos are rotated and watermarked, and addWatermark saves the result
                // back to that file before it is shown.
                if ("business_hall".equalsIgnoreCase(this.type)
                        || "marketing".equalsIgnoreCase(this.type)) {
                    try {
                        int degree = getExifRotation(this.filePath);
                        Bitmap pic = decodeSampledBitmap(this.filePath);
                        pic = rotateBitmap(pic, degree);
                        pic = addWatermark(pic);
                        pictureView.setImageBitmap(pic);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    pictureView.setVisibility(View.VISIBLE);
                } else {
                    this.showImagePreview();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * 初始化界面和传入参数
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;
        imageSaver = new ImageUtils();

        setContentView(R.layout.activity_camera);
        // LocationTracker is a shared instance; GPS state changes go to a CameraAutoUploadListener
        // and location updates to a CameraLocationListener, both given this activity.
        locationHelper = LocationTracker.getInstance();
        locationHelper.setGpsStateCallback(new CameraAutoUploadListener(this));
        locationHelper.startLocating(new CameraLocationListener(this));

        /* 按钮布局控件 */
        buttonLayout = (LinearLayout) findViewById(R.id.btnlayout);

        /* 图片与备注控件 */
        pictureView = (ImageView) findViewById(R.id.picture);
        remarkEdit = (EditText) findViewById(R.id.edittext);
        remarksText = (TextView) findViewById(R.id.tv_camera_remarks);

        // A restored bundle takes priority over the launch extras and both are read with the same
        // keys; missing values fall back to empty strings, type take_picture, state -1 and
        // coordinates 0.
        if (null == savedInstanceState) {
            savedInstanceState = getIntent().getExtras();
        }
        activityType = savedInstanceState.getString("activityType", "");
        this.filePath = savedInstanceState.getString("filename", "");
        this.deviceId = savedInstanceState.getString("deviceId", "");
        this.imageId = savedInstanceState.getString("imageId", "");
        this.requestClass = savedInstanceState.getString("requestClass", "");
        this.photoInfo = savedInstanceState.getString("photo_info", "");
        this.type = savedInstanceState.getString("type", "take_picture");
        this.state = savedInstanceState.getInt("state", -1);
        this.deviceLatitude = savedInstanceState.getDouble("latitude", 0);
        this.deviceLongitude = savedInstanceState.getDouble("longitude", 0);
        // 显示拍照备注
        if (!StringUtil.isEmpty(photoInfo)) {
            remarksText.setText(photoInfo);
            remarkEdit.setText(photoInfo);
        }

        titleBar = (TitleBarView) findViewById(R.id.title);
        titleBar.getTitleLeftButton()
                .setOnClickListener(new CameraBackListener(this));

        // An unrecognised type builds no layout-specific buttons, leaving only the back button
        // wired.
        if ("take_picture".equalsIgnoreCase(this.type)) {
            this.initTakePictureLayout();
        } else if ("business_hall".equalsIgnoreCase(this.type)) {
            this.initBusinessHallLayout();
        } else if ("marketing".equalsIgnoreCase(this.type)) {
            this.initMarketingLayout();
        }

        // A file path from the extras shows the picture at once; an empty path leaves the view for
        // the camera or album result.
        if (filePath != null && filePath != "" && !filePath.equals("")) {
            showImagePreview();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only six values are written; on recreation onCreate reads activityType, photo_info and
        // the device coordinates with their defaults.
        outState.putString("filename", filePath);
        outState.putString("deviceId", deviceId);
        outState.putString("imageId", imageId);
        outState.putString("type", type);
        outState.putInt("state", state);
        outState.putString("requestClass", requestClass);
    }

    @Override
    protected void onStop() {
        // This pairs with startLocating in onCreate and onRestart, so location updates do not
        // continue while the screen is stopped, and start again when it returns from the camera.
        this.locationHelper.stopLocating();

        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each restart registers a new CameraLocationListener with the shared tracker.
        this.locationHelper.startLocating(new CameraLocationListener(this));
    }

    /**
     * 上传照片后的回调函数
     * 
     * @param response
     */
    public void uploadInfo(String response) {
        // Walks the top-level nodes: a ResultKey of 1 shows a failure toast, clears uploading and
        // returns without finishing; any other ResultKey value shows a success toast.
        JSONObject jsonObject = JSONObject.parseObject(response);

        JSONArray nodes = jsonObject.getJSONArray("nodes");
        if (nodes != null && nodes.size() >= 1) {
            for (int i = 0; i < nodes.size(); i++) {
                JSONObject node = nodes.getJSONObject(i);

                Object nodeName = node.get("nodeName");

                if ("ResultKey".equals(nodeName)) {
                    String result = node.getString("value");
                    if ("1".equalsIgnoreCase(result)) {
                        AlertDialog.makeToast(this, AlertDialog.MsgType.WARN,
                                "上传保存失败，请重新上传！").show();
                        this.uploading = false;
                        return;
                    } else {
                        AlertDialog.makeToast(this, AlertDialog.MsgType.INFO,
                                "保存成功 ！").show();
                    }
                } else if ("SucessUploads".equals(nodeName)) {
                    // SucessUploads holds SucessUpload nodes whose children include ImageId; the
                    // last ImageId found replaces imageId so it can be returned to the caller.
                    JSONArray subNodes = node.getJSONArray("nodes");
                    for (int j = 0; j < subNodes.size(); j++) {
                        JSONObject subNode = subNodes.getJSONObject(j);

                        if ("SucessUpload".equals(subNode.get("nodeName"))) {
                            JSONArray subsubNodes = subNode
                                    .getJSONArray("nodes");
                            for (int k = 0; k < subsubNodes.size(); k++) {
                                JSONObject subsubNode = subsubNodes
                                        .getJSONObject(k);
                                if ("ImageId".equals(subsubNode
                                        .getString("nodeName"))) {
                                    this.imageId = subsubNode
                                            .getString("value");
                                }
                            }
                        }
                    }
                }
            }
            // Reached unless ResultKey was 1, also when no ResultKey node exists: result code 0
            // returns the path, image id, remark text, the tag camera and requestClass, then the
            // screen closes.
            String description = remarkEdit.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("image", this.filePath);
            intent.putExtra("imageId", this.imageId);
            intent.putExtra("desc", description);
            intent.putExtra("fragment", "camera");
            intent.putExtra("requestClass", this.requestClass);
            setResult(0, intent);
            finish();
        } else {
            // A missing or empty nodes array counts as a failed upload and keeps the screen open.
            AlertDialog.makeToast(this, AlertDialog.MsgType.WARN,
                    "上传保存失败，请重新上传！").show();
            this.uploading = false;
        }
    }
}
