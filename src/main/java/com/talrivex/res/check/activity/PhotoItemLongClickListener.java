/*
 * A long press on a grid item offers to delete its photo through the fragment's delete popup. It
 * passes the row's image id and the file name taken from the image view's tag.
 */
package com.talrivex.res.check.activity;

import com.talrivex.res.check.R;

class PhotoItemLongClickListener extends java.lang.Object implements android.widget.AdapterView.OnItemLongClickListener
{
    final com.talrivex.res.check.activity.CameraFragment fragment;
    
    PhotoItemLongClickListener(com.talrivex.res.check.activity.CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public boolean onItemLongClick(android.widget.AdapterView adapterView, android.view.View view, int position, long id) {
        // clickPosition is recorded before the blank check, so it changes even for the add-photo
        // slot.
        this.fragment.clickPosition = position;
        android.widget.ImageView imageview = (android.widget.ImageView)view.findViewById(R.id.photo_info_iv);
        String fileName;
        if(imageview.getTag() != null) {
            fileName = imageview.getTag().toString();
        } else {
            fileName = "";
        }
        // The add-photo slot, whose tag is empty, opens no delete popup.
        if(!com.talrivex.ui.util.StringUtil.isBlank(fileName)) {
            String imageId = (String)((java.util.Map)this.fragment.dateList.get(position)).get("imageId");
            this.fragment.onDeletePopup(imageId, fileName).show();
        }
        // Returning true marks the long press as handled.
        return true;
    }
    
    
}
