/*
 * Downloads the update file on a background thread into the external Download folder as "mos",
 * posting codes to manager.handler: 1 progress, 2 done, 3 no storage, 4 error. The loop also stops
 * when manager.cancelled is set. The progress dialog is dismissed after the outer try, whatever
 * the outcome.
 */
package com.talrivex.framework.activity;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载线程
 */
class DownloadThread extends Thread {
    final UpdateManager manager;

    DownloadThread(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void run() {
        try {
            // 判断SD卡是否存在，并且是否具有读写权限
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // 获得存储卡的路径
                String sdpath = Environment.getExternalStorageDirectory() + "/";
                // Stored on the manager so installApk can rebuild the same file path.
                manager.downloadDir = sdpath + "Download";
                URL url = new URL(manager.downloadUrl);
                // 创建连接
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                // Identity encoding keeps the body uncompressed, so getContentLength reports the
                // bytes the loop will read.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                // 创建输入流
                InputStream is = conn.getInputStream();
                // fos starts null so the finally closes it only if it was opened; the inner
                // finally still closes the input stream if closing fos throws.
                FileOutputStream fos = null;
                try {

                File file = new File(manager.downloadDir);
                // 判断文件目录是否存在
                if (!file.exists()) {
                    file.mkdir();
                }
                // The fixed name "mos" must match the one installApk looks for.
                File apkFile = new File(manager.downloadDir, "mos");
                fos = new FileOutputStream(apkFile);
                int count = 0;
                // 缓存
                byte buf[] = new byte[1024];
                // 写入到文件中
                do {
                    int numread = is.read(buf);
                    if (numread > 0) {
                        // Progress is count over length as a percent, e.g. 51200 of 102400 bytes
                        // gives 50; it is also sent on the final empty read.
                        count += numread;
                    }
                    // 计算进度条位置
                    manager.progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    manager.handler.sendEmptyMessage(1);
                    // A read of -1 at end of stream sends code 2 so the handler installs; a cancel
                    // ends the loop without sending it.
                    if (numread <= 0) {
                        // 下载完成提示安装
                        manager.handler.sendEmptyMessage(2);
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, numread);
                } while (!manager.cancelled);
                // 点击取消就停止下载.
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } finally {
                        is.close();
                    }
                }
            } else {
                manager.handler.sendEmptyMessage(3);
            }
        } catch (MalformedURLException e) {
            manager.handler.sendEmptyMessage(4);
            e.printStackTrace();
        } catch (IOException e) {
            manager.handler.sendEmptyMessage(4);
            e.printStackTrace();
        }
        // 取消下载对话框显示
        manager.progressDialog.dismiss();
    }
}
