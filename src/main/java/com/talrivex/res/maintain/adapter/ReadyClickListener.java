/*
 * Handles the ready button of one online user row. A click reads isClick again from the row map
 * captured at bind time and stores it in the adapter's shared clickFlag. When that value is true,
 * it asks the handler for a confirm dialog for that row and shows it; otherwise it shows a
 * province-specific hint toast.
 */
package com.talrivex.res.maintain.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.ValueConverter;

import java.util.HashMap;

class ReadyClickListener implements OnClickListener {
	final OnlineUserAdapter adapter;
	final HashMap map;
	final int position;
	final String orderId;
	final String barcode;

	ReadyClickListener(OnlineUserAdapter adapter,HashMap map,int position, String orderId,String barcode){
		this.adapter = adapter;
		this.map = map;
		this.position = position;
		this.orderId = orderId;
		this.barcode = barcode;
	}

	@Override
	public void onClick(View view) {
		adapter.clickFlag = ValueConverter.toTrimmedString(map.get("isClick"));
		if("true".equalsIgnoreCase(adapter.clickFlag)){
			adapter.actionHandler.createConfirmDialog(
					(HashMap<String, String>) adapter.items.get(position), orderId, barcode).show();
		}else{
			if("HB".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_GK".equalsIgnoreCase(SysUser.getProvinceCode())||"HB_YX".equalsIgnoreCase(SysUser.getProvinceCode())){
				Toast.makeText(adapter.context, "请先进行拔纤测试获取正确SN再修正", Toast.LENGTH_SHORT).show();
			}else if("SX".equalsIgnoreCase(SysUser.getProvinceCode())){
				Toast.makeText(adapter.context, "请先进行拔纤测试获取正确MAC或SN再修正", Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(adapter.context, "请先进行拔纤测试获取正确逻辑ID再修正", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
