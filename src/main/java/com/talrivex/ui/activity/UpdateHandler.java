/*
 * Turns the numeric codes sent by the update threads into UI work on the Looper it was created on:
 * 1 moves the progress bar to manager.progress, 2 starts installation, 3 and 4 show storage and
 * network error toasts, and 5 to 10 first close the loading dialog when one was shown, then show a
 * toast or the update dialog.
 */
package com.talrivex.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talrivex.ui.cache.MosApp;

class UpdateHandler extends Handler {
	final UpdateManager manager;

	UpdateHandler(UpdateManager instance) {
		this.manager = instance;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 1:
				this.manager.progressBar.setProgress(this.manager.progress);
				break;
			case 2:
				// Files saved in the private files directory go through chmodAndInstall so the
				// installer can read them.
				if(this.manager.useInternalStorage) {
					this.manager.chmodAndInstall();
				} else {
					this.manager.installApk();
				}
				break;
			case 3:
				Toast.makeText(this.manager.appContext, "您的SD卡已拔出，不能下载更新！", Toast.LENGTH_SHORT).show();
				break;
			case 4:
				Toast.makeText(this.manager.appContext, "网络出错，下载失败！", Toast.LENGTH_SHORT).show();
				break;
			case 5:
				if(this.manager.showLoading) {
					this.manager.loadingDialog.dismiss();
				}

				Toast.makeText(this.manager.appContext, "网络连接失败，请检查网络设置！", Toast.LENGTH_SHORT).show();
				break;
			case 6:
				if(this.manager.showLoading) {
					this.manager.loadingDialog.dismiss();
				}

				// The error text comes from the manager's shared message field, not from msg.
				String errMsg = this.manager.message.getData().getString("errMsg");
				Toast.makeText(MosApp.getInstance().getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
				break;
			case 7:
				if(this.manager.showLoading) {
					this.manager.loadingDialog.dismiss();
				}

				this.manager.showUpdateDialog();
				break;
			case 8:
				if(this.manager.showLoading) {
					this.manager.loadingDialog.dismiss();
				}

				// The up-to-date toast appears only for checks started through checkUpdate.
				if(this.manager.showLatestTip) {
					Toast.makeText(MosApp.getInstance().getApplicationContext(), "已是最新版本!", Toast.LENGTH_SHORT).show();
				}
				break;
			case 9:
				if(this.manager.showLoading) {
					this.manager.loadingDialog.dismiss();
				}

				Toast.makeText(this.manager.appContext, "服务端无响应结果", Toast.LENGTH_SHORT).show();
				break;
			case 10:
				if(this.manager.showLoading) {
					this.manager.loadingDialog.dismiss();
				}

				Toast.makeText(this.manager.appContext, "服务端出错", Toast.LENGTH_SHORT).show();
		}

	}
}
