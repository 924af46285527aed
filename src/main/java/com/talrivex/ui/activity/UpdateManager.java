/*
 * Coordinates the in-app update: checkVersion sends the version request and VersionCheckCallback
 * fills versionDesc and publishPath and shows the update prompt; confirming it calls downloadApk,
 * whose DownloadThread writes mos.apk and reports through handler, which then calls installApk or
 * chmodAndInstall to open the package installer. The helper classes read and write these
 * package-private fields directly, and forceUpdate, cancelled, showLoading and useInternalStorage
 * steer which dialogs, buttons and install path are used.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.util.DeviceInfo;
import com.talrivex.ui.view.LoadingDialog;

import java.io.File;

public class UpdateManager {

	Context context;
	boolean showLoading;
	private String packageName;

	public UpdateManager(String url, boolean showLoading, String packageName,
			Object context) {

		this.showLoading = showLoading;
		this.packageName = packageName;
		this.context = (Context) context;
	}

	/**
	 * Reads the package name from the given activity, so version checks compare against this app's
	 * own installed version.
	 */
	public UpdateManager(boolean showLoading, Activity context) {
		this.context = context;
		this.showLoading = showLoading;
		this.packageName = this.context.getPackageName();
	}

	LoadingDialog loadingDialog;

	int progress;
	boolean cancelled = false;
	/**
	 * Directory of mos.apk; DownloadThread sets it and both install methods read it.
	 */
	String savePath;
	/**
	 * URL of the package, set from the version check reply and opened by DownloadThread.
	 */
	String publishPath;
	ProgressBar progressBar;
	Dialog progressDialog;

	String versionText;
	String versionDesc;

	boolean forceUpdate = false;

	/**
	 * Taken from the MosApp singleton when the manager is built; installs started from it add
	 * FLAG_ACTIVITY_NEW_TASK because it is not an activity context.
	 */
	Context appContext = MosApp.getInstance().getApplicationContext();

	Message message = new Message();

	boolean showLatestTip = false;
	boolean useInternalStorage = false;

	/* returns the installed version code of the configured package, 0 if it is not found */
	final int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			// Looks up the stored packageName, not the passed context's own package; the context
			// only supplies the PackageManager.
			versionCode = context.getPackageManager().getPackageInfo(
					this.packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	final void showUpdateDialog() {
		AlertDialog.Builder builer = new AlertDialog.Builder(context);
		builer.setTitle(R.string.soft_update_title);
		builer.setMessage(versionDesc);
		builer.setPositiveButton(R.string.soft_update_updatebtn,
				new UpdateConfirmListener(this));
		// a forced update offers no "later" option
		if (!forceUpdate) {
			builer.setNegativeButton(R.string.soft_update_later,
					new UpdateLaterListener(this));
		}
		if (forceUpdate == true) {
			// A forced prompt also ignores the back key, leaving the update button as the only way
			// out.
			builer.setCancelable(false);
		}
		Dialog dialog = builer.create();
		dialog.show();
	}

	final void installApk() {
		File apkfile = new File(savePath, "mos.apk");
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		appContext.startActivity(i);
	}

	final void chmodAndInstall() {
		File apkfile = new File(savePath, "mos.apk");

		String apkAbsPath = apkfile.getAbsolutePath();
		// 644 leaves the owner read/write and gives everyone else read, which the package
		// installer, running outside this app, needs for a file under the private files directory.
		String command = "chmod 644 " + apkAbsPath;
		try {
			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
			// a failed chmod is ignored
		}

		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		appContext.startActivity(i);
	}

	public void startCheckThread() {
		if (showLoading) {
			loadingDialog = new LoadingDialog(context);
			loadingDialog.show();
		}
		workerThread.start();
	}

	public void checkVersion(String codeVersionServiceId,
			String codeVersionMethodType) {
		JSONObject requestJsonObject = new JSONObject();
		ServiceRequest request = new ServiceRequest(requestJsonObject,
				codeVersionServiceId, codeVersionMethodType,
				new VersionCheckCallback(this), context);
		request.setShowLoading(showLoading);
		request.execute();
	}

	/**
	 * Created during construction with no Looper argument, so it binds to the constructing
	 * thread's Looper; building the manager on a thread without one throws.
	 */
	Handler handler = new UpdateHandler(this);

	public Thread workerThread = new Thread(new UpdateCheckTask(this));

	/**
	 * Check started by the user: runs the version check on a fresh worker thread and also tells
	 * when the installed version is already the latest.
	 */
	public void checkUpdate() {
		showLatestTip = true;
		// A Thread may be started only once, so a used one is replaced before starting again.
		if (workerThread.getState() != Thread.State.NEW) {
			workerThread = new Thread(new UpdateCheckTask(this));
		}
		startCheckThread();
	}

	public void downloadApk() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);
		builder.setCancelable(false);

		LayoutInflater inflater = LayoutInflater.from(context); // 下载中
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);

		// 取消更新
		if (!forceUpdate) {
			builder.setNegativeButton(R.string.soft_update_cancel,
					new UpdateCancelListener(this));
		}
		progressDialog = builder.create();
		progressDialog.show();
		WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
		// Example: a screen width of 1080 gives a dialog width of 864.
		lp.width = (int) (DeviceInfo.getScreenWidth() * 0.8);
		progressDialog.getWindow().setAttributes(lp);

		new DownloadThread(this).start();
	}

}
