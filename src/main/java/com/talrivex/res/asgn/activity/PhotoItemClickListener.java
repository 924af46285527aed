/*
 * Handles a tap on a photo row. A locked order only gets an info toast. Otherwise the listener
 * records clickPosition and launches CameraActivity in take_picture mode, passing deviceId, the
 * row's imageId and the file name read from the row's ImageView tag. photo_info is added only when
 * that file name is not blank, and the fragment's class name is sent as requestClass. The activity
 * starts for result with request code 0.
 */
package com.talrivex.res.asgn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.activity.CameraActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.AlertDialog;
import com.talrivex.ui.view.AlertDialog.MsgType;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoInfoFragment fragment;

    PhotoItemClickListener(final PhotoInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (this.fragment.isLock) {
            AlertDialog
                    .makeToast(this.fragment.getActivity(), MsgType.INFO, "工单已被锁定，无法修改！！！")
                    .show();
        } else {
            // Recorded before launching; DeleteImageResultCallback later checks whether it is 0.
            this.fragment.clickPosition = position;
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.photo_info_iv);
            Intent intent = new Intent(this.fragment.context,
                    CameraActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", this.fragment.deviceId);
            bundle.putString("imageId", (String) fragment.dateList.get(position).get("imageId"));
            Log.e("A", "ImageId:" + fragment.dateList.get(position).get("imageId"));
            bundle.putString("type", "take_picture");
            String filename;
            // The tag is set by PhotoInfoAdapter; an untagged view is sent as an empty file name,
            // which marks an empty slot.
            if (imageView.getTag() != null) {
                filename = imageView.getTag().toString();
            } else {
                filename = "";
            }

            bundle.putString("filename", filename);
            // For an empty slot the bundle carries no photo_info key.
            if (!StringUtil.isBlank(filename)) {
                bundle.putString("photo_info", (String) fragment.dateList.get(position).get(
                        "photo_info"));
            }
            bundle.putString("requestClass",
                    PhotoInfoFragment.class.getName());
            intent.putExtras(bundle);
            this.fragment.startActivityForResult(intent, 0);
        }
    }
}
