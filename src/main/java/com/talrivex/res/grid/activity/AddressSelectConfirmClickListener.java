/*
 * Packs the address chosen in AddressSelectActivity into a result Intent, returns it with the
 * activity's mResultCode and closes the screen.
 */
package com.talrivex.res.grid.activity;

import android.content.Intent;
import android.view.View;

class AddressSelectConfirmClickListener implements View.OnClickListener {
    final AddressSelectActivity activity;

    AddressSelectConfirmClickListener(AddressSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every extra is copied from the activity's current fields at click time, so whatever the
        // selection holds then is what the caller receives.
        Intent outData = new Intent();

        outData.putExtra("name", activity.address_name);
        outData.putExtra("id", activity.address_id);
        outData.putExtra("level", activity.address_level);// 保存地址级别
        outData.putExtra("address_type", activity.address_type);// 地址类型
        outData.putExtra("address_Type_Name", activity.addressTypeName);// 地址类型名称
        outData.putExtra("regionType", activity.regionType);// 小区类型
        outData.putExtra("houseNumberName", activity.houseNumberName);// 门牌号
        outData.putExtra("regionTypeName", activity.regionTypeName);// 小区类型
        outData.putExtra("areaName", activity.areaName);// 区片名称
        outData.putExtra("areaTypeName", activity.areaTypeName);// 区片类型
        outData.putExtra("areaType", activity.areaType);// 区片类型
        // addr_type and addr_type_name are keys separate from address_type and address_Type_Name
        // and come from different fields, so both pairs are sent.
        outData.putExtra("addr_type_name", activity.addr_type_name);// 地址类型名称
        outData.putExtra("addr_type", activity.addr_type);// 地址类型
        outData.putExtra("sub_type_name", activity.sub_type_name);// 地址类型比较细的类型名称，如党政、企业、党政【机关】
        outData.putExtra("sub_type", activity.sub_type);// 地址类型比较细的类型，如党政、企业、党政【机关】
        activity.setResult(activity.mResultCode, outData);

        // setResult has to come before finish; a result set after finish would not reach the
        // caller.
        activity.finish();
    }
}
