/*
 * Runs the photo add, edit and preview screen, with intent extras setting the mode, the file path,
 * whether the album may be used and which watermarks to draw. A camera capture or album pick comes
 * back through onActivityResult, which stamps the watermarks onto the image file, shows it, and
 * passes the file path to the BaseImageEditor presenter. Watermark text comes from the current
 * time or from mLocation, and location tracking starts as soon as the view is set up. mFileName is
 * the shared state: openCamera sets it before launching the camera, and drawWatermark and
 * setPicture read and overwrite that same file.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseMvpActivity;
import com.talrivex.ui.presenter.Presenter;
import com.talrivex.ui.presenter.impl.BaseImageEditor;
import com.talrivex.ui.util.ImageUtils;
import com.talrivex.ui.util.LocationTracker;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.UriPathResolver;
import com.talrivex.ui.util.ViewUtils;
import com.talrivex.ui.util.WatermarkDrawer;
import com.talrivex.ui.util.Watermark;
import com.talrivex.ui.view.AlertDialog.MsgType;
import com.talrivex.ui.view.PageFooterBar4Text;
import com.talrivex.ui.view.TitleBarView;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class CameraMVPActivity extends BaseMvpActivity {

    /**
     * Full path of the image being shown or edited; empty means no picture, and setPicture checks
     * for that before decoding.
     */
    protected String mFileName = "";

    /**
     * Mode from the "action" extra, compared case-insensitively in initView with "add", "modify"
     * and "show".
     */
    protected String mActName;

    protected PageFooterBar4Text mPageFooterBar4Text;

    protected LocationTracker mLocationManager;

    protected ImageView mImageView;

    protected boolean isGpsOpen;

    /**
     * Last known position, read by initWatermark for watermark types 2 and 3.
     */
    protected Location mLocation;

    /**
     * Watermarks from the "watermarkList" extra. While this is non-null, openAlbum refuses album
     * picks, and every returned photo is stamped.
     */
    protected ArrayList<Watermark> mWatermarkList;

    protected TitleBarView mTitleBarView;

    /**
     * Camera output directory on external storage; openCamera names each new capture inside it.
     */
    public static final String PATH = Environment.getExternalStorageDirectory()
            .toString() + "/DCIM/Camera/";

    /**
     * From the "isAlbum" extra; setEvents uses it to choose between the camera-only button and the
     * camera/album chooser.
     */
    protected boolean isAlbum;

    /**
     * Progress dialog held while drawWatermark runs and dismissed in its finally block.
     */
    Dialog dialog;

    @Override
    protected Presenter createPresenter() {
        return new BaseImageEditor();
    }

    @Override
    public View createView() {
        return getLayoutInflater().inflate(R.layout.camera_mvp_activity, null);
    }


    @Override
    protected void initView() {
        Bundle b = this.getIntent().getExtras();
        // getExtras() must not be null here. Each read has a default except watermarkList, which
        // stays null when absent.
        mFileName = b.getString("fileName", "");
        isAlbum = b.getBoolean("isAlbum", false);
        mActName = b.getString("action", "");
        mWatermarkList = b.getParcelableArrayList("watermarkList");
        mTitleBarView = (TitleBarView) findViewById(R.id.title);
        mPageFooterBar4Text = (PageFooterBar4Text) findViewById(R.id.footer);
        // Tracking begins when the screen opens, before any capture, and both callbacks are given
        // this activity.
        mLocationManager = LocationTracker.getInstance();
        mLocationManager.setGpsStateCallback(new GpsStatusListener(this));
        mLocationManager.startLocating(new MapLocationListener(this));
        mImageView = (ImageView) findViewById(R.id.picture);

        // "add" starts with no picture. "modify" loads the existing file and shows a delete action
        // on the right. "show" loads it read-only by hiding the footer. Any other action leaves
        // the title unset.
        if ("add".equalsIgnoreCase(mActName)) {
            mTitleBarView.setTitleText("照片新增");
        } else if ("modify".equalsIgnoreCase(mActName)) {
            mTitleBarView.setTitleText("照片编辑");
            mTitleBarView.setRightTvVisibility(View.VISIBLE);
            mTitleBarView.setTitleRightText("删除");
            setPicture();
        } else if ("show".equalsIgnoreCase(mActName)) {
            mTitleBarView.setTitleText("照片预览");
            mPageFooterBar4Text.setVisibility(View.GONE);
            setPicture();
        }
    }

    @Override
    public void setEvents() {
        mTitleBarView.setLeftBtnClickListener(new BackClickListener(this));
        mTitleBarView.setRightTextClickListener(new PermissionDeleteClickListener(this));
        // The left footer button is labelled upload. The right one offers both sources when
        // isAlbum is true and only the camera otherwise.
        mPageFooterBar4Text.setLeftText("上传", new AddEditClickListener(this), true);
        if (isAlbum) {
            mPageFooterBar4Text.setRightText("拍照/相册", new ShowDialogClickListener(this), true);
        } else {
            mPageFooterBar4Text.setRightText("拍照", new OpenCameraClickListener(this), true);
        }
    }

    /**
     * 相机切换
     */
    public void getDialog() {
        // Builds the camera/album chooser in code as a white vertical list 70% of the screen wide,
        // for example 756 px on a 1080 px display.
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (screenWidth * 0.7), LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(lp);
        ll.setBackgroundColor(Color.WHITE);
        // This local dialog, not the field, is handed to both item listeners so that either choice
        // can close it.
        Dialog dialog = new AlertDialog.Builder(this, R.style.Theme_Transparent)
                .setView(ll).create();

        TextView text1 = new TextView(this);
        text1.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text1.setGravity(Gravity.CENTER);
        text1.setBackgroundResource(R.drawable.edit_label_text_bg);
        text1.setTextSize(16);
        text1.setTextColor(Color.BLACK);
        text1.setText("拍照");
        ll.addView(text1);
        text1.setOnClickListener(new OpenCameraDialogClickListener(this,
                dialog));

        TextView text2 = new TextView(this);
        text2.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        text2.setGravity(Gravity.CENTER);
        text2.setBackgroundResource(R.drawable.edit_label_text_bg);
        text2.setText("相册");
        text2.setTextSize(16);
        text2.setTextColor(Color.BLACK);
        ll.addView(text2);
        text2.setOnClickListener(new OpenAlbumDialogClickListener(this,
                dialog));
        dialog.show();
    }

    /**
     * 调用本地摄像头
     */
    protected void openCamera() {
        // A random UUID without hyphens gives 32 hex characters, so each capture gets a new file
        // named PATH plus those characters plus ".jpg". The path is stored before launching so
        // onActivityResult knows where the camera wrote.
        mFileName = PATH + UUID.randomUUID().toString().replace("-", "")
                + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(new File(mFileName));
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //强制为竖屏拍照
        intent.putExtra("android.intent.extra.screenOrientation", 1);
        // Request code 5 marks a camera result in onActivityResult.
        this.startActivityForResult(intent, 5);
    }

    /**
     * 打开相册
     */
    protected void openAlbum() {
        // Picking from the album is blocked whenever watermarks were requested, because album
        // images are not stamped here.
        if (mWatermarkList != null) {
            com.talrivex.ui.view.AlertDialog.makeToast(this, MsgType.WARN, "相册获取,不支持添加水印!").show();
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            // Request code 100 marks an album result in onActivityResult.
            this.startActivityForResult(intent, 100);
        }
    }

    /**
     * 绘图.
     */
    protected void drawWatermark(ArrayList<Watermark> watermarks) {
        // A null or empty list means there is nothing to stamp, and no progress dialog is shown.
        if (watermarks == null || watermarks.size() < 1) {
            return;
        }
        dialog = getProgressDialog("正在添加水印!");
        dialog.show();
        Bitmap bitmap = null;
        int size = 0;
        try {
            // initWatermark fills in each entry's text in place, and the loop also finds the
            // largest requested size.
            for (int i = 0; i < watermarks.size(); i++) {
                Watermark watermark = initWatermark(watermarks.get(i));
                size = size < watermark.getSize() ? watermark.getSize() : size;
            }
            bitmap = ImageUtils.decodeSampledBitmap(mFileName);
            int degree = ImageUtils.readRotationDegrees(mFileName);
            bitmap = ImageUtils.rotateBitmap(bitmap, degree);
            // 每行大小自动调整
            int row = 2 * bitmap.getWidth() / 3 / size;
            // row is two thirds of the rotated image width divided by the largest size. For
            // example, a 3000 px wide image with largest size 20 gives 2 * 3000 / 3 / 20 = 100 px,
            // which is converted to sp here, and any entry larger than that is lowered to it.
            int autoSize = ViewUtils.pxToSp(this, row);
            for (int i = 0; i < watermarks.size(); i++) {
                if (autoSize < watermarks.get(i).getSize()) {
                    watermarks.get(i).setSize(autoSize);
                }
            }
            bitmap = WatermarkDrawer.drawWatermarks(this, bitmap, watermarks);
            // The stamped bitmap overwrites the file at mFileName, so setPicture and the presenter
            // both see the watermarked image.
            ImageUtils.saveBitmap(bitmap, mFileName);
        } catch (Exception e) {
            // Any failure shows a warning. The finally block still recycles the bitmap and
            // dismisses the dialog.
            com.talrivex.ui.view.AlertDialog.makeToast(this, MsgType.WARN, "添加水印失败!").show();
            return;
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
            dialog.dismiss();
        }
    }

    /**
     * 初始化水印.
     */
    protected Watermark initWatermark(Watermark watermark) {
        // Type 1 writes the current local time. Types 2 and 3 write longitude and latitude rounded
        // up to 8 decimal places. Other types keep their text. The same object is changed and
        // returned.
        if (1 == watermark.getType()) {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            watermark.setText(formatter.format(new Date()));
        } else if (2 == watermark.getType()) {
            if (mLocation == null || 0 == mLocation.getLongitude()) {
                com.talrivex.ui.view.AlertDialog.makeToast(this, MsgType.WARN, "添加水印失败，未获取到位置信息!").show();
            }
            // ROUND_CEILING rounds toward positive infinity, so a longitude of 116.123456789
            // becomes 116.12345679.
            watermark.setText(new BigDecimal(mLocation.getLongitude()).setScale(
                    8, BigDecimal.ROUND_CEILING).toEngineeringString());
        } else if (3 == watermark.getType()) {
            if (mLocation == null || 0 == mLocation.getLongitude()) {
                com.talrivex.ui.view.AlertDialog.makeToast(this, MsgType.WARN, "添加水印失败，未获取到位置信息!").show();
            }
            watermark.setText(new BigDecimal(mLocation.getLatitude()).setScale(8,
                    BigDecimal.ROUND_CEILING).toEngineeringString());
        }
        return watermark;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the current picture stays as it is.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 100) {
                // If the picked URI cannot be resolved to a path, mFileName keeps its previous
                // value.
                String path = UriPathResolver.resolve(this, data.getData());
                if (!StringUtil.isEmpty(path)) {
                    mFileName = path;
                }
            } else if (requestCode == 5) {
                // The camera already wrote to mFileName through EXTRA_OUTPUT, and in that case the
                // returned intent may be null, so a fresh intent carries the path instead.
                data = new Intent();
            }
            // Stamping runs before display and before the presenter is told, so both see the final
            // file.
            drawWatermark(mWatermarkList);
            setPicture();
            // For any other request code, the returned intent is reused as it is.
            data.putExtra("fileName", mFileName);
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 设置显示图片.
     */
    protected void setPicture() {
        Bitmap bitmap = null;
        if (!StringUtil.isEmpty(mFileName)) {
            // ImageUtils decodes the file and then rotates the bitmap by the degrees it reads from
            // that same file.
            bitmap = ImageUtils.decodeSampledBitmap(mFileName);
            int degree = ImageUtils.readRotationDegrees(mFileName);
            bitmap = ImageUtils.rotateBitmap(bitmap, degree);
            mImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 进度对话框.
     *
     * @param message：提示信息
     */
    private Dialog getProgressDialog(String message) {
        Dialog progressDialog = new Dialog(this, R.style.process_dialog);
        progressDialog.setContentView(R.layout.progress_dialog);
        // The dialog cannot be cancelled, so the user cannot dismiss it during stamping and the
        // caller must call dismiss.
        progressDialog.setCancelable(false);
        TextView msg = (TextView) progressDialog.findViewById(R.id.tv_progress_text);
        // 设置消息
        msg.setText(message);
        return progressDialog;
    }
}
