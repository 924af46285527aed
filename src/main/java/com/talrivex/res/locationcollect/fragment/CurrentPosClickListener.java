/*
 * Opens a position picker for the fragment's current-position spinner and waits for its answer
 * under request code 569. A default map activity is used unless the user's province code is one of
 * three listed values, in which case a different location activity replaces it. The intent is
 * chosen before the extras are attached, so the spinner's key and value tags and a size of 1
 * always reach whichever activity starts.
 */
package com.talrivex.res.locationcollect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.activity.TJShowMyLocationActivity;
import com.talrivex.ui.models.SysUser;

/**当前坐标选择点击监听
 *
 */
class CurrentPosClickListener implements View.OnClickListener
{
	 final LocationCollectFragment fragment;
                                                  
	 CurrentPosClickListener( LocationCollectFragment fragment) 
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(fragment.getActivity(),
				com.talrivex.res.locationcollect.activity.CurrentPosMapActivity.class);
		if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
				||"HB".equalsIgnoreCase(SysUser.getProvinceCode())
				||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) 
		{
			intent = new Intent(fragment.getActivity() , TJShowMyLocationActivity.class);
		}
		Bundle bundle = new Bundle();
		bundle.putString("keyNodeName", fragment.mResCurrentSpinner.getKeyTag().toString());
		bundle.putString("valueNodeName", fragment.mResCurrentSpinner.getValueTag().toString());
		bundle.putInt("size", 1);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent,
				569);
	}
}
