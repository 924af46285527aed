/*
 * Confirms the remark dialog of the OBD check. A remark is required: only a non-blank remark
 * closes the dialog and is handed to the fragment's checkObd.
 */
package com.talrivex.res.asgn.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;

class CheckObdTipClickListener implements View.OnClickListener
{
	final ResConfirm4HBFragment fragment;
	final EditText text;
	final Dialog dialog;

	CheckObdTipClickListener(ResConfirm4HBFragment fragment, EditText text, Dialog dialog)
	{
		this.fragment = fragment;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		String remark = StringUtil.toText(text.getText());
		// A blank remark only warns and keeps the dialog open, so the user can type again.
		if (StringUtil.isBlank(remark))
		{
			AlertDialog.makeToast(fragment.getActivity(), AlertDialog.MsgType.WARN, "备注信息不能为空！").show();
		}
		else
		{
			// A null or already closed dialog is tolerated, and checkObd still runs.
			if (dialog != null && dialog.isShowing())
			{
				dialog.dismiss();
			}
			fragment.checkObd(remark);
		}
	}
}
