/*
 * On click, opens CaptureActivity with isFirstRun false and request code 603 for the same-terminal
 * SN field, reaching the fragment through the check listener's parent.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class SameTerminalSnScanClickListener implements View.OnClickListener
{
	final SameTerminalCheckListener parent;

	SameTerminalSnScanClickListener(SameTerminalCheckListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(parent.parent.fragment.mActivity, CaptureActivity.class);
		intent.putExtra("isFirstRun", false);
		parent.parent.fragment.startActivityForResult(intent, 603);
	}

}
