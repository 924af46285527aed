/*
 * On click, opens CaptureActivity with isFirstRun false and request code 603 for the old-port SN
 * field, reaching the fragment through the check listener's parent.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.view.View;

import com.talrivex.framework.activity.CaptureActivity;

class OldPortSnScanClickListener implements View.OnClickListener
{
	final OldPortCheckListener parent;

	OldPortSnScanClickListener(OldPortCheckListener parent)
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
