/*
 * A long press offers to delete the row's photo. The listener records clickPosition, reads the
 * file name from the row's ImageView tag and opens the fragment's delete dialog only when that
 * name is not blank.
 */
package com.talrivex.res.asgn.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talrivex.res.asgn.R;
import com.talrivex.ui.util.StringUtil;

class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PhotoInfoFragment fragment;

    PhotoItemLongClickListener(final PhotoInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Set even when no dialog opens, because DeleteImageResultCallback reads it after a
        // delete.
        fragment.clickPosition = position;
        ImageView imageView = (ImageView) view
                .findViewById(R.id.photo_info_iv);
        String filename;
        if (imageView.getTag() != null) {
            filename = imageView.getTag().toString();
        } else {
            filename = "";
        }
        if (!StringUtil.isBlank(filename)) {
            fragment
                    .onDeletePopup((String) fragment.dateList.get(position).get("imageId"),
                            filename)
                    .show();
        }
        // Always true, which consumes the long press so no item click follows it.
        return true;
    }
}
