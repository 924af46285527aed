/*
 * Supplies MenuFragment's menu rows from fragment.list. Each row is built in code as a horizontal
 * LinearLayout holding an icon and a one-line name. The two child views are kept in a ViewCache
 * set as the row's tag, so recycled rows skip rebuilding. Every row gets a MenuItemClickListener
 * bound to its entry, and that listener starts the entry's action.
 */
package com.talrivex.ui.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivex.ui.R;
import com.talrivex.ui.models.MenuEntry;
import com.talrivex.ui.util.ViewCache;
import com.talrivex.ui.util.ViewUtils;

class MenuAdapter extends BaseAdapter {
	final MenuFragment fragment;

	MenuAdapter(MenuFragment menuFragment) {
		this.fragment = menuFragment;
	}

	@Override
	public int getCount() {
		return fragment.list.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewCache viewCache;
		if (convertView == null) {
			viewCache = new ViewCache();
			
			convertView = new LinearLayout(fragment.getActivity());
			((LinearLayout)convertView).setPadding(ViewUtils.dpToPx(fragment.getActivity(), 5), 
					ViewUtils.dpToPx(fragment.mContext, 5), 0, 5);
			LayoutParams soli = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			convertView.setLayoutParams(soli);
			((LinearLayout)convertView).setOrientation(LinearLayout.HORIZONTAL);
			((LinearLayout)convertView).setGravity(Gravity.CENTER);

			//menuIcon
			ImageView menuIcon = new ImageView(fragment.getActivity());
			// The icon and the name split the row by weights 1 and 3, so the icon gets a quarter
			// of the width and the name three quarters.
			LinearLayout.LayoutParams layoutParams_ImageView = new LinearLayout.LayoutParams(0, 
					ViewUtils.dpToPx(fragment.getActivity(), 50), 1);
			layoutParams_ImageView.gravity = Gravity.CENTER;
			menuIcon.setLayoutParams(layoutParams_ImageView);
			((LinearLayout)convertView).addView(menuIcon);
			// Integer.MIN_VALUE and -0x7fffffff (MIN_VALUE + 1) are just two distinct keys for the
			// icon and name views; getView reads the views back with the same keys.
			viewCache.put(Integer.MIN_VALUE, menuIcon);

			//menuName
			TextView menuName = new TextView(fragment.getActivity());
			menuName.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
			menuName.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.defTextSize));
			menuName.setMaxLines(1);
			menuName.setTextColor(fragment.getResources().getColor(R.color.label_color));
			menuName.setPadding(10, 0, 40, 0);
			menuName.setGravity(Gravity.CENTER);
			((LinearLayout)convertView).addView(menuName);
			viewCache.put(-0x7fffffff, menuName);
			convertView.setTag(viewCache);
		
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}

		MenuEntry menuItem = fragment.list.get(position);

		ImageView menuIconView = (ImageView) viewCache.get(Integer.MIN_VALUE);
		// The entry's menuCode is looked up as a drawable name. getIdentifier returns 0 when no
		// such drawable exists, and that selects the default icon.
		int imageResId = fragment.getResources().getIdentifier(menuItem.menuCode, "drawable", fragment.getActivity().getPackageName());
		if(imageResId < 1) {
			imageResId = R.drawable.rms_res_analysis;//设置默认图标
		}
		menuIconView.setImageResource(imageResId);

		TextView menuNameView = (TextView) viewCache.get(-0x7fffffff);
		menuNameView.setText(menuItem.menuName);

		// A fresh listener is set on every bind; otherwise a recycled row would keep the listener
		// of the entry it showed before.
		convertView.setOnClickListener(new MenuItemClickListener(this, menuItem));
		
		return convertView;
	}

}
