/*
 * Binds CoverInfoFragment.mLstData to list rows. Each row shows its Bundle's addrDetail text and a
 * delete icon whose visibility follows the fragment's activityState argument. The icon's click
 * goes to a CoverInfoDeleteListener that removes that row's entry and refreshes the list.
 */
package com.talrivex.res.businesshall.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivex.res.businesshall.R;

class CoverInfoAdapter extends BaseAdapter{
	final CoverInfoFragment coverInfoFragment;
	CoverInfoAdapter(CoverInfoFragment coverInfoFragment){
		this.coverInfoFragment = coverInfoFragment;
	}
	
	@Override
	public int getCount() {
		return coverInfoFragment.mLstData.size();
	}

	@Override
	public Object getItem(int position) {
		return coverInfoFragment.mLstData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from the Bundle's hashCode rather than from the position.
		return coverInfoFragment.mLstData.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CoverInfoViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = coverInfoFragment.getActivity().getLayoutInflater();
			holder = new CoverInfoViewHolder();
			convertView = inflater.inflate(R.layout.item_cover_info_fragment, null);
			convertView.setTag(holder);
		}else {
			holder = (CoverInfoViewHolder) convertView.getTag();
		}
		
		// A missing addrDetail falls back to an empty string, so the row shows blank text.
		String keyName = coverInfoFragment.mLstData.get(position).getString("addrDetail","");
		
		holder.textView = (TextView) convertView.findViewWithTag("addrDetail");
		holder.textView.setText(keyName);
		
		holder.view = convertView.findViewById(R.id.img_delete_cover_info);
		// "show" hides the icon and "update" shows it; any other state leaves the visibility the
		// inflated or recycled row already had.
		if ("show".equalsIgnoreCase(coverInfoFragment.getArguments().getString("activityState"))){
			holder.view.setVisibility(View.INVISIBLE);
		}else if ("update".equalsIgnoreCase(coverInfoFragment.getArguments().getString("activityState"))){
			holder.view.setVisibility(View.VISIBLE);
		}
		// A new listener is bound on every getView, so the position it removes is always the one
		// this row was last bound to.
		holder.view.setOnClickListener(new CoverInfoDeleteListener(this, position));
		
		return convertView;
	}
	
}
