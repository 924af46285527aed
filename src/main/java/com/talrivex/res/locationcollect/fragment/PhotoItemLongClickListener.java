/*
 * Offers deletion on a long press of a photo slot that holds a file; the add-photo slot, whose tag
 * is empty, gets no dialog.
 */
package com.talrivex.res.locationcollect.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talrivex.res.locationcollect.R;
import com.talrivex.ui.util.StringUtil;

/**
 * 图片长点击列表项监听器
 *
 */
class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final LocationCollectPhotoFragment fragment;

    PhotoItemLongClickListener(LocationCollectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Set even when no dialog opens.
        fragment.clickPosition = position;
        ImageView iv = (ImageView) view.findViewById(R.id.photo_info_iv);
        String fileName = "";
        if (iv.getTag() != null) {
            fileName = iv.getTag().toString();
        }
        if (!StringUtil.isEmpty(fileName)) {
            String imageId = (String) fragment.dateList.get(position).get(
                    "imageId");
            // The fragment builds the dialog from this slot's image id and file name.
            Dialog dialog = fragment.onDeletePopup(imageId, fileName);
            dialog.show();
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

}
