/*
 * Offers deletion on a long press of a grid cell that holds a photo. This happens only when the
 * fragment has no arguments or its activityState is neither "add" nor "show", as in "update" mode.
 */
package com.talrivex.res.businesshall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talrivex.ui.util.StringUtil;

class PhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PhotoInfoFragment            fragment;

    PhotoItemLongClickListener(PhotoInfoFragment photoinfofragment) {
        fragment = photoinfofragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int i,
            long l) {
        if (fragment.getArguments() == null
                || (!"add"
                        .equalsIgnoreCase(fragment.getArguments().getString(
                                "activityState"))
                    && !"show".equalsIgnoreCase(fragment.getArguments()
                            .getString("activityState")))) {
            fragment.mClickPosition = i;
            String s = ((Bundle) fragment.mLstData.get(i))
                    .getString("fileName");
            // Empty cells have no file to delete, so no popup appears, yet the press is still
            // reported as handled.
            if (!StringUtil.isBlank(s))
                fragment.onDeletePopup(
                        ((Bundle) fragment.mLstData.get(i))
                                .getString("imageId"), s).show();
            return true;
        }
        // Returning false in add and show mode leaves the press unhandled by this listener.
        return false;
    }
}
