/*
 * Opens the camera screen when a photo grid cell is tapped, choosing what to pass from the
 * fragment's activityState argument. In "show" and "update" mode the cell's existing file is
 * passed, with its image id in update mode. In "add" mode only an empty cell opens the camera, and
 * only once a business hall id is set. Unless it returns early, the hall id, camera type, activity
 * type and this fragment's class name are added, and the result returns under request code 0.
 */
package com.talrivex.res.businesshall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.activity.CameraActivity;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.view.AlertDialog;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoInfoFragment            fragment;

    PhotoItemClickListener(PhotoInfoFragment photoinfofragment) {
        fragment = photoinfofragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // Stored before any early return, so later handlers such as DeleteResponseHandler see the
        // tapped position even when no camera is opened.
        fragment.mClickPosition = i;
        Intent intent = new Intent(fragment.context, CameraActivity.class);
        String s = ValueConverter
                .toTrimmedString(((Bundle) fragment.mLstData.get(i))
                        .get("fileName"));
        String s1 = ValueConverter
                .toTrimmedString(((Bundle) fragment.mLstData.get(i))
                        .get("imageId"));
        if ("show".equalsIgnoreCase(fragment.getArguments().getString(
                "activityState"))) {
            intent.putExtra("filename", s);
            intent.putExtra("state", 2);
        } else if ("add".equalsIgnoreCase(fragment.getArguments().getString(
                "activityState"))) {
            // A blank business hall id stops the add with a warning toast, before any extra is put
            // on the intent.
            if (StringUtil.isBlank(fragment.businessHallId)) {
                AlertDialog
                        .makeToast(fragment.getActivity(),
                                com.talrivex.ui.view.AlertDialog.MsgType.WARN,
                                "\u8BF7\u5148\u4FDD\u5B58\u57FA\u7840\u4FE1\u606F,\u518D\u4E0A\u4F20\u7167\u7247!")
                        .show();
                return;
            }
            // only an empty slot can take a new photo
            if (!StringUtil.isBlank(s))
                return;
            // A new capture gets an empty file name, since the cell has none yet.
            intent.putExtra("filename", "");
            intent.putExtra("state", 0);
            if ("marketing".equalsIgnoreCase(fragment.mCameraType)
                    && StringUtil.isBlank(fragment.businessHallId)) {
                AlertDialog
                        .makeToast(fragment.getActivity(),
                                com.talrivex.ui.view.AlertDialog.MsgType.WARN,
                                "\u8BF7\u5148\u4FDD\u5B58\u57FA\u7840\u4FE1\u606F,\u518D\u4E0A\u4F20\u7167\u7247!")
                        .show();
                return;
            }
        } else if ("update".equalsIgnoreCase(fragment.getArguments().getString(
                "activityState"))) {
            intent.putExtra("filename", s);
            intent.putExtra("imageId", s1);
            intent.putExtra("state", 3);
        }
        // Reached for "show", for "update", for "add" with an empty cell and a set hall id, and
        // for any other activityState, which sends no filename or state extra.
        intent.putExtra("deviceId", fragment.businessHallId);
        intent.putExtra("type", fragment.mCameraType);
        intent.putExtra("activityType",
                fragment.mActivityType);
        intent.putExtra("requestClass", PhotoInfoFragment.class.getName());
        fragment.startActivityForResult(intent, 0);
    }
}
