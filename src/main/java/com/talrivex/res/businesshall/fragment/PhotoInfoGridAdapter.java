/*
 * Adapts PhotoInfoFragment.mLstData to the photo grid. Each cell shows the entry's photo_info text
 * and either the add-photo drawable, for an empty fileName, or a thumbnail loaded through the
 * fragment's cache. The fileName is also stored as the ImageView's tag.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.businesshall.R;

class PhotoInfoGridAdapter extends BaseAdapter {
	
	final PhotoInfoFragment photoInfoFragment;
	int consecutiveCount;//处理当图片从大到小时会没有图片
	PhotoInfoGridAdapter(PhotoInfoFragment photoInfoFragment){
		this.photoInfoFragment = photoInfoFragment;
	}
	@Override
	public int getCount() {
		return photoInfoFragment.mLstData.size();
	}

	@Override
	public Object getItem(int location) {
		return photoInfoFragment.mLstData.get(location);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		// Counts back-to-back getView calls for position 0; a call for any other position resets
		// the count to 0.
		if(i==0){
			consecutiveCount++;
		}else {
			consecutiveCount=0;
		}
		// A recycled view is rebound only on the first of consecutive position-0 calls: a count of
		// 1 binds, a count of 2 returns the view unchanged. The fragment resets the count to 0
		// before setAdapter so that the next call binds.
		if (view == null || consecutiveCount<=1) {// 解决多图片叠加
			PhotoInfoViewHolder viewHolder = null;
			if (view == null) {
				viewHolder = new PhotoInfoViewHolder();
				view = photoInfoFragment.getActivity().getLayoutInflater().inflate(
						R.layout.item_photo_info_fragment, null);
				viewHolder.imageView = (ImageView) view.findViewById(R.id.photo_info_iv);
				viewHolder.textView = (TextView) view.findViewById(R.id.photo_info_tv);
				view.setTag(viewHolder);
			} else {
				viewHolder = (PhotoInfoViewHolder) view.getTag();
			}
			/** 将bundle的Key值，作为ImageView存放在view的tag中 */
			Object str = photoInfoFragment.mLstData.get(i).get("fileName");
			viewHolder.imageView.setTag(str);
			viewHolder.textView.setText((String) photoInfoFragment.mLstData.get(i).get("photo_info"));

			/** 判断这个位置是否是点击照相，如果是true,则直接设置背景setImageResource */
			if ("".equals(photoInfoFragment.mLstData.get(i).get("fileName"))) {
				viewHolder.imageView.setImageResource(R.drawable.add_photo_btn_bg);
			} else if (photoInfoFragment.mLstData.get(i).get("fileName") != null) {
				photoInfoFragment.loadBitmap((String) photoInfoFragment.mLstData.get(i).get("fileName"),viewHolder.imageView);
			}
		}
		return view;
	}

}
