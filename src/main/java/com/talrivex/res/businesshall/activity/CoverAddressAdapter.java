/*
 * Adapter that shows each map in the activity's mLstData as a row holding its addrDetail text and
 * a checkbox image. The image follows the activity ListView's own checked state rather than a flag
 * in the data, so a check change appears only after the list redraws or the adapter is notified.
 */
package com.talrivex.res.businesshall.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrivex.res.businesshall.R;

import java.util.HashMap;

class CoverAddressAdapter extends BaseAdapter {
    
    final CoverAddressActivity activity;
    
  CoverAddressAdapter(CoverAddressActivity coveraddressactivity)
  {
    super();
    activity = coveraddressactivity;
  }

  // Shows the checked or unchecked box for the row's checked state in the list
  @SuppressLint("NewApi")
public void updateCheckBox(int j, View view)
  {
	// The drawable is chosen on every bind, so a recycled row never keeps another position's
	// checkbox image.
	@SuppressWarnings("deprecation")
	Drawable drawable = activity.mListView.isItemChecked(j) ? activity.getResources().getDrawable(R.drawable.checkbox_checked) : activity.getResources().getDrawable(R.drawable.checkbox_normal);
    // View.setBackground needs API 16, which is why the method suppresses the NewApi lint check.
    view.setBackground(drawable);
  }

  @Override
public int getCount()
  {
    return activity.mLstData.size();
  }

  @Override
public Object getItem(int j)
  {
    return activity.mLstData.get(j);
  }

  @Override
public long getItemId(int j)
  {
    // Ids come from the row map's content hash, so two equal rows get the same id and a row's id
    // changes if its map changes.
    return activity.mLstData.get(j).hashCode();
  }

  @Override
public View getView(int j, View view, ViewGroup viewgroup)
  {
    CoverAddressViewHolder coveraddressviewholder;
    // A new row is inflated without a parent and its holder is kept in the view tag. A recycled
    // row gets its holder back from that tag.
    if(view == null)
    {
      LayoutInflater layoutinflater = activity.getLayoutInflater();
      coveraddressviewholder = new CoverAddressViewHolder();
      view = layoutinflater.inflate(R.layout.item_cover_address, null);
      view.setTag(coveraddressviewholder);
    } else
    {
      coveraddressviewholder = (CoverAddressViewHolder)view.getTag();
    }
    String s = activity.mLstData.get(j).get("addrDetail");
    // Both views are looked up again on every bind, so the holder saves no lookups; it only
    // carries the references.
    coveraddressviewholder.textView = (TextView)view.findViewById(R.id.tv_item_cover_address);
    coveraddressviewholder.textView.setText(s);
    coveraddressviewholder.imageView = (ImageView)view.findViewById(R.id.img_item_cover_address);
    // Must run after the image view is set on the holder, since it draws the checked or normal
    // drawable onto that view for position j.
    updateCheckBox(j, coveraddressviewholder.imageView);
    return view;
  }
}
