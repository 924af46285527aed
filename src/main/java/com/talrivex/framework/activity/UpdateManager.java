/*
 * Drives the update flow through package-private fields shared with its listeners and threads.
 * startUpdate shows an optional loading dialog and runs downloadThread, and results come back as
 * codes on an UpdateHandler. Confirming the prompt opens a progress dialog and a DownloadThread,
 * and on completion installApk checks signatures before handing the file to the system installer.
 */
package com.talrivex.framework.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.talrivex.framework.R;
import com.talrivex.ui.cache.MosApp;
import com.talrivex.ui.view.LoadingDialog;

import java.io.File;
import java.util.Arrays;

/**
 * 软件更新管理
 */

public class UpdateManager {
	String version;
	String downloadUrl;
	/**
	 * Set by DownloadThread; installApk rebuilds the file path from it.
	 */
	String downloadDir;
	String updateMessage;
	int progress;
	ProgressBar progressBar;
	Dialog progressDialog;
	/**
	 * Set by the cancel button; DownloadThread stops after its current buffer.
	 */
	boolean cancelled = false;
	/**
	 * When true, the progress dialog has no cancel button, and declining runs the cache clearer.
	 */
	boolean forceUpdate = false;
	/**
	 * The application context is read at construction; installApk starts the installer from it,
	 * hence the NEW_TASK flag.
	 */
	Context context = MosApp.getInstance().getApplicationContext();

	// 创建消息对象
	Message message = new Message();
	LoadingDialog loadingDialog;

	private String packageName;
    public MosApp mosApp;
	/**
	 * The activity context is used for every dialog; the constructor casts the Object argument to
	 * it.
	 */
	Context activity;
	boolean alreadyLatest = false;
	boolean showLoading;

	// 定义Handler承接提示信息处理
	Handler handler = new UpdateHandler(this);

	/**
	 * @param packageName
	 *            :当前项目的包名
	 */
	public UpdateManager(String mosServerRoot, boolean showLoading,
			String packageName, Object activity) {
		// Field initializers run before this body, so the UpdateHandler binds to the constructing
		// thread's looper; create this on the main thread.
		this.showLoading = showLoading;
		this.packageName = packageName;
		this.activity = (Context) activity;
	}

	/**
	 * 更新任务执行器
	 */
	public Thread downloadThread = new Thread(new LabelClickListener(this));

	/**
	 * 获得当前版本号
	 */
	final int getVersionCode(Context context) {
		// Stays 0 when packageName is not installed.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(
					packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 展示更新提醒
	 */
	final void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(updateMessage);

		// 现在升级
		builder.setPositiveButton(R.string.soft_update_updatebtn,
				new UpdateConfirmListener(this));
		// 放弃更新
		builder.setNegativeButton(R.string.soft_update_later,
				new UpdateLaterListener(this));
		builder.create().show();
	}

	/**
	 * 安装
	 */
	final void installApk() {
		File file = new File(downloadDir, "mos");
		if (!file.exists()) {
			return;
		}
		// A download whose signatures differ from the installed app's is deleted and not offered
		// for install.
		if (!isSignedLikeInstalledPackage(file)) {
			file.delete();
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file://" + file.toString()),
				"application/vnd.android.package-archive");
		context.startActivity(i);
	}

	/**
	 * Returns false if the archive can't be parsed or lists no signatures, or if the package isn't
	 * installed; otherwise Arrays.equals needs the same count and order, e.g. one matching
	 * certificate each gives true.
	 */
	private boolean isSignedLikeInstalledPackage(File file) {
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * 开始更新事件处理
	 */
	public void startUpdate() {
		// downloadThread is a single Thread field, so starting it again on the same instance
		// throws IllegalThreadStateException.
		if (showLoading) {
			loadingDialog = new LoadingDialog(activity);
			loadingDialog.show();
		}
		// 线程启动
		downloadThread.start();
	}

	/**
	 * 下载进度条提示
	 */
	public void showProgressDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.soft_updating);
		// Back can't close it; only the cancel button, present when forceUpdate is false, or
		// DownloadThread dismisses it.
		builder.setCancelable(false);
		final LayoutInflater inflater = LayoutInflater.from(activity);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		if (!forceUpdate)
			builder.setNegativeButton(R.string.soft_update_cancel,
					new CancelDownloadListener(this));
		progressDialog = builder.create();
		progressDialog.show();
		// 启动下载
		new DownloadThread(this).start();
	}

}
