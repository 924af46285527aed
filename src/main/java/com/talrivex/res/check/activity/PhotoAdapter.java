package com.talrivex.res.check.activity;

import com.talrivex.res.check.R;

/**
 * Adapter over the fragment's dateList. Each item is a map holding fileName and photo_info.
 */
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
    public Object getItem(int i) {
        return this.fragment.dateList.get(i);
    }
    
    @Override
    public long getItemId(int i) {
        return (long)i;
    }
    
    @Override
    public void notifyDataSetChanged() {
        reuseCount = 0;
        super.notifyDataSetChanged();
    }
    
    @Override
    public android.view.View getView(int i, android.view.View view, android.view.ViewGroup viewgroup) {
        android.widget.TextView textview;
        com.talrivex.res.check.activity.PhotoViewHolder photoview;
        // Counts consecutive getView calls for position 0, and any other position or a data
        // change resets the count. For calls 0, 0, 0 the count is 1, 2, 3.
        if(i == 0) {
            reuseCount = 1 + reuseCount;
        } else {
            reuseCount = 0;
        }
        // A passed-in view is rebound only on the first of those consecutive calls for position 0.
        // Later ones return it unchanged.
        if(view == null || reuseCount <= 1) {
	        if(view == null) {
	            photoview = new PhotoViewHolder();
	            android.view.LayoutInflater lf = this.fragment.getActivity().getLayoutInflater();
	            view = lf.inflate(R.layout.item_fragment_photo, null);
	            photoview.imageView = (android.widget.ImageView)view.findViewById(R.id.photo_info_iv);
	            textview = (android.widget.TextView)view.findViewById(R.id.photo_info_tv);
	            photoview.photoInfoText = textview;
	            view.setTag(photoview);
	        } else {
	            photoview = (com.talrivex.res.check.activity.PhotoViewHolder)view.getTag();
	        }
	        // Tags the image with its fileName so BitmapLoadTask and the click listeners can tell
	        // which file the view shows.
	        photoview.imageView.setTag(((java.util.Map)this.fragment.dateList.get(i)).get("fileName"));
	        String s = (String)((java.util.Map)this.fragment.dateList.get(i)).get("photo_info");
	        photoview.photoInfoText.setText(s);
	        // An empty fileName marks the add-photo slot. A null fileName leaves the recycled
	        // image as it was.
	        if("".equals(((java.util.Map)this.fragment.dateList.get(i)).get("fileName"))) {
	            photoview.imageView.setImageResource(R.drawable.add_photo_btn_bg);
	        } else if(((java.util.Map)this.fragment.dateList.get(i)).get("fileName") != null) {
	            com.talrivex.res.check.activity.CameraFragment camerafragment = this.fragment;
	            String s1 = (String)((java.util.Map)this.fragment.dateList.get(i)).get("fileName");
	            android.widget.ImageView imageview = photoview.imageView;
	            camerafragment.loadBitmap(s1, imageview);
	        }
        }
        return view;
    }
}
