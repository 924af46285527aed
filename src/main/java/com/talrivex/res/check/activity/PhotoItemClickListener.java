/*
 * Opens the camera screen for the tapped grid item unless the fragment's isLock flag is set. It
 * records the tapped position and packs the device id, the row's image id, the device subtype, the
 * latitude and longitude, and the file name into extras. It then starts CameraActivity for a
 * result with request code 0.
 */
package com.talrivex.res.check.activity;

import android.content.Intent;

import com.talrivex.res.check.R;
import com.talrivex.ui.view.AlertDialog;

class PhotoItemClickListener extends java.lang.Object implements android.widget.AdapterView.OnItemClickListener
{
    final com.talrivex.res.check.activity.CameraFragment fragment;
    
    PhotoItemClickListener(com.talrivex.res.check.activity.CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(android.widget.AdapterView adapterView, android.view.View view, int position, long id) {
        // While locked, only a toast is shown, and clickPosition keeps its previous value.
        if(this.fragment.isLock) {
            AlertDialog.makeToast(this.fragment.getActivity(), AlertDialog.MsgType.INFO, "工单已被锁定，无法修改！！！").show();
        } else {
            this.fragment.clickPosition = position;
            android.widget.ImageView imageview = (android.widget.ImageView)view.findViewById(R.id.photo_info_iv);
            android.content.Intent intent = new Intent(this.fragment.context, com.talrivex.ui.activity.CameraActivity.class);
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("deviceId", this.fragment.deviceId);
            bundle.putString("imageId", (String)((java.util.Map)this.fragment.dateList.get(position)).get("imageId"));
            android.util.Log.e("A", new StringBuilder("ImageId:").append(((java.util.Map)this.fragment.dateList.get(position)).get("imageId")).toString());
            bundle.putString("type", "take_picture");
            bundle.putString("deviceType", this.fragment.deviceSubType);
            bundle.putDouble("latitude", this.fragment.latitude);
            bundle.putDouble("longitude", this.fragment.longitude);
            String fileName;
            String photoInfo;
            // The file name comes from the image view's tag, which PhotoAdapter set from the row's
            // fileName; without a tag it is empty.
            if(imageview.getTag() != null) {
                fileName = imageview.getTag().toString();
            } else {
                fileName = "";
            }
            bundle.putString("filename", fileName);
            // photo_info is sent only for an item that already has a file, so the add-photo slot
            // sends none.
            if(!com.talrivex.ui.util.StringUtil.isBlank(fileName)) {
                photoInfo = (String)((java.util.Map)this.fragment.dateList.get(position)).get("photo_info");
                bundle.putString("photo_info", photoInfo);
            }
            bundle.putString("requestClass", com.talrivex.res.check.activity.CameraFragment.class.getName());
            intent.putExtras(bundle);
            this.fragment.startActivityForResult(intent, 0);
        }
    }
    
    
}
