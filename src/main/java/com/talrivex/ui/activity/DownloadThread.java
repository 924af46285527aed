/*
 * Downloads the update package from the manager's publishPath into mos.apk on a background thread
 * and reports through the manager's handler: code 1 after each read with the percentage stored in
 * progress, 2 when the stream ends, 3 when no storage is usable, 4 on a URL or I/O error. The loop
 * stops early once UpdateCancelListener sets the manager's cancelled flag.
 */
package com.talrivex.ui.activity;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {
	final UpdateManager manager;

	DownloadThread(UpdateManager instance) {
		this.manager = instance;
	}

	@Override
	public void run() {
		try {
			String path = this.manager.context.getFilesDir().getAbsolutePath() + "/com.talrivex.download";
			File f = new File(path, "test.txt");
			// Internal storage is used only when no card is mounted and the marker file test.txt
			// exists; deleting the marker means a later run needs it again.
			if(Environment.getExternalStorageState().equals("mounted") || f.exists()) {
				if(Environment.getExternalStorageState().equals("mounted")) {
					String sdpath = Environment.getExternalStorageDirectory() + "/";
					this.manager.savePath = sdpath + "Download";
				} else {
					f.delete();
					this.manager.useInternalStorage = true;
					this.manager.savePath = this.manager.context.getFilesDir().getAbsolutePath()
							+ "/com.talrivex.download";
				}

				URL url = new URL(this.manager.publishPath);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				// Asks for an uncompressed body so the Content-Length used for the percentage
				// matches the bytes actually read.
				conn.setRequestProperty("Accept-Encoding", "identity");
				conn.connect();
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = null;
				try {

				File file = new File(this.manager.savePath);

				if(!file.exists()) {
					file.mkdir();
				}
				File ApkFile = new File(this.manager.savePath, "mos.apk");
				fos = new FileOutputStream(ApkFile);
				int count = 0;
				byte buf[] = new byte[1024];
				do {

					int numread = is.read(buf);
					if(numread > 0) {
						count += numread;
					}
					// Example: 512000 of 1024000 bytes read gives 50; at end of stream read
					// returns -1, so code 1 is sent once more with count unchanged before code 2.
					this.manager.progress = (int) (((float) count / length) * 100);
					this.manager.handler.sendEmptyMessage(1);
					if(numread <= 0) {
						// download finished, install the apk
						this.manager.handler.sendEmptyMessage(2);
						break;
					}
					fos.write(buf, 0, numread);
				} while(!this.manager.cancelled);
				fos.flush();
				} finally {
					try {
						if(fos != null) {
							fos.close();
						}
					} finally {
						is.close();
					}
				}
			} else {
				this.manager.handler.sendEmptyMessage(3);
			}
		} catch(MalformedURLException e) {
			this.manager.handler.sendEmptyMessage(4);
			e.printStackTrace();
		} catch(IOException e) {
			this.manager.handler.sendEmptyMessage(4);
			e.printStackTrace();
		}
		this.manager.progressDialog.dismiss();
	}
}
