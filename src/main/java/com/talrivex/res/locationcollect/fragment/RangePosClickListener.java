/*
 * Starts the position map activity for the range spinner with request code 570, passing the
 * spinner's key and value tags and a size of 10 instead of the single point used for the current
 * position.
 */
package com.talrivex.res.locationcollect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talrivex.ui.models.SysUser;

/**范围坐标选择点击监听
 *
 */
class RangePosClickListener implements View.OnClickListener
{
	 final LocationCollectFragment fragment;
	 
	 RangePosClickListener( LocationCollectFragment fragment) 
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(fragment.getActivity(),
				com.talrivex.res.locationcollect.activity.CurrentPosMapActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("keyNodeName", fragment.mRangeSpinner.getKeyTag().toString());
		bundle.putString("valueNodeName", fragment.mRangeSpinner.getValueTag().toString());
		bundle.putInt("size", 10);
		intent.putExtras(bundle);
		if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
				||"HB".equalsIgnoreCase(SysUser.getProvinceCode())
				||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())) 
		{
			// For the three listed province codes, the fragment's mListData is also handed over as
			// parcelables under "list".
			intent.putParcelableArrayListExtra("list", fragment.mListData);
		}
		fragment.startActivityForResult(intent, 570);
		
	}
}
