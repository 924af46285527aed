/*
 * Handles UpdateManager's result codes on the handler's thread. Codes 1 to 4 come from
 * DownloadThread: progress, install, no storage and network error. Codes 5 to 10 close the loading
 * dialog first, when one was shown.
 */
package com.talrivex.framework.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talrivex.ui.cache.MosApp;

/**
 * 升级处理器
 */
class UpdateHandler extends Handler {
    final UpdateManager manager;

    UpdateHandler(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void handleMessage(Message msg) {
        // loadingDialog exists only when showLoading is true, because startUpdate creates it only
        // then; this is why each dismiss below is guarded by that flag.
        switch (msg.what) {
            // 下载中
            case 1:
                // progress is the 0 to 100 percentage from DownloadThread, e.g. 50 after half the
                // bytes.
                manager.progressBar.setProgress(manager.progress);
                break;
            // 下载完成
            case 2:
                manager.installApk();
                break;
            // 没有sd卡
            case 3:
                Toast.makeText(manager.context, "您的SD卡已拔出，不能下载更新！",
                        Toast.LENGTH_SHORT).show();
                break;
            // 网络失败
            case 4:
                Toast.makeText(manager.context, "网络出错，下载失败！", Toast.LENGTH_SHORT)
                        .show();
                break;
            // 连接失败
            case 5:
                // 停止loading的展示
                if (manager.showLoading) manager.loadingDialog.dismiss();
                Toast.makeText(manager.context, "网络连接失败，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
                break;
            // 服务端报错
            case 6:
                // 停止loading的展示
                if (manager.showLoading) manager.loadingDialog.dismiss();
                // 弹出服务端错误信息
                String errMsg = manager.message.getData().getString("errMsg");
                // The text comes from the errMsg key of the manager's shared message bundle, so
                // the sender must fill that bundle before posting code 6.
                Toast.makeText(MosApp.getInstance().getApplicationContext(), errMsg,
                        Toast.LENGTH_SHORT).show();
                break;
            // 更新框处理
            case 7:
                // 停止loading的展示
                if (manager.showLoading) manager.loadingDialog.dismiss();
                // Code 7 opens the update prompt, built on the manager's activity context.
                manager.showUpdateDialog();
                break;
            // 已是最新版本处理
            case 8:
                // 停止loading的展示
                if (manager.showLoading) manager.loadingDialog.dismiss();
                // Code 8 shows the already-latest toast only when alreadyLatest is set; otherwise
                // it only closes the loading dialog.
                if (manager.alreadyLatest)
                    Toast.makeText(MosApp.getInstance().getApplicationContext(),
                            "已是最新版本!", Toast.LENGTH_SHORT).show();
                break;
            // 服务端无响应处理
            case 9:
                // 停止loading的展示
                if (manager.showLoading) manager.loadingDialog.dismiss();
                Toast.makeText(manager.context, "服务端无响应结果", Toast.LENGTH_SHORT).show();
                break;
            case 10:
                // 停止loading的展示
                if (manager.showLoading) manager.loadingDialog.dismiss();
                Toast.makeText(manager.context, "服务端出错", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
