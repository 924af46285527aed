/*
 * Launches a search screen for the fragment's resource-name spinner, choosing the screen and its
 * extras from fragment.resTypeId, and waits for the pick under request code 568. Six type ids are
 * handled: 101, 103 and 104 open device queries, 102 a pole query, and 301 and 302 sixth- or
 * seventh-level address queries. Any other non-empty id does nothing, and an empty id only shows a
 * toast.
 */
package com.talrivex.res.locationcollect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.talrivex.ui.activity.SVOQueryActivity;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.StringUtil;

/**资源选择点击监听
 *
 */
class ResNameClickListener implements View.OnClickListener
{
	 final LocationCollectFragment fragment;
                              
	 ResNameClickListener( LocationCollectFragment fragment) 
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Checked first so every branch below can assume a type has been chosen;
		// StringUtil.isEmpty decides what counts as empty.
		if (!StringUtil.isEmpty(fragment.resTypeId))
		{
			if ("101".equals(fragment.resTypeId))
			{
				Intent intent = null;
				// For three province codes the parameters go straight onto the intent rather than
				// into a Bundle, which ends in the same extras, and the keys differ from the other
				// path: title and sub_type instead of titleName and deviceSubType.
				if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode()) 
						||"HB".equalsIgnoreCase(SysUser.getProvinceCode())
						||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode()) )
				{
					//河北使用SVQuery页
					intent = new Intent(SVOQueryActivity.class.getName());
					intent.putExtra("operationType",
							"odd_select_for_hebei");
					intent.putExtra("title", "分光器查询");
					intent.putExtra("sub_type", "20017"); // 子类型
					intent.putExtra("keyNodeName", fragment.mResNameSpinner.getKeyTag().toString());
					intent.putExtra("valueNodeName", fragment.mResNameSpinner.getValueTag().toString());
					intent.putExtra("resultCode", 568);
				} else {
					// 其它省份使用通用设备查询页
					intent = new Intent(
							"com.talrivex.ui.activity.GeneralDeviceQueryActivity");
					// Other provinces address the generic device query page by action string, with
					// the keys it reads: titleName and deviceSubType.
					Bundle bundle = new Bundle();
					bundle.putString(
							"titleName",
							"分光器");
					bundle.putString("deviceSubType", "20017"); // 子类型
					bundle.putString("keyNodeName", fragment.mResNameSpinner.getKeyTag().toString());
					bundle.putString("valueNodeName", fragment.mResNameSpinner.getValueTag().toString());
					bundle.putInt("resultCode", 568);
					intent.putExtras(bundle);
				}
				
				
				// Both province paths end here, so any new branch must still assign intent before
				// this call.
				fragment.startActivityForResult(intent, 568);
				
			}
			else if ("102".equals(fragment.resTypeId))
			{
				// An intent whose action is the SVO query activity name, set up for pole
				// selection.
				Intent intent = new Intent(
						"com.talrivex.ui.activity.SVOQueryActivity");
				Bundle bundle = new Bundle();
				bundle.putString("operationType",
						"electric_pole_select");
				bundle.putString("title", "电杆");
				bundle.putString("keyNodeName", fragment.mResNameSpinner.getKeyTag().toString());
				bundle.putString("valueNodeName", fragment.mResNameSpinner.getValueTag().toString());
				bundle.putInt("resultCode", 568);
				intent.putExtras(bundle);
				fragment.startActivityForResult(intent, 568);
			}
			else if ("301".equals(fragment.resTypeId))
			{
				Intent intent = new Intent(
						"com.talrivex.ui.activity.AddrQueryActivity");
				Bundle bundle = new Bundle();
				bundle.putString("title", "六级地址");
				// addrLevel and addrIndexLevel are both 6 here and both 7 in the 302 branch;
				// otherwise the two branches differ only in title.
				bundle.putInt("addrLevel", 6);
				bundle.putInt("addrIndexLevel", 6);
				// This list adds JL to the three codes used elsewhere; those four send the funCode
				// extra and all others send none.
				if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
						||"HB".equalsIgnoreCase(SysUser.getProvinceCode())
						||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())
						||"JL".equalsIgnoreCase(SysUser.getProvinceCode())) 
				{
					bundle.putString("funCode", "addrQuery4CPN");
				}
				bundle.putString("keyNodeName", fragment.mResNameSpinner.getKeyTag().toString());
				bundle.putString("valueNodeName", fragment.mResNameSpinner.getValueTag().toString());
				bundle.putInt("resultCode", 568);
				intent.putExtras(bundle);
				fragment.startActivityForResult(intent, 568);
			}
			else if ("302".equals(fragment.resTypeId))
			{
				Intent intent = new Intent(
						"com.talrivex.ui.activity.AddrQueryActivity");
				Bundle bundle = new Bundle();
				bundle.putInt("resultCode", 568);
				bundle.putString("keyNodeName", fragment.mResNameSpinner.getKeyTag().toString());
				bundle.putString("valueNodeName", fragment.mResNameSpinner.getValueTag().toString());
				bundle.putString("title", "七级地址");
				bundle.putInt("addrLevel", 7);
				bundle.putInt("addrIndexLevel", 7);
				if ("HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())
						||"HB".equalsIgnoreCase(SysUser.getProvinceCode())
						||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())
						||"JL".equalsIgnoreCase(SysUser.getProvinceCode())) 
				{
					bundle.putString("funCode", "addrQuery4CPN");
				}
				intent.putExtras(bundle);
				fragment.startActivityForResult(intent, 568);
			}
			else if ("103".equals(fragment.resTypeId))
			{
				// 103 and 104 share the generic device query page and differ only in title and
				// deviceSubType.
				Intent intent = new Intent(
						"com.talrivex.ui.activity.GeneralDeviceQueryActivity");
				Bundle bundle = new Bundle();
				bundle.putString("titleName", "光分纤盒");
				bundle.putString("deviceSubType", "20042"); // 子类型
				bundle.putString("keyNodeName", fragment.mResNameSpinner.getKeyTag().toString());
				bundle.putString("valueNodeName", fragment.mResNameSpinner.getValueTag().toString());
				bundle.putInt("resultCode", 568);
				intent.putExtras(bundle);
				fragment.startActivityForResult(intent, 568);
			}
			else if ("104".equals(fragment.resTypeId))
			{
				Intent intent = new Intent("com.talrivex.ui.activity.GeneralDeviceQueryActivity");
				Bundle bundle = new Bundle();
				bundle.putString("titleName", "光交接箱");
				bundle.putString("deviceSubType", "20041"); // 子类型
				bundle.putString("keyNodeName", fragment.mResNameSpinner.getKeyTag().toString());
				bundle.putString("valueNodeName", fragment.mResNameSpinner.getValueTag().toString());
				bundle.putInt("resultCode", 568);
				intent.putExtras(bundle);
				fragment.startActivityForResult(intent, 568);
			}
			
		}
		else 
		{
			// Reached only when resTypeId is empty; no activity starts.
			Toast.makeText(fragment.getActivity(), "请先选择资源类型！", Toast.LENGTH_SHORT).show();
		}
	}
}
