/*
 * Owns the camera used for scanning through one process-wide instance. init creates it once, open
 * starts the preview on a surface, requestPreviewFrame delivers a single frame to a handler, and
 * close stops and releases the device. requestPreviewFrame and the torch methods do nothing while
 * no camera is open. previewing tracks whether stopPreview is needed.
 */
package com.talrivex.ui.barcode.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码用的相机：打开预览、按需取一帧预览数据、开关闪光灯
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        // Later calls are ignored, and get returns null until the first one.
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * 打开后置相机并开始预览
     *
     * @throws IOException 没有可用的相机或预览无法显示
     */
    public void open(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open gives null when the device has no back-facing camera.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        previewing = true;
    }

    public void close() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
                previewing = false;
            }
            camera.release();
            camera = null;
        }
    }

    /**
     * 取下一帧预览数据，以 what 消息（obj 为 byte[]，arg1/arg2 为宽高）发给 handler
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        // Without a running preview no callback is set, so the handler gets no message.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    // The size is read when the frame arrives, so it matches the current preview
                    // settings.
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    public void setTorchOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void setTorchOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        // With no open camera the flash mode is left unchanged.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
