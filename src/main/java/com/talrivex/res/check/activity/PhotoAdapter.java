/*
 * Adapter for the photo grid, backed directly by the fragment's dateList, where each row is a map
 * read for its fileName and photo_info entries. getView either inflates a new row or reuses a
 * recycled one, sets its caption, and either shows the add-photo placeholder or asks the fragment
 * to load the bitmap. Any code that changes dateList must notify the adapter.
 */
package com.talrivex.res.check.activity;

import com.talrivex.res.check.R;

class PhotoAdapter extends android.widget.BaseAdapter
{
    int reuseCount;
    final com.talrivex.res.check.activity.CameraFragment fragment;
    
    PhotoAdapter(com.talrivex.res.check.activity.CameraFragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public int getCount() {
        return this.fragment.dateList.size();
    }
    
    @Override
    public Object getItem(int position) {
        return this.fragment.dateList.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public void notifyDataSetChanged() {
        // Zeroing the counter here lets the next position-0 call rebind its row after a data
        // change.
        reuseCount = 0;
        super.notifyDataSetChanged();
    }
    
    @Override
    public android.view.View getView(int position, android.view.View view, android.view.ViewGroup parent) {
        android.widget.TextView textview;
        com.talrivex.res.check.activity.PhotoViewHolder holder;
        // Counts consecutive getView calls for position 0, and any other position or a data
        // change resets the count. For calls 0, 0, 0 the count is 1, 2, 3.
        if(position == 0) {
            reuseCount = 1 + reuseCount;
        } else {
            reuseCount = 0;
        }
        // A row is rebound only when it is new or on the first call in a run of position-0 calls.
        // For calls 0, 0, 0 with a recycled view, the second and third return the view unchanged
        // and skip the bitmap reload.
        if(view == null || reuseCount <= 1) {
	        if(view == null) {
	            holder = new PhotoViewHolder();
	            android.view.LayoutInflater lf = this.fragment.getActivity().getLayoutInflater();
	            view = lf.inflate(R.layout.item_fragment_photo, null);
	            holder.imageView = (android.widget.ImageView)view.findViewById(R.id.photo_info_iv);
	            textview = (android.widget.TextView)view.findViewById(R.id.photo_info_tv);
	            holder.photoInfoText = textview;
	            view.setTag(holder);
	        } else {
	            holder = (com.talrivex.res.check.activity.PhotoViewHolder)view.getTag();
	        }
	        // The tag carries the file name that BitmapLoadTask compares before setting a decoded
	        // bitmap, and the click listeners read it back.
	        holder.imageView.setTag(((java.util.Map)this.fragment.dateList.get(position)).get("fileName"));
	        String photoInfo = (String)((java.util.Map)this.fragment.dateList.get(position)).get("photo_info");
	        holder.photoInfoText.setText(photoInfo);
	        // An empty file name marks the add-photo slot and gets the placeholder drawable; a
	        // null file name leaves the image as it was.
	        if("".equals(((java.util.Map)this.fragment.dateList.get(position)).get("fileName"))) {
	            holder.imageView.setImageResource(R.drawable.add_photo_btn_bg);
	        } else if(((java.util.Map)this.fragment.dateList.get(position)).get("fileName") != null) {
	            this.fragment.loadBitmap((String)((java.util.Map)this.fragment.dateList.get(position)).get("fileName"), holder.imageView);
	        }
        }
        return view;
    }
}
