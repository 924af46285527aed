/*
 * Opens the resource-type selection dialog activity, addressed by action string, with a fixed
 * filter operation and type value, and waits for the choice under request code 567.
 */
package com.talrivex.res.locationcollect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**资源类型选择点击监听
 *
 */
class ResTypeFilterClickListener implements View.OnClickListener
{
	 final LocationCollectFragment fragment;
                               
	 ResTypeFilterClickListener( LocationCollectFragment fragment) 
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(
				"com.talrivex.ui.activity.SVOQueryDialogActivity");
		Bundle bundle = new Bundle();
		bundle.putString("operationType",
				"position_collect_res_type_filter");
		bundle.putString("typevalue",
				"2016092801");
		bundle.putString("filtername",
				"position_collect_res_type_filter");
		bundle.putString("title", "资源类型");
		// Key and value node names come from the type spinner's tags, so the result can be written
		// back to that spinner.
		bundle.putString("keyNodeName", fragment.mResTypeSpinner.getKeyTag().toString());
		bundle.putString("valueNodeName", fragment.mResTypeSpinner.getValueTag().toString());
		// Mirrors the request code given to startActivityForResult below, so both carry 567.
		bundle.putInt("resultCode", 567);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, 567);
	}
}
