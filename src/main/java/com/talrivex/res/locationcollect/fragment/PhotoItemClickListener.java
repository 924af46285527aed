/*
 * Opens CameraActivity for the tapped photo slot and waits for a result with request code 0. It
 * passes the device, the slot's image id and the fragment's coordinates. The tap is refused with a
 * prompt unless the fragment has coordinates set.
 */
package com.talrivex.res.locationcollect.fragment;

import android.widget.Toast;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talrivex.res.locationcollect.R;
import com.talrivex.ui.activity.CameraActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

/**
 * 图片点击列表项监听器
 *
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final LocationCollectPhotoFragment fragment;

    PhotoItemClickListener(LocationCollectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both coordinates must be at least 10; a latitude of 5.0 shows the prompt and nothing
        // else happens.
        if (fragment.latitude < 10 || fragment.longitude < 10) {
            Toast alertDialog = AlertDialog.makeToast(fragment.getActivity(),
                    MsgType.INFO, "请填写自身经纬度信息！！！");
            alertDialog.show();
        } else {
            // Stored on the fragment as the selected slot; the long-click listener and
            // DeletePhotoCallback share this same field.
            fragment.clickPosition = position;
            ImageView iv = (ImageView) view.findViewById(R.id.photo_info_iv);
            Intent intent = new Intent(fragment.context, CameraActivity.class);
            Bundle b = new Bundle();
            b.putString("deviceId", fragment.resId);
            b.putString("imageId", (String) fragment.dateList.get(position).get(
                    "imageId"));
            Log.e("A", "ImageId:"
                    + fragment.dateList.get(position).get("imageId"));
            b.putString("type", "take_picture");
            b.putString("deviceType", fragment.deviceSubType);
            b.putDouble("latitude", fragment.latitude);
            b.putDouble("longitude", fragment.longitude);
            // The ImageView tag is the row's file name, set by PhotoListAdapter. An empty name
            // marks the add-photo slot, so no photo_info is sent for that slot.
            String if_file_name = "";
            if (iv.getTag() != null)
                if_file_name = iv.getTag().toString();
            b.putString("filename", if_file_name);
            if (!StringUtil.isEmpty(if_file_name)) {
                b.putString("photo_info", (String) fragment.dateList
                        .get(position).get("photo_info"));
            }
            // Names this fragment class as the requester of the camera screen.
            b.putString("requestClass",
                    LocationCollectPhotoFragment.class.getName());
            intent.putExtras(b);
            fragment.startActivityForResult(intent, 0);
        }
    }

}
