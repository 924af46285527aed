package com.talrivex.ui.view;

import android.app.Dialog;
import android.content.Context;

import com.talrivex.ui.R;

/**
 * Shows a modal progress dialog that cannot be cancelled, and closes it on request.
 */
public class LoadingDialog {
	public Dialog dialog;
	public Context context;

	public LoadingDialog(Context context) {
		this.context = context;
	}

	public void show() {
		// Any earlier dialog is closed before the field is replaced, so repeated show calls do not
		// leave the old one open.
		dismiss();
		dialog = new Dialog(context, R.style.process_dialog);
		dialog.setContentView(R.layout.progress_dialog);
		dialog.setCancelable(false);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				// Exceptions from dismissing are printed, not rethrown.
				e.printStackTrace();
			}
		}
	}
}
